// Stand-in for RxJava 2: functions.Predicate
package reactive;

public interface Predicate {
    boolean test(Object value);
}
