// Stand-in for Firebase Remote Config (obfuscated): the remote config instance and its activated-configs cache
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.Executor;

public class a_2 {
    public Executor c;
    public ConfigCacheClient e;

    public static class ConfigCacheClient {
        public Task c(b_2 container) {
            return null;
        }
    }
}
