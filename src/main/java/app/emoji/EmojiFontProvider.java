/*
 * Static helpers with two separate jobs: one builds an emoji font config, the other fills a
 * container with equalizer band rows. The row builder shares one main-thread Handler across all
 * band listeners, and each slider's listener gets the presenter, the band and the preset it edits.
 */
package app.emoji;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.loader.BackingTracksPlaylistPresenter;
import app.player.eq.BandSeekListener;

import com.zallatix.backtrackit.player.BandPreset;
import com.zallatix.backtrackit.player.EqPreset;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Draws the equalizer screen's band sliders.
 */
public final class EmojiFontProvider {
    private EmojiFontProvider() {
    }

    /**
     * The emoji font config for the device's downloadable-font provider, or null when the device
     * has none.
     */
    public static androidx.emoji2.text.f_2 create(Context context) {
        // The default config is used only to check that a provider exists. When one does, it is
        // thrown away and a new config is built.
        if (androidx.emoji2.text.DefaultEmojiCompatConfig.create(context) == null) {
            return null;
        }
        return new androidx.emoji2.text.f_2(new androidx.emoji2.text.n_2());
    }

    /**
     * Rebuilds the rows of container from the equalizer's current preset: one row per band, its
     * frequency and a slider from the lowest to the highest band level. Moving a slider sets that
     * band through BandSeekListener.
     */
    public static void updateView(ViewGroup container, BackingTracksPlaylistPresenter presenter) {
        // Old rows are removed first, so calling this again after a preset change does not stack
        // duplicate rows.
        container.removeAllViews();
        EqPreset preset = (EqPreset) presenter.sink;
        Context context = container.getContext();
        // A single Handler on the main looper is shared by every band's listener.
        Handler handler = new Handler(Looper.getMainLooper());
        // The 64 dp label width is converted to pixels, so the frequency labels line up. Example:
        // density 2.0 gives 128 px.
        int labelWidth = (int) (context.getResources().getDisplayMetrics().density * 64);
        for (BandPreset band : preset.bandPresets) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(band.getFreqTitle() + " Hz");
            row.addView(label, new LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            SeekBar seekBar = new SeekBar(context);
            // SeekBar progress starts at 0, so slider values are offsets from the lowest level.
            // Example: levels -1500 to 1500 give max 3000, and a band at level 0 shows progress
            // 1500.
            seekBar.setMax(preset.highestBandLevel - preset.lowestBandLevel);
            seekBar.setProgress(band.level - preset.lowestBandLevel);
            // Each listener gets its own new ObjectRef, so whatever it keeps there belongs to that
            // band alone.
            seekBar.setOnSeekBarChangeListener(new BandSeekListener(new ObjectRef(), handler, presenter, band, preset));
            // Width 0 with weight 1 makes the slider take all the width the fixed label leaves.
            row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            container.addView(row);
        }
    }
}
