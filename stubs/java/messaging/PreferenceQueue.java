// Stand-in for Firebase Messaging: the shared-preferences queue
package messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class PreferenceQueue {
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public SharedPreferences sharedPreferences;
    public String queueName;
    public String separator;
}
