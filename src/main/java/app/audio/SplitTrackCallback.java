/*
 * Callbacks from the split-track service, selected by kind. Kind 0 turns a progress fraction into
 * an update of the service's ongoing notification. Any other kind records a finished split when it
 * was saved, reading and writing shared preferences through the DispatchingHandler singleton and
 * PreferencesHolder.
 */
package app.audio;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.util.FileNameHelper;
import app.prefs.PreferencesHolder;
import kotlin.Unit;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

public final class SplitTrackCallback implements Function1 {
    public final int kind;
    public final AudioshakeSplitTrackService service;

    public SplitTrackCallback(AudioshakeSplitTrackService audioshakeSplitTrackService, int kind) {
        this.kind = kind;
        this.service = audioshakeSplitTrackService;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit voidResult = Unit.INSTANCE;
        int kind = this.kind;
        AudioshakeSplitTrackService audioshakeSplitTrackService = this.service;
        switch (kind) {
            case 0:
                Float progress = (Float) obj;
                boolean splitting = AudioshakeSplitTrackService.isSplitting;
                Intrinsics.checkNotNull(progress);
                float fraction = progress.floatValue();
                audioshakeSplitTrackService.getClass();
                try {
                    NotificationCompat.Builder builder = audioshakeSplitTrackService.notificationBuilder;
                    // Without a builder there is no notification to update, so the value is
                    // dropped.
                    if (builder != null) {
                        // Truncates to a whole percent: 0.437 gives 43, shown as a 43-of-100 bar
                        // with the text Splitting Track... 43%.
                        int percent = (int) (fraction * 100);
                        builder.setProgress(100, percent, false);
                        builder.setContentText("Splitting Track... " + percent + "%");
                        NotificationManager notificationManager = audioshakeSplitTrackService.notificationManager;
                        if (notificationManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                            throw null;
                        }
                        // Posting under a fixed id replaces the earlier progress notification
                        // instead of adding a new one.
                        notificationManager.notify(2210, builder.build());
                    }
                    return voidResult;
                } catch (Exception unused) {
                    return voidResult;
                }
            default:
                Boolean saved = (Boolean) obj;
                boolean splittingNow = AudioshakeSplitTrackService.isSplitting;
                if (saved.booleanValue()) {
                    PreferencesHolder prefs = (PreferencesHolder) DispatchingHandler.getInstance(audioshakeSplitTrackService).target;
                    // Decrements the stored split count but never below zero: 3 becomes 2, and 0
                    // stays 0.
                    int remaining = Math.max(0, prefs.getSplitCount() - 1);
                    ((SharedPreferences) prefs.preferences).edit().putInt("tracksplittercount", remaining).apply();
                    // Also records that at least one split track has been saved.
                    FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(audioshakeSplitTrackService).preferences, "hassavedsplittracks", true);
                }
                return voidResult;
        }
    }
}
