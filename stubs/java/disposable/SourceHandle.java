// Stand-in for RxJava 2: Disposable
package disposable;

public interface SourceHandle {
}
