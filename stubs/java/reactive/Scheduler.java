// Stand-in for RxJava 2: Scheduler
package reactive;

public abstract class Scheduler {
}
