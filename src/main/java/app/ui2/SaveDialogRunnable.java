/*
 * A Runnable with two actions on a SongInfoActivity. Action 0 builds and shows a save dialog from
 * one shared layout. When pendingSave is set it offers to save the current loop; otherwise it
 * offers to save the song under a name built from title, effective tempo and key. Save and Cancel
 * get listeners with different action codes in each case. Any other action only clears
 * suppressServiceCallback.
 */
package app.ui2;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.service.MusicService;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

public final class SaveDialogRunnable implements Runnable {
    public final int action;
  public final SongInfoActivity activity;

    public SaveDialogRunnable(SongInfoActivity activity, int action) {
      this.action = action;
      this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
            {
                SongInfoActivity songInfo = activity;
                // pendingSave picks the loop dialog, kept in secondaryDialog; otherwise the song
                // dialog is kept in alternateDialog.
                if (songInfo.pendingSave) {
                    FirebaseCrashlytics crashltyics = FirebaseCrashlytics.getInstance();
                    crashltyics.log( "3SongInfoActivity showSaveLoopDialog");
                    MusicUtils.logEvent2(songInfo, "Clicked Save Loop");

                    // The default loop name is the title plus " Loop", so "Blues Jam" becomes
                    // "Blues Jam Loop".
                    final String defaultLoopName = songInfo.currentSong.getTitle()+" Loop";

                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(songInfo);
                    View loopView = songInfo.getLayoutInflater().inflate(2131558507, null);
                    builder.setView(loopView);
                    final EditText loopTFName = loopView.findViewById(R.id.filename);
                    loopTFName.setText(defaultLoopName);
                    final TextView loopMsg = loopView.findViewById(R.id.dialog_msg);
                    loopMsg.setText(songInfo.getString(2131952183));
                    loopMsg.setVisibility(View.VISIBLE);
                    final TextView loopMsgUndone = loopView.findViewById(R.id.dialog_msg_undone);
                    loopMsgUndone.setText(songInfo.getString(2131951824));
                    final Button loopBtSave = loopView.findViewById(R.id.create_new_list);
                    loopBtSave.setText(songInfo.getString(2131952111));
                    // The loop uses save mode 1, while the song dialog below uses mode 0 with its
                    // own name field.
                    loopBtSave.setOnClickListener(new SaveTrackClickListener(songInfo,loopTFName,1));

                    final Button loopBtCancel = loopView.findViewById(R.id.cancel_action);
                    loopBtCancel.setOnClickListener(new SongInfoClickListener(songInfo,6));
                    songInfo.secondaryDialog = builder.create();
                    songInfo.secondaryDialog.show();
                } else {
                    MusicUtils.logEvent2(songInfo, "Clicked Save Song");
                    // bpm stays -1 when any part of the tempo lookup throws, which drops the tempo
                    // suffix below.
                    int bpm = -1;
                    try {
                        // The cast drops any fraction: a bpm of 90 at speed 1.5 gives 135.
                        bpm =  (int) (songInfo.currentSong.bpm* MusicService.speedParams.speed);
                    } catch (Exception e) {}

                    String key = "";

                    try {
                        if (songInfo.currentSong.key != null && !songInfo.currentSong.key.isEmpty()) {
                                // keys is indexed by the current pitch index. An out-of-range
                                // index or any other failure is swallowed and leaves key empty.
                                String[] keys =  com.bumptech.glide.c_2.q(songInfo.currentSong.key);

                                key = keys[MusicService.pitchParams.index];
                            }
                    } catch (Exception e) {
                    }
                    String defaultName2 = songInfo.currentSong.getTitle();
                    // Suffixes are added only when present. Title "Song" at 135 bpm with no key
                    // gives "Song_135"; with a key string K it becomes "Song_135_K".
                    if (bpm > 0)  defaultName2 = defaultName2 + "_"+bpm;
                    if (key!=null && !key.isEmpty()) {
                        defaultName2 = defaultName2+"_"+key;
                    }
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(songInfo);
                    View view = songInfo.getLayoutInflater().inflate(2131558507, null);
                    builder.setView(view);
                    final EditText TFName = view.findViewById(R.id.filename);
                    TFName.setText(defaultName2);
                    final TextView txtDialogMsg = view.findViewById(R.id.dialog_msg);

                    // From API 30 (VERSION_CODES.R) the message points to the Music folder. Older
                    // versions show the path of MusicUtils2.getBacktrackitDir with a trailing
                    // slash.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        txtDialogMsg.setText("The saved file is found in the Music folder in your storage.");

                    } else {
                        txtDialogMsg.setText("The new song will be saved in a folder called Backtrackit, found here:\n"+MusicUtils2.getBacktrackitDir(songInfo).getAbsolutePath()+"/");

                    }

                    txtDialogMsg.setVisibility(View.VISIBLE);

                    final TextView txtDialogMsgUndone = view.findViewById(R.id.dialog_msg_undone);
                    txtDialogMsgUndone.setText(songInfo.getString(2131951823));

                    final Button bSave = view.findViewById(R.id.create_new_list);
                    bSave.setText(songInfo.getString(2131952111));

                    bSave.setOnClickListener(new SaveTrackClickListener(songInfo,TFName,0));

                    final Button bCancel = view.findViewById(R.id.cancel_action);
                    bCancel.setOnClickListener(new SongInfoClickListener(songInfo,5));

                    songInfo.alternateDialog = builder.create();
                    songInfo.alternateDialog.show();
                }
                return;
            }
            // Any action other than 0 only resets suppressServiceCallback to false.
            default:  activity.suppressServiceCallback = false;          return;
        }
    }
}
