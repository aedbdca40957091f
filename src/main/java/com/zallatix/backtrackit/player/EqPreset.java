/*
 * Groups a named list of band presets with the lowest and highest levels a band may take, and
 * pulls the per-band levels out as an array.
 */
package com.zallatix.backtrackit.player;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EqPreset {
    public String id;
    public short lowestBandLevel;
    public short highestBandLevel;
    public List<BandPreset> bandPresets;

    public EqPreset(String id, short lowestBandLevel, short highestBandLevel, List<BandPreset> bandPresets) {
        this.id = id;
        this.lowestBandLevel = lowestBandLevel;
        this.highestBandLevel = highestBandLevel;
        this.bandPresets = bandPresets;
    }

    /**
     * Copies each band's level in list order, so index i matches bandPresets.get(i); an empty list
     * gives an empty array.
     */
    public short[] getLevels() {
        short[] shArr = new short[bandPresets.size()];
        for(int i = 0; i < shArr.length; i++) {
            shArr[i] = bandPresets.get(i).level;
        }
        return shArr;
    }
}
