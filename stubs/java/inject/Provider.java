// Stand-in for Firebase components: a component provider
package inject;

public interface Provider {
    Object get();
}
