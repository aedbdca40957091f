/*
 * Performs one stem export when run: it creates an output file from the track title, mixes the
 * stems into it at the given levels, copies it to MediaStore on newer systems and posts the
 * outcome through StemMixer.mainHandler. A null output file posts ExportFailureNotifier code 0,
 * success posts DispatchRunnable kind 0 with the file, and any exception is recorded with
 * Crashlytics and posted as kind 1 with the exception.
 */
package app.audio;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.internal.measurement.M1;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

import java.io.File;

import app.billing.MusicUtils;

public final class StemExportTask implements Runnable {
    public final float firstLevel;
    public final float secondLevel;
    public final M1 callback;
    public final Context context;
    public final float fourthLevel;
    public final SplitTrackResult result;
    public final float thirdLevel;

    public StemExportTask(
            Context context,
            SplitTrackResult splitTrackResult,
            float f,
            float f2,
            M1 m1,
            float f3,
            float f4) {
        this.context = context;
        this.result = splitTrackResult;
        this.firstLevel = f;
        this.secondLevel = f2;
        this.callback = m1;
        this.thirdLevel = f3;
        this.fourthLevel = f4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        SplitTrackResult splitTrackResult = this.result;
        M1 m1 = this.callback;
        float f = this.thirdLevel;
        float f2 = this.fourthLevel;
        Handler handler = StemMixer.mainHandler;
        try {
            String str = splitTrackResult.title;
            File createOutputFile = StemMixer.createOutputFile(context, str);
            if (createOutputFile == null) {
                handler.post(new ExportFailureNotifier(m1, 0));
                return;
            }
            try {
                // Only the exact string "2stems" takes the two-stem mix; any other value, null
                // included, is mixed as four stems.
                if ("2stems".equals(splitTrackResult.stems)) {
                    StemMixer.mixTwoStems(
                            splitTrackResult,
                            this.firstLevel,
                            this.secondLevel,
                            createOutputFile,
                            m1);
                } else {
                    // The levels go in as first, third, fourth, second: the constructor's f2 is
                    // the last level here but the second one in the two-stem call.
                    StemMixer.mixFourStems(
                            splitTrackResult,
                            this.firstLevel,
                            f,
                            f2,
                            this.secondLevel,
                            createOutputFile,
                            m1);
                }
                // An empty output means the mixer has already reported its failure.
                if (createOutputFile.length() == 0) {
                    return;
                }
                // The MediaStore copy runs only on API 30 and above, and its failure is only
                // logged; the success message with the local file is posted either way.
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        MusicUtils.saveToMediaStore(
                                context, createOutputFile, createOutputFile.getName());
                    } catch (Exception e) {
                        Log.e("StemMixer", "Error exporting to MediaStore", e);
                    }
                }
                handler.post(new DispatchRunnable(m1, 0, createOutputFile));
            } catch (Exception e2) {
                FirebaseCrashlytics.getInstance().recordException(e2);
                handler.post(new DispatchRunnable(m1, 1, e2));
            }
        } catch (Exception e3) {
            Exception e4 = e3;
            FirebaseCrashlytics.getInstance().recordException(e4);
            handler.post(new DispatchRunnable(m1, 1, e4));
        }
    }
}
