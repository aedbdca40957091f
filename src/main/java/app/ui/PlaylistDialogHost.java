package app.ui;

/**
 * Activity that hosts a PlaylistFragment; the fragment's actions cast it back to the hosting screen.
 */
public interface PlaylistDialogHost {
}
