// Stand-in for RxJava 2: a reactive source
package reactive;

public interface ReactiveSource<T> {
}
