package app.drummer;

/**
 * Activity that hosts InteractiveDrumTrackFragment; the fragment and its close listener reach the
 * drum-track list through it.
 */
public interface DrumTracksListHost {
}
