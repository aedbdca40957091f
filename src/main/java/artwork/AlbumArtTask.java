/*
 * AsyncTask that decodes a song's album art from its content Uri on a worker thread. Back on the
 * main thread, it stores the bitmap on the MusicService and rebuilds the service's notification
 * with it.
 */
package artwork;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import java.io.InputStream;

/**
 * Loads a song's album art off the main thread, then stores it on the service and reposts the
 * player notification with it. A cancelled task changes nothing.
 */
public final class AlbumArtTask extends AsyncTask<Void, Void, Bitmap> {
    private final MusicService service;
    private final SongFile song;

    public AlbumArtTask(MusicService service, SongFile song) {
        this.service = service;
        this.song = song;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Uri artUri = song.getAlbumArtId();
        if (artUri == null) {
            return null;
        }
        try (InputStream in = service.getContentResolver().openInputStream(artUri)) {
            // BitmapFactory.decodeStream returns null for data it cannot decode, and any exception
            // while opening or reading also gives null.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (isCancelled()) {
            return;
        }
        // A null bitmap, from a song without art or a failed decode, is stored as well, replacing
        // any art left from an earlier song.
        service.albumArt = bitmap;
        if (service.notificationManager != null) {
            // Calling notify with an id already in use replaces that notification rather than
            // adding a second one.
            service.notificationManager.notify(1080, service.buildNotification(song, service, false));
        }
    }
}
