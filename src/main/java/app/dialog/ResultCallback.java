package app.dialog;

/**
 * Receives a result code with its value.
 */
public interface ResultCallback<T> {
    void onResult(int code, T value);
}
