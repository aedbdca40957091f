/*
 * Holds the built-in sound pack: four ChordSounds (min, maj, min7, maj7) and the Ambient SoundPack
 * that lists them. Every download, image and preview URL is built from one base address when the
 * class is first loaded.
 */
package app.taltavel;

import kotlin.collections.CollectionsKt;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import com.zallatix.backtrackit.taltavel.model.ChordSounds;
import com.zallatix.backtrackit.taltavel.model.SoundPack;

import java.util.List;

public abstract class SoundPackCatalog {
    public static final List<ChordSounds> defaultChordSounds;
    public static final SoundPack ambientSoundPack;

    static {
        // The packs are served from the catalog server (the setting api_base_url, or the system
        // property of that name).
        String base = System.getProperty("api_base_url", BacktrackitApp.instance.getString(R.string.api_base_url));
        defaultChordSounds = CollectionsKt.listOf(new ChordSounds[]{
                new ChordSounds("0", "min", base + "freetracks/chords/ambient/min.zip", 9816785),
                new ChordSounds("1", "maj", base + "freetracks/chords/ambient/maj.zip", 9801678),
                new ChordSounds("10", "min7", base + "freetracks/chords/ambient/min7.zip", 9194427),
                new ChordSounds("11", "maj7", base + "freetracks/chords/ambient/maj7.zip", 9132469)});
        ambientSoundPack = new SoundPack("0", "Ambient", "A slow tempo pack with an ambient vibe. Perfect for long chill jams. Tempo is 100 bpm with half time beat.", base + "images/ambient_pack.jpg", base + "freetracks/previews/ambient_preview.m4a", "0", defaultChordSounds);
    }
}
