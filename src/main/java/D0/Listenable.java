package D0;

/**
 * Exposes a label and accepts a listener.
 */
public interface Listenable {
    String getLabel();

    void attachListener(E0.b_2 listener);
}
