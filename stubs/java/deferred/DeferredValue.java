// Stand-in for Firebase components: a deferred value
package deferred;

public interface DeferredValue {
    interface Callback {
        void bindRequest(ValueSource source);
    }
}
