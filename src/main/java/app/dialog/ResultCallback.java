package app.dialog;

/**
 * Interface with no methods; T is not used by the interface itself.
 */
public interface ResultCallback<T> {
}
