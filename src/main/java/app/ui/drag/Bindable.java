package app.ui.drag;

/**
 * Row holder of a reorderable list (its drag handle hands it to a SongDragCallback).
 */
public interface Bindable {
}
