/*
 * @Keep stops code shrinking from removing or renaming this class, which Gson reaches only by
 * reflection.
 */
package soundpacks;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zallatix.backtrackit.taltavel.model.SoundPack;

import java.util.List;

/**
 * The store's sound packs response; Gson maps its JSON "data" array to this list, as for the
 * other list responses of the API.
 */
@Keep
public final class SoundPacksResponse {
    /**
     * Null when the JSON has no "data" key, because Gson leaves missing fields unset.
     */
    @SerializedName("data")
    public final List<SoundPack> soundPacks;

    public SoundPacksResponse(List<SoundPack> soundPacks) {
        this.soundPacks = soundPacks;
    }
}
