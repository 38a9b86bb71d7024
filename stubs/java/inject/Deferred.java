// Stand-in for Firebase components: a deferred component
package inject;

public interface Deferred {
    interface DeferredHandler {
        void onNativeComponentAvailable(Provider provider);
    }
}
