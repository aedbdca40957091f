/*
 * List row that wraps a track's chord list; the list starts null and the row never matches any
 * search text.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

import java.util.ArrayList;

/**
 * List row with a track's chords.
 */
public class ChordsItem implements StringFilter {
    public ArrayList<Chord> chords;

    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
