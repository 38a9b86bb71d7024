// Stand-in for Firebase Remote Config: a task continuation
package config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.a_2;

public class ConfigTaskCallback implements Continuation {
    public ConfigTaskCallback(a_2 remoteConfig, int kind) {
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
