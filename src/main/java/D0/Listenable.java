/*
 * Declares a labelled source to which one event listener can be attached.
 */
package D0;

public interface Listenable {
    String getLabel();

    void attachListener(app.event.Event listener);
}
