// Stand-in for RxJava 2: the publish operator (connectable flowable)
package operator;

import app.subject.ConnectableSubject;

import disposable.SourceHandle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import reactive.BaseSource;

public class ReplayProcessor<T> extends ConnectableSubject<T> {
    public final AtomicReference<Connection> current = new AtomicReference<>();
    public int bufferSize;
    public BaseSource<T> source;

    public static class Connection implements SourceHandle {
        public final AtomicBoolean shouldConnect = new AtomicBoolean();

        public Connection(AtomicReference current, int bufferSize) {
        }

        public boolean isDisposed() {
            return false;
        }
    }
}
