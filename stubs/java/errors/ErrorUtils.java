// Stand-in for RxJava 2: ExceptionHelper
package errors;

public class ErrorUtils {
    public static RuntimeException wrap(Throwable error) {
        return null;
    }
}
