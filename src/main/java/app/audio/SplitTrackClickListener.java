/*
 * Click handling for the split-track screen is done by one listener class, with the action number
 * fixed per button. Stem buttons hand a remote address to `downloadStem`, and any other value is
 * parsed as a uri and sent to `createExportDocument` under a file name built from the track title.
 * The other actions load a demo result, start a background mix export, open song selection, reset
 * the loaded result, or toggle playback through the music service. Every stem action does nothing
 * while no split result is loaded.
 */
package app.audio;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import com.google.android.gms.internal.measurement.M1;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.splittrack.SelectSongActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackMusicService;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

/**
 * One instance is attached per button; its behaviour is fixed by `action` and does not change
 * later.
 */
public final class SplitTrackClickListener implements View.OnClickListener {
    public final int action;
    public final SplitTrackActivity activity;

    public SplitTrackClickListener(SplitTrackActivity splitTrackActivity, int i) {
        this.action = i;
        this.activity = splitTrackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StringBuilder sb2;
        // 0 is bass, 1 drums, 2 other or accompaniment, 3 demo, 4 export, 5 song selection, 6
        // reset and 7 play/pause; every other value downloads vocals.
        switch (this.action) {
            case 0:
                SplitTrackActivity splitTrackActivity = this.activity;
                SplitTrackResult splitTrackResult = splitTrackActivity.splitResult;
                if (splitTrackResult != null) {
                    // The "http" prefix test also matches "https". Any other value, such as a
                    // content or file uri, is exported as "<title>_bass.wav".
                    if (splitTrackResult.bass.startsWith("http")) {
                        splitTrackActivity.downloadStem("Bass Track", splitTrackActivity.splitResult.bass);
                    } else {
                        Uri parse = Uri.parse(splitTrackActivity.splitResult.bass);
                        sb2 = new StringBuilder();
                        sb2.append(splitTrackActivity.splitResult.title);
                        sb2.append("_bass.wav");
                        splitTrackActivity.createExportDocument(parse, sb2.toString());
                    }
                    MusicUtils.logEvent2(splitTrackActivity, "Track Splitter User clicked download Bass");
                    return;
                }
                return;
            case 1:
                SplitTrackActivity splitTrackActivity2 = this.activity;
                SplitTrackResult splitTrackResult2 = splitTrackActivity2.splitResult;
                if (splitTrackResult2 != null) {
                    if (splitTrackResult2.drums.startsWith("http")) {
                        splitTrackActivity2.downloadStem("Drums Track", splitTrackActivity2.splitResult.drums);
                    } else {
                        Uri parse2 = Uri.parse(splitTrackActivity2.splitResult.drums);
                        sb2 = new StringBuilder();
                        sb2.append(splitTrackActivity2.splitResult.title);
                        sb2.append("_drums.wav");
                        splitTrackActivity2.createExportDocument(parse2, sb2.toString());
                    }
                    MusicUtils.logEvent2(splitTrackActivity2, "Track Splitter User clicked download Drums");
                    return;
                }
                return;
            case 2:
                SplitTrackActivity splitTrackActivity3 = this.activity;
                SplitTrackResult splitTrackResult3 = splitTrackActivity3.splitResult;
                if (splitTrackResult3 != null) {
                    // A "2stems" result keeps its second part in `accompaniment`, and all other
                    // results in `other`. Both branches use the label "Other Track" and the
                    // "_other.wav" suffix, but they log different events.
                    if ("2stems".equals(splitTrackResult3.stems)) {
                        MusicUtils.logEvent2(splitTrackActivity3, "Track Splitter User clicked download Accompaniment");
                        if (splitTrackActivity3.splitResult.accompaniment.startsWith("http")) {
                            splitTrackActivity3.downloadStem("Other Track", splitTrackActivity3.splitResult.accompaniment);
                        } else {
                            Uri parse3 = Uri.parse(splitTrackActivity3.splitResult.accompaniment);
                            sb2 = new StringBuilder();
                            sb2.append(splitTrackActivity3.splitResult.title);
                            sb2.append("_other.wav");
                            splitTrackActivity3.createExportDocument(parse3, sb2.toString());
                        }
                    } else {
                        MusicUtils.logEvent2(splitTrackActivity3, "Track Splitter User clicked download Other");
                        if (splitTrackActivity3.splitResult.other.startsWith("http")) {
                            splitTrackActivity3.downloadStem("Other Track", splitTrackActivity3.splitResult.other);
                        } else {
                            Uri parse4 = Uri.parse(splitTrackActivity3.splitResult.other);
                            sb2 = new StringBuilder();
                            sb2.append(splitTrackActivity3.splitResult.title);
                            sb2.append("_other.wav");
                            splitTrackActivity3.createExportDocument(parse4, sb2.toString());
                        }
                    }
                    return;
                }
                return;
            case 3:
                SplitTrackActivity splitTrackActivity4 = this.activity;
                int i = SplitTrackActivity.DEFAULT_ACTION;
                splitTrackActivity4.getClass();
                MusicUtils.logEvent2(splitTrackActivity4, "Track Splitter User clicked demo button");
                // A checked first radio selects the four-stem demo, otherwise the two-stem demo.
                // Either one replaces any loaded result before playback starts.
                splitTrackActivity4.splitResult = splitTrackActivity4.firstStemRadio.isChecked() ? DemoSplitTracks.demoFourStemsTrack : DemoSplitTracks.demoTwoStemsTrack;
                splitTrackActivity4.startPlayback();
                return;
            case 4:
                SplitTrackActivity splitTrackActivity5 = this.activity;
                // An export needs a loaded result that is not a demo; each failed check shows its
                // own toast.
                if (splitTrackActivity5.splitResult == null) {
                    MusicUtils2.showToast(splitTrackActivity5, 0, "No track loaded to export");
                    return;
                } else if (splitTrackActivity5.isDemoTrack()) {
                    MusicUtils2.showToast(splitTrackActivity5, 0, "Cannot export demo tracks");
                    return;
                } else {
                    MusicUtils.logEvent2(splitTrackActivity5, "Track Splitter User clicked export button");
                    // The dialog cannot be cancelled by the user. It is passed, together with the
                    // activity, into the callback object the task receives.
                    androidx.appcompat.app.AlertDialog.Builder title = new androidx.appcompat.app.AlertDialog.Builder(splitTrackActivity5).setTitle("Exporting Mix");
                    title.setMessage("Preparing export...");
                    title.setCancelable(false);
                    Dialog show = title.create();
                    show.show();
                    Handler handler = StemMixer.mainHandler;
                    // Seek bar progress is scaled to a gain, so 75 becomes 0.75. The constructor
                    // takes the gains in the order first, fourth, callback, second, third; keep
                    // that order when the signature changes.
                    StemExportTask stemExportTask = new StemExportTask(splitTrackActivity5, splitTrackActivity5.splitResult, splitTrackActivity5.firstStemSeekBar.getProgress() / 100.0f, splitTrackActivity5.fourthStemSeekBar.getProgress() / 100.0f, new M1(splitTrackActivity5, 3, show), splitTrackActivity5.secondStemSeekBar.getProgress() / 100.0f, splitTrackActivity5.thirdStemSeekBar.getProgress() / 100.0f);
                    // The mix runs on a new plain thread so the UI thread is not blocked while the
                    // dialog is showing.
                    new Thread(stemExportTask).start();
                    return;
                }
            case 5:
                SplitTrackActivity splitTrackActivity6 = this.activity;
                int i2 = SplitTrackActivity.DEFAULT_ACTION;
                splitTrackActivity6.getClass();
                MusicUtils.logEvent2(splitTrackActivity6, "Track Splitter User clicked select song");
                // The chosen song comes back through the activity's result handling under this
                // request code.
                splitTrackActivity6.startActivityForResult(new Intent(splitTrackActivity6, SelectSongActivity.class), 5968);
                return;
            case 6:
                SplitTrackActivity splitTrackActivity7 = this.activity;
                int i3 = SplitTrackActivity.DEFAULT_ACTION;
                splitTrackActivity7.getClass();
                // Resetting is refused while the static splitting flag is set. Otherwise the
                // result is cleared and the selection panel is shown again.
                if (AudioshakeSplitTrackService.isSplitting) {
                    MusicUtils2.showToast(splitTrackActivity7, 0, "Please wait for the current song to finish processing");
                    return;
                } else {
                    splitTrackActivity7.splitResult = null;
                    splitTrackActivity7.showSelectionPanel();
                    return;
                }
            case 7:
                SplitTrackActivity splitTrackActivity8 = this.activity;
                // The action sent depends on the active player's current state: a playing player
                // gets PAUSE, otherwise RESUME. A Crashlytics breadcrumb is logged before each
                // service start.
                if (splitTrackActivity8.playerManager.activePlayer().isPlaying()) {
                    boolean playing = SplitTrackMusicService.isPlaying;
                    FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService startActionPause");
                    splitTrackActivity8.startForegroundService(new Intent(splitTrackActivity8, SplitTrackMusicService.class).setAction("com.zallatix.backtrackit.splittrack.event.PAUSE"));
                    return;
                }
                boolean playing = SplitTrackMusicService.isPlaying;
                FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService startActionResume");
                splitTrackActivity8.startForegroundService(new Intent(splitTrackActivity8, SplitTrackMusicService.class).setAction("com.zallatix.backtrackit.splittrack.event.RESUME"));
                return;
            default:
                SplitTrackActivity splitTrackActivity9 = this.activity;
                // The vocals download logs its event before choosing between download and export,
                // as action 2 does.
                if (splitTrackActivity9.splitResult != null) {
                    MusicUtils.logEvent2(splitTrackActivity9, "Track Splitter User clicked download Vocals");
                    if (splitTrackActivity9.splitResult.vocals.startsWith("http")) {
                        splitTrackActivity9.downloadStem("Vocals Track", splitTrackActivity9.splitResult.vocals);
                    } else {
                        Uri parse5 = Uri.parse(splitTrackActivity9.splitResult.vocals);
                        sb2 = new StringBuilder();
                        sb2.append(splitTrackActivity9.splitResult.title);
                        sb2.append("_vocals.wav");
                        splitTrackActivity9.createExportDocument(parse5, sb2.toString());
                    }
                    return;
                }
                return;
        }
    }
}
