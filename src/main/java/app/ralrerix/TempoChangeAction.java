/*
 * Applies one tempo-picker choice: turns the selected label into a speed, stores it with the index
 * and mode in MusicService.speedParams, and applies it through the popup, which keeps the current
 * pitch.
 */
package app.ralrerix;

import kotlin.jvm.functions.Function0;

import app.player.audio.TempoMode;
import app.player.audio.TempoSettings;

import kotlin.Unit;

import com.zallatix.backtrackit.service.MusicService;

public final class TempoChangeAction implements Function0 {
    public final String[] values;
    public final int index;
    public final KeyTempoPopup popup;

    public TempoChangeAction(String[] values, int index, KeyTempoPopup popup) {
        this.values = values;
        this.index = index;
        this.popup = popup;
    }

    @Override
    public final Object invoke() {
        String[] values = this.values;
        int index = this.index;
        // The label must be numeric; otherwise parseDouble throws NumberFormatException.
        double parseDouble = Double.parseDouble(values[index]);
        KeyTempoPopup keyTempoPopup = this.popup;
        TempoMode multiplier = TempoMode.MULTIPLIER;
        if (keyTempoPopup.getTempoMode() == multiplier) {
            // In multiplier mode the label is the speed itself, so "1.25" plays at 1.25x.
            float f = (float) parseDouble;
            MusicService.speedParams = new TempoSettings(f, index, multiplier);
            keyTempoPopup.applyPlaybackRate(f);
        } else {
            float f;
            // Convert the chosen BPM into a speed ratio against the song's BPM
            if (parseDouble > 0.0) {
                // For example, a 90 label on a 120 bpm song gives 0.75.
                f = (float) (parseDouble / keyTempoPopup.getSongFile().bpm);
            } else {
                // Non-positive labels fall back to a speed of 0.01.
                f = 0.01f;
            }
            MusicService.speedParams = new TempoSettings(f, index, TempoMode.BPM);
            keyTempoPopup.applyPlaybackRate(f);
        }
        return Unit.INSTANCE;
    }
}
