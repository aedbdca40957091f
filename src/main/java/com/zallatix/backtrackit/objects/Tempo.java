/*
 * Value object for one tempo group. Equality and the hash both use bpm alone, so two Tempo(120)
 * objects collapse into one set entry.
 */
package com.zallatix.backtrackit.objects;

/**
 * Tempo group of the library, the bpm rounded down to a multiple of 10. Equal by bpm, so a set
 * holds each group once.
 */
public class Tempo {
    /**
     * bpm is public and mutable; changing it while the object is in a HashSet moves its hash.
     */
    public int bpm;

    public Tempo(int bpm) {
        this.bpm = bpm;
    }

    public int getBpm() {
        return this.bpm;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Tempo && ((Tempo)obj).bpm == this.bpm;
    }

    @Override
    public int hashCode() {
        return this.bpm;
    }
}
