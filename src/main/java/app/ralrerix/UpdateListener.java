/*
 * Callback that asks its implementer to redraw from current song data; BaseAnalysisPopup
 * implements it.
 */
package app.ralrerix;

public interface UpdateListener {
    void refresh();
}
