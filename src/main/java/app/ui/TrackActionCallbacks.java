package app.ui;

/**
 * Activity that hosts a BackingTrackDetailFragment; the fragment's actions cast it back to the
 * hosting screen.
 */
public interface TrackActionCallbacks {
}
