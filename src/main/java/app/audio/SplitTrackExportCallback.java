/*
 * Two split-track screen callbacks share this class, both writing to the held activity. The
 * activity-result handler copies the file behind `pendingDocumentUri` into the document the user
 * just picked. The RxJava consumer turns fractional progress values into the loading bar's
 * percentage.
 */
package app.audio;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.io.CloseableKt;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.io.FilesKt;

import com.zallatix.backtrackit.splittrack.SplitTrackActivity;

import java.io.File;
import java.io.OutputStream;

public final class SplitTrackExportCallback implements Consumer, androidx.activity.result.ActivityResultCallback {
    public final SplitTrackActivity activity;

    public SplitTrackExportCallback(SplitTrackActivity splitTrackActivity) {
        this.activity = splitTrackActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult activity = (androidx.activity.result.ActivityResult) obj;
        int i = SplitTrackActivity.DEFAULT_ACTION;
        SplitTrackActivity activity2 = this.activity;
        // -1 is `Activity.RESULT_OK`. A cancelled picker, or a result without an intent or uri,
        // leaves the target document unwritten.
        if (activity.getResultCode() == -1) {
            Intent targetIntent = activity.getData();
            if (targetIntent != null) {
                Uri targetFileUri = targetIntent.getData();
                if (targetFileUri != null) {
                    Uri sourceFileUri = activity2.pendingDocumentUri;
                    try {
                        // The source uri's path is read as a local file, and the whole file is
                        // loaded into memory before it is written.
                        File sourceFile = new File(sourceFileUri.getPath());
                        ContentResolver contentResolver = activity2.getContentResolver();
                        OutputStream outputStream = contentResolver.openOutputStream(targetFileUri);
                        // If the resolver gives no stream, the method returns without writing or
                        // logging.
                        if (outputStream == null) {
                            return;
                        }
                        try {
                            outputStream.write(FilesKt.readBytes(sourceFile));
                            outputStream.flush();
                        } catch (Throwable th) {
                            // The original error is rethrown after `closeFinally` closes the
                            // stream, so a failure while closing is added to it and not lost.
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                CloseableKt.closeFinally(outputStream, th);
                                throw th2;
                            }
                        }
                        CloseableKt.closeFinally(outputStream, null);
                        return;
                    } catch (Exception e) {
                        // Any exception, including one from a missing source file or a null
                        // pending uri, is logged here and not rethrown.
                        Log.e("Export", "Failed to copy file", e);
                    }
                }
            }
        }
    }

    @Override // Consumer
    public void accept(Object obj) {
        Float it = (Float) obj;
        // Progress from 0.0 to 1.0 is scaled and truncated, so 0.456 sets the bar to 45.
        this.activity.loadingBar.setProgress((int) (it.floatValue() * 100.0f));
    }
}
