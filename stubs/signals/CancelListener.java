package signals;

/**
 * Stand-in for a library-internal cancellation callback.
 */
public interface CancelListener {
    void onCancel();
}
