/*
 * Connects a ReplayProcessor to its upstream source at most once per live connection, reusing a
 * connection that is not disposed and installing a fresh one with compare-and-set otherwise.
 */
package app.subject;

import reactive.BaseSource;

import io.reactivex.disposables.Disposable;

import operator.ReplayProcessor;

public abstract class ConnectableSubject<T> extends BaseSource<T> {

    public final Disposable connect() {
        // Works only when the subclass is a ReplayProcessor; any other type throws
        // ClassCastException.
        ReplayProcessor processor = (ReplayProcessor) this;
        ReplayProcessor.Connection current;
        while (true) {
            current = (ReplayProcessor.Connection) processor.current.get();
            if (current != null && !current.isDisposed()) break;
            // No live connection: install a fresh one, retrying if another thread changed it meanwhile
            ReplayProcessor.Connection next = new ReplayProcessor.Connection(processor.current, processor.bufferSize);
            if (processor.current.compareAndSet(current, next)) {
                current = next;
                break;
            }
        }
        // The flag's compare-and-set lets exactly one caller per connection subscribe the source.
        if (current.shouldConnect.get() || !current.shouldConnect.compareAndSet(false, true)) {
            // Already connected, nothing to subscribe
            return current;
        }
        processor.source.subscribe(current);
        return current;
    }
}
