/*
 * An event value that carries one ChordSounds, with its equality, hash and text all taken from
 * that object.
 */
package app.taltavel;

import kotlin.jvm.internal.Intrinsics;

import com.zallatix.backtrackit.taltavel.model.ChordSounds;

public final class UnZipEvent {
    public final ChordSounds chordSounds;

    public UnZipEvent(ChordSounds chordSounds) {
        this.chordSounds = chordSounds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnZipEvent)) {
            return false;
        }
        // areEqual accepts null on either side, but hashCode calls chordSounds.hashCode directly,
        // so a null chordSounds throws there.
        return Intrinsics.areEqual(this.chordSounds, ((UnZipEvent) other).chordSounds);
    }

    @Override
    public final int hashCode() {
        return this.chordSounds.hashCode();
    }

    @Override
    public final String toString() {
        return "UnZipEvent(chordSounds=" + this.chordSounds + ")";
    }
}
