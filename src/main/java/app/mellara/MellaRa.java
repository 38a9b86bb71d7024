/*
 * Provides static hooks for reactive plumbing. One builds a scheduler from a factory, one passes
 * an assembled source through unchanged, and one reports errors that cannot be delivered to the
 * current thread's uncaught-exception handler. The three methods share no state and need no call
 * order.
 */
package app.mellara;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

import reactive.ReactiveSource;

public final class MellaRa {

    /**
     * Calls the factory once. A null result fails requireNonNull inside the try, so it is wrapped
     * by ExceptionHelper.wrapOrThrow like any other throwable from call().
     */
    public static Scheduler initScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            Objects.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable th) {
            // wrapOrThrow hands back a runtime exception for this method to throw, and the throw
            // also tells the compiler that the method ends here.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * Identity hook: returns the same reference it was given, a null one included, with nothing
     * applied to it.
     */
    public static <T> ReactiveSource<T> onAssembly(ReactiveSource<T> source) {
        return source;
    }

    /**
     * A null throwable becomes a NullPointerException with a fixed message. The six listed types
     * go on unchanged, and any other type is wrapped in UndeliverableException. For example, an
     * IOException reaches the handler as an UndeliverableException whose cause is that
     * IOException.
     */
    public static void reportError(Throwable th) {
        // Only the non-null branch assigns and reads this, so the null path never reads it.
        boolean isKnown;
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // The checks use instanceof, so subclasses of these types also count as known and are
            // not wrapped.
            if ((th instanceof OnErrorNotImplementedException) || (th instanceof MissingBackpressureException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof CompositeException)) {
                isKnown = true;
            } else {
                isKnown = false;
            }
            if (!isKnown) {
                th = new UndeliverableException(th);
            }
        }
        // Prints the trace before the handler runs, so the error reaches the log even if the
        // handler ends the thread or the process.
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler is
        // set, so a live thread always gives a receiver here.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }
}
