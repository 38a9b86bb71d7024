// Stand-in for an ad SDK video preloader: its logger
package log;

public class Logger {
    public static void log(String tag, Object... args) {
    }
}
