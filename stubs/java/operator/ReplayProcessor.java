// Stand-in for RxJava 2: the publish operator (connectable flowable)
package operator;

import app.subject.ConnectableSubject;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import reactive.BaseSource;

public class ReplayProcessor<T> extends ConnectableSubject<T> {
    public final AtomicReference<Connection> current = new AtomicReference<>();
    public int bufferSize;
    public BaseSource<T> source;

    public static class Connection implements Disposable {
        public final AtomicBoolean shouldConnect = new AtomicBoolean();

        public Connection(AtomicReference current, int bufferSize) {
        }

        public void dispose() {
        }

        /**
         * Always false even after dispose(), unlike RxJava, where disposing makes this true.
         */
        public boolean isDisposed() {
            return false;
        }
    }
}
