/*
 * Queues songs on the play queue held by the TaskDispatcher singleton, confirms each with a toast,
 * and notifies the listener when it can take song changes. The dialog, picker and filesDir fields
 * are set and read by other classes.
 */
package actions;

import android.content.Context;

import app.billing.MusicUtils2;
import app.player.TaskDispatcher;
import app.ui.SongChangeListener;

import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;

/**
 * Song action handler of a songs list: addToQueue appends a song to the shared play queue, says
 * so in a toast and tells the listener about the song.
 */
public final class CrashPersister {
    public final Context context;
    /**
     * Any object may be passed here. It is told about queued songs only when it implements
     * SongChangeListener.
     */
    public final Object listener;
    /**
     * "Edit song info" dialog state: the song, its key and bpm pickers (keyNames holds the label of
     * each key-picker value) and the dialog; SongSaveClickListener saves or dismisses it.
     */
    public Object dialog;
    public Object songFile;
    public Object keyPicker;
    public Object keyNames;
    public Object bpmPicker;
    /** Directory of the crash-reporting settings cache file. */
    public Object filesDir;

    public CrashPersister(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addToQueue(SongFile songFile) {
        // This cast requires the singleton's payload to be an ArrayList. The list object itself is
        // the lock, so any other code that synchronizes on it is kept out while the song is added.
        ArrayList queue = (ArrayList) TaskDispatcher.getInstance().payload;
        synchronized (queue) {
            // Duplicates are allowed: queuing the same song twice puts it in the queue twice.
            queue.add(songFile);
        }
        MusicUtils2.showToast(context, 0, "Added to queue");
        // Listeners of any other type, and a null listener, are skipped.
        if (listener instanceof SongChangeListener) {
            ((SongChangeListener) listener).onSongChanged(songFile);
        }
    }
}
