/*
 * Declares a single callback that is handed the SongFile whenever a song change is reported.
 */
package app.ui;

import com.zallatix.backtrackit.objects.SongFile;

public interface SongChangeListener {

    void onSongChanged(SongFile songFile);
}
