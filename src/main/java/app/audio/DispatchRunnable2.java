/*
 * Runnable that carries one deferred action, chosen by type, together with a context object, an
 * int code and a data object. Type 0 handles the result of picking a song on the split-track
 * screen. It may ask for notification permission, shows the processing panel, builds a
 * SplitTrackRequest, starts the split service and loads an interstitial ad. The other types
 * forward a result to a ResultRelay receiver, notify a DRM listener, pass a scan result to a
 * callback or show a styled toast. Both constructors fill the same fields.
 */
package app.audio;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import androidx.core.content.PermissionChecker;
import app.support2.TaggedHolder;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackRequest;

import volumeButtonTwo.ResultRelay;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable2 implements Runnable {
    public final int type;
    /**
     * Meaning depends on type: the activity, a relay, a DRM event dispatcher, a scan wrapper or a
     * Context.
     */
    public final Object context;
    /**
     * Holds the result code, the callback type or the toast duration, depending on type.
     */
    public final int code;
    public final Object data;

    public DispatchRunnable2(Object context, int resultCode, Object data, int type) {
        this.type = type;
        this.context = context;
        this.code = resultCode;
        this.data = data;
    }

    /**
     * Same fields as the other constructor, with code and data in swapped parameter positions.
     */
    public DispatchRunnable2(Object context, Object data, int resultCode, int type) {
        this.type = type;
        this.context = context;
        this.data = data;
        this.code = resultCode;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Intent intent = (Intent) this.data;
                int resultCode = this.code;
                SplitTrackActivity activity = (SplitTrackActivity) this.context;
                // -1 is Activity.RESULT_OK; a cancelled pick or a null intent goes to the "No Song
                // was selected" branch.
                if (resultCode == -1 && intent != null) {
                    // A picked file arrives as a path extra; without it, the intent must carry a
                    // SongFile parcelable instead.
                    String filePath = intent.getStringExtra("filePath");
                    if (filePath != null) {
                        // The request is made only on API 33 and up, when the permission is not
                        // granted (0 is PERMISSION_GRANTED) and no rationale should be shown; the
                        // split starts either way.
                        if (Build.VERSION.SDK_INT >= 33 && PermissionChecker.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                        activity.processingPanel.setVisibility(0);
                        // A checked firstStemRadio means four stems, otherwise two; this string
                        // travels in the request to the split service.
                        final String splitType = activity.firstStemRadio.isChecked() ? "4stems" : "2stems";
                        final File file = new File(filePath);
                        String fileName = file.getName();
                        // For a raw file, the file name serves as the title and the album-art id
                        // is left empty.
                        final SplitTrackRequest splitRequest = new SplitTrackRequest(
                                fileName,
                                filePath,
                                false,
                                splitType,
                                "" // albumArtIdString default
                        );
                        // The service is started before the ad is loaded, so processing does not
                        // wait on the interstitial.
                        AudioshakeSplitTrackService.startSplitService(activity, splitRequest);
                        TaggedHolder.getInstance(activity).loadInterstitial(activity, 
                                activity, 
                                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                "Track Splitter",
                                true
                        );
                        return;
                    } else {
                        SongFile songFile = (SongFile) intent.getParcelableExtra("songFile");

                        final String splitType = activity.firstStemRadio.isChecked() ? "4stems" : "2stems";
                        if (Build.VERSION.SDK_INT >= 33 && PermissionChecker.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        }
                        activity.processingPanel.setVisibility(0);

                        // Title, path and album-art id come from the SongFile rather than from a
                        // bare file.
                        final SplitTrackRequest splitRequest = new SplitTrackRequest(
                                songFile.getTitle(),
                                songFile.getPath(),
                                false,
                                splitType,
                                songFile.getAlbumArtIdString()
                        );
                        AudioshakeSplitTrackService.startSplitService(activity, splitRequest);
                        TaggedHolder.getInstance(activity).loadInterstitial(activity,
                                activity,
                                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                "Track Splitter",
                                true
                        );
                        return;
                    }
                } else {
                    MusicUtils.logEvent2(activity, "Track Splitter No Song was selected");
                    MusicUtils2.showToast(activity, 0, "No Song was selected");
                    return;
                }
            // Any type not listed below lands here, so an unlisted type needs a ResultRelay
            // context and Serializable data.
            default:
                ((ResultRelay) this.context).receiver.deliver(this.code, (Serializable) this.data);
                return;
            case 2:
                // ListenerSet delivers its queued events itself; its listener holders are private.
                return;
            case 3:
                // Both overloads of onDrmSessionAcquired are called, the second with code as its
                // extra argument.
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.context;
                ((DrmSessionEventListener) this.data).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                ((DrmSessionEventListener) this.data).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, this.code);
                return;
            case 4:
                no.nordicsemi.android.support.v18.scanner.d_2 wrapper = (no.nordicsemi.android.support.v18.scanner.d_2) this.context;
                ScanResult scanResult = (ScanResult) this.data;
                int callbackType = this.code;

                // The platform result is converted by the Y method of the b_2.E() instance, and
                // the converted value goes with the callback type to wrapper.b.
                no.nordicsemi.android.support.v18.scanner.n_2 compatResult = ((no.nordicsemi.android.support.v18.scanner.g_2) no.nordicsemi.android.support.v18.scanner.b_2.E()).Y(scanResult);
                no.nordicsemi.android.support.v18.scanner.a_2 callback = wrapper.b;
                callback.a(callbackType, compatResult);
                return;

            case 1:
                Context context = (Context) this.context;
                String message = (String) this.data;
                int duration = this.code;
                try {
                    // Styling reaches into the toast's own view. Where getView returns null for
                    // text toasts, the cast chain throws and the catch shows a plain toast with
                    // the same text and duration.
                    Toast toast = Toast.makeText(context, message, duration);
                    ViewGroup toastView = (ViewGroup) toast.getView();
                    TextView text = (TextView) toastView.getChildAt(0);
                    text.setTextSize(18);
                    // 0xFFFFFFFF is opaque white, drawn on the theme's primary container color.
                    text.setTextColor(0xFFFFFFFF);
                    toastView.setBackgroundColor(context.getColor(R.color.md_theme_primaryContainer));
                    // Padding is 18 dp left and right and 6 dp top and bottom, converted to pixels
                    // for this context's density.
                    int hPadding = (int) MusicUtils2.dpToPx(18f, context);
                    int vPadding = (int) MusicUtils2.dpToPx(6f, context);
                    toastView.setPadding(hPadding, vPadding, hPadding, vPadding);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // fallback to default toast if something crashes
                    Toast.makeText(context, message, duration).show();
                }
                return;
        }
    }
}
