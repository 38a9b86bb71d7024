// Stand-in for RxJava 2: Flowable
package reactive;

public abstract class BaseSource<T> {
    public void subscribe(Object subscriber) {
    }
}
