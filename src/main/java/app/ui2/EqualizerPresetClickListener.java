/*
 * Handles two equalizer screen buttons, chosen by mode. Mode 0 resets the current preset to the
 * default band levels and redraws the band controls. Any other mode closes the activity. The reset
 * goes through the player singleton's equalizer holder: its owner preset gives the defaults, its
 * sink preset receives new BandPreset entries and its source Equalizer receives the levels.
 */
package app.ui2;

import android.media.audiofx.Equalizer;
import android.view.View;

import com.zallatix.backtrackit.activities.EqualizerActivity;
import com.zallatix.backtrackit.player.BandPreset;
import com.zallatix.backtrackit.player.EqPreset;

import app.player.audio.BacktrackPlayer;
import app.emoji.EmojiFontProvider;
import app.ads.loader.BackingTracksPlaylistPresenter;

public final class EqualizerPresetClickListener implements View.OnClickListener {
    public final int mode;
    public final EqualizerActivity activity;

    public EqualizerPresetClickListener(EqualizerActivity equalizerActivity, int i) {
        this.mode = i;
        this.activity = equalizerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = EqualizerActivity.DEFAULT_INDEX;
                EqualizerActivity equalizerActivity = this.activity;
                BackingTracksPlaylistPresenter backingTracksPlaylistPresenter = BacktrackPlayer.getInstance(equalizerActivity).equalizer;
                // With no equalizer holder on the player, the click does nothing.
                if (backingTracksPlaylistPresenter != null) {
                    // restore the default band levels into the current preset
                    ((EqPreset) backingTracksPlaylistPresenter.sink).bandPresets.clear();
                    for (int i1 = 0; i1 < ((EqPreset) backingTracksPlaylistPresenter.owner).bandPresets.size(); i1++) {
                        BandPreset preset = ((EqPreset) backingTracksPlaylistPresenter.owner).bandPresets.get(i1);
                        ((EqPreset) backingTracksPlaylistPresenter.sink).bandPresets.add(new BandPreset(preset));
                        ((Equalizer) backingTracksPlaylistPresenter.source).setBandLevel((short) preset.id, preset.level);
                    }
                    // The controls are redrawn only after every band has been set.
                    EmojiFontProvider.updateView(equalizerActivity.equalizerContainer, backingTracksPlaylistPresenter);
                }
                return;
            default:
                int i2 = EqualizerActivity.DEFAULT_INDEX;
                EqualizerActivity equalizerActivity2 = this.activity;
                equalizerActivity2.finish();
                return;
        }
    }
}
