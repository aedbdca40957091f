package viewsupport;

/**
 * Screen that owns a PreviewPlayerView (the sound-pack store); the view's close button reaches
 * the screen's preview player through it.
 */
public interface PreviewListener {
}
