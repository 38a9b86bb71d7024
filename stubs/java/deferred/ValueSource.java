// Stand-in for Firebase components: a value provider
package deferred;

public interface ValueSource {
    Object get();
}
