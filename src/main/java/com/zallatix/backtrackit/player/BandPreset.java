/*
 * Holds one equalizer band's id, frequency and level as public fields, with a copy constructor and
 * a short text label for the frequency.
 */
package com.zallatix.backtrackit.player;

import androidx.annotation.Keep;

@Keep
public class BandPreset {
    public int id;
    public int frequency;
    public short level;

    public BandPreset(int id, int frequency, short level) {
        this.id = id;
        this.frequency = frequency;
        this.level = level;
    }

    public BandPreset(BandPreset preset) {
        this.id = preset.id;
        this.frequency = preset.frequency;
        this.level = preset.level;
    }

    /**
     * Uses integer division: above 1,000,000 it divides by a million and adds a "k" suffix
     * (3,600,000 gives "3k"); otherwise it divides by 1000 (60,000 gives "60").
     */
    public String getFreqTitle() {
        if(frequency > 1000000) {
            return (frequency / 1000000) + "k";
        }else{
            return (frequency / 1000) + "";
        }
    }

    @Override
    public String toString() {
        return "BandPreset{" +
                "id=" + id +
                ", frequency=" + frequency +
                ", level=" + level +
                '}';
    }
}
