/*
 * Process-wide holder for the screen to notify when an export ends, plus a main-looper handler.
 */
package app.export;

import android.os.Handler;
import android.os.Looper;

import com.zallatix.backtrackit.activities.SongInfoActivity;

public abstract class ExportState {
    public static SongInfoActivity activity;
    public static final Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper());
    }
}
