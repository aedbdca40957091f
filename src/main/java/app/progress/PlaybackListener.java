/*
 * Callbacks that NotePlayer sends: the index of a finished note, and a stop reported with -1.
 */
package app.progress;

public interface PlaybackListener {
    void onNoteCompleted(int index);
    void onPlaybackStopped(int index);
}
