/*
 * Gson deserializer for Section: a plain Gson reads the section's own fields, then each item of
 * its data array is read through the calling Gson as the class mapped from the section's type.
 */
package com.zallatix.backtrackit.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;
import com.zallatix.backtrackit.objects.Musician;
import com.zallatix.backtrackit.objects.Section;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a page section, turning the items of its "data" array into the objects its type holds
 * (the adapters cast them: BackingTrack, Genre, Musician, ...); items of other types stay unread.
 */
public final class SectionDeserializer implements JsonDeserializer<Section> {
    private static final Map<String, Class<?>> ITEM_TYPES = new HashMap<>();
    private static final Gson PLAIN = new Gson();

    static {
        // Keys must match the server's type strings exactly as they stand; a type missing here, or
        // a null type, yields a section with an empty data list.
        ITEM_TYPES.put("song", BackingTrack.class);
        ITEM_TYPES.put("songbannersection", BackingTrack.class);
        ITEM_TYPES.put("songsbannersection", BackingTrack.class);
        ITEM_TYPES.put("genre", Genre.class);
        ITEM_TYPES.put("musician", Musician.class);
        ITEM_TYPES.put("playlist", BackingTracksPlaylist.class);
        ITEM_TYPES.put("btrackPerformances", BackingTrackPerformance.class);
        ITEM_TYPES.put("interactviedrumsection", InteractiveDrumGenre.class);
    }

    @Override
    public Section deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Copied so that removing data below does not change the caller's JSON tree.
        JsonObject object = json.getAsJsonObject().deepCopy();
        JsonElement data = object.remove("data");
        // With data removed and a Gson that has no custom adapters, the fields are read without
        // calling this deserializer again.
        Section section = PLAIN.fromJson(object, Section.class);
        Class<?> itemType = ITEM_TYPES.get(section.type);
        // Always a fresh list, never null, even for unknown types or a missing or non-array data.
        // Example: type "genre" with three items gives three Genre objects, and an unlisted type
        // gives an empty list.
        section.data = new ArrayList();
        if (itemType != null && data != null && data.isJsonArray()) {
            for (JsonElement item : data.getAsJsonArray()) {
                // The context applies the outer Gson's registered adapters to each item.
                section.data.add(context.deserialize(item, itemType));
            }
        }
        return section;
    }
}
