// Stand-in for Firebase Crashlytics: its task helpers
package reporting;

import java.util.concurrent.ExecutorService;

public class TaskUtils {
    public static ExecutorService EXECUTOR;
}
