/*
 * One listener class serves several buttons of a TaltaVelActivity, and the action number chosen at
 * construction decides what a click does. Each branch logs or launches against the activity's own
 * fields: its looper player, pending-download flag, current sound pack and store launcher. Any
 * action value outside 0 to 3 closes the activity.
 */
package app.taltavel;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import kotlin.jvm.internal.Intrinsics;

import com.zallatix.backtrackit.activities.chordprogression.TaltaVelActivity;
import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;

public final class TaltaVelClickListener implements View.OnClickListener {

    public final int action;

    public final TaltaVelActivity activity;

    public TaltaVelClickListener(TaltaVelActivity taltaVelActivity, int action) {
        this.action = action;
        this.activity = taltaVelActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {

            // PLAY BUTTON
            case 0: {
                int defaultValue = TaltaVelActivity.DEFAULT_VALUE;
                MusicUtils.logEvent2(this.activity, "User clicked play on Chords Looper");

                // When downloadPending is set, the progression is rebuilt once before playback
                // toggles; clearing the flag first means later clicks skip the rebuild.
                if (this.activity.downloadPending) {
                    this.activity.downloadPending = false;
                    TaltaVelActivity taltaVelActivity = this.activity;
                    taltaVelActivity.rebuildChordProgression(true);
                }

                this.activity.looperPlayer.togglePlayback();

                return;
            }
            // EQ
            case 1: {
                int defaultValue = TaltaVelActivity.DEFAULT_VALUE;
                MusicUtils.logEvent2(this.activity, "User clicked EQ on Chords Looper");

                // The catch turns any failure here into a short toast instead of a crash.
                try {
                    this.activity.looperPlayer.getClass();
                    throw new IllegalStateException("Equalizer not initialized");
                } catch (Exception e) {
                    MusicUtils2.showToast(this.activity, 0, "Sorry, EQ currently is unavailable.");
                    return;
                }
            }
            // GUITAR MODE
            case 2: {
                int defaultValue = TaltaVelActivity.DEFAULT_VALUE;
                MusicUtils.logEvent2(this.activity, "User clicks on Guitar");
                // Opens the guitar scales screen on top; this activity stays open.
                this.activity.startActivity(new Intent(this.activity, TaltaVelGuitarScalesActivity.class));
                return;
            }
            // STORE BUTTON
            case 3: {
                int defaultValue = TaltaVelActivity.DEFAULT_VALUE;
                Log.d("TaltaVel", "clicked soundpack");

                Intent intent = new Intent(this.activity, StoreActivity.class);
                SoundPack soundPack = this.activity.mSoundPack;
                // Both the current pack and the launcher must be set; a missing one throws
                // UninitializedPropertyAccessException naming it, and throw null is never reached.
                if (soundPack != null) {
                    // The pack is passed as the current_soundpack extra, and launching through the
                    // result launcher lets this activity receive the store's result.
                    intent.putExtra("current_soundpack", soundPack);
                    ActivityResultLauncher launcher = this.activity.activityResultLauncher;
                    if (launcher != null) {
                        launcher.launch(intent);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("storeActivityLauncher");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSoundPack");
                    throw null;
                }
            }
            // CLOSE
            default: {
                int defaultValue = TaltaVelActivity.DEFAULT_VALUE;
                // Closes the activity; this covers the close button and any unlisted action value.
                this.activity.finish();
                return;
            }
        }
    }
}
