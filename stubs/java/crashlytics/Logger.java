// Stand-in for Firebase Crashlytics: its logger
package crashlytics;

public class Logger {
    public static final Logger INSTANCE = new Logger();

    public void debug(String text) {
    }

    public void warn(String text) {
    }
}
