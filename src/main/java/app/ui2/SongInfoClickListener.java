/*
 * Handles the buttons of the song info player; the action index picks the branch. The branches
 * open the key and tempo search dialog, nudge the loop start or end by one, close dialogs, move
 * past a playback error or close the screen. The loop branches keep loopStart and loopEnd at least
 * two apart and within 0 to beatCount. Each accepted change refreshes the matching label and
 * schedules a delayed seek with the new bounds; a refused change does nothing.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.player.TaskDispatcher;
import app.ralrerix.SearchDialogFragment;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.ArrayList;

public final class SongInfoClickListener implements View.OnClickListener {
    public final int action;
    public final SongInfoActivity activity;

    public SongInfoClickListener(SongInfoActivity songInfoActivity, int i) {
        this.action = i;
        this.activity = songInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        SongInfoActivity songInfoActivity = activity;
        switch (action) {
            case 0: {
                Scheduler scheduler = SongInfoActivity.scheduler;
                MusicUtils.logEvent2(songInfoActivity, "User clicked on find key/tempo in player");
                try {
                    SongFile songFile = songInfoActivity.currentSong;
                    SearchDialogFragment searchDialogFragment = new SearchDialogFragment();
                    Bundle bundle = new Bundle();
                    // The dialog gets the current song as its song argument and reports its
                    // dismissal to the activity.
                    bundle.putParcelable("song", songFile);
                    searchDialogFragment.setArguments(bundle);
                    searchDialogFragment.dismissListener = songInfoActivity;
                    androidx.fragment.app.FragmentManager fragmentManager = songInfoActivity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(searchDialogFragment, (String) null);
                    // commitAllowingStateLoss adds the dialog even after the activity has saved
                    // its state, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                    return;
                } catch (Exception e) {
                    // Failures are printed and recorded in Crashlytics, so the click does not
                    // crash.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            }
            case 1: {
                Scheduler scheduler = SongInfoActivity.scheduler;
                int i = songInfoActivity.loopStart - 1;
                // The start can go down to 0 but no lower.
                if (i >= 0) {
                    songInfoActivity.loopStart = i;
                    songInfoActivity.updateLoopStartUi();
                    songInfoActivity.scheduleDelayedSeek(songInfoActivity.loopStart, songInfoActivity.loopEnd);
                    return;
                }
                return;
            }
            case 2: {
                Scheduler scheduler = SongInfoActivity.scheduler;
                int i2 = songInfoActivity.loopStart + 1;
                // The start may rise only while it stays at least two below the end. With start 4
                // and end 6, the step to 5 is refused.
                if (i2 <= songInfoActivity.loopEnd - 2) {
                    songInfoActivity.loopStart = i2;
                    songInfoActivity.updateLoopStartUi();
                    songInfoActivity.scheduleDelayedSeek(songInfoActivity.loopStart, songInfoActivity.loopEnd);
                    return;
                }
                return;
            }
            case 3: {
                Scheduler scheduler = SongInfoActivity.scheduler;
                int i3 = songInfoActivity.loopEnd - 1;
                // The end may drop only while it stays at least two above the start. With start 4
                // and end 7, the step to 6 is allowed but the next step, to 5, is refused.
                if (i3 >= songInfoActivity.loopStart + 2) {
                    songInfoActivity.loopEnd = i3;
                    songInfoActivity.updateLoopEndUi();
                    songInfoActivity.scheduleDelayedSeek(songInfoActivity.loopStart, songInfoActivity.loopEnd);
                    return;
                }
                return;
            }
            case 4: {
                Scheduler scheduler = SongInfoActivity.scheduler;
                int i4 = songInfoActivity.loopEnd + 1;
                // The end is capped at beatCount.
                if (i4 <= songInfoActivity.beatCount) {
                    songInfoActivity.loopEnd = i4;
                    songInfoActivity.updateLoopEndUi();
                    songInfoActivity.scheduleDelayedSeek(songInfoActivity.loopStart, songInfoActivity.loopEnd);
                    return;
                }
                return;
            }
            case 5:
                // Cases 5 and 6 only close their dialogs.
                songInfoActivity.alternateDialog.dismiss();
                return;
            case 6:
                songInfoActivity.secondaryDialog.dismiss();
                return;
            case 7:
                // Closes the permission dialog and opens the app's system settings.
                songInfoActivity.permissionDialog.dismiss();
                MusicUtils2.openAppSettings(songInfoActivity, -1);
                return;
            case 8:
                songInfoActivity.playbackErrorDialog.dismiss();
                // If the failed song is the last in the queue, for example index 4 of 5 items, the
                // screen closes. Otherwise the next song plays and progress updates resume after
                // 200 ms.
                if (MusicService.currentIndex == ((ArrayList) TaskDispatcher.getInstance().payload).size() - 1) {
                    songInfoActivity.finish();
                    return;
                }
                songInfoActivity.playNextSong();
                songInfoActivity.updateHandler.postDelayed(songInfoActivity.progressUpdater, 200);
                return;
            default: {
                Scheduler scheduler = SongInfoActivity.scheduler;
                songInfoActivity.finish();
                return;
            }
        }
    }
}
