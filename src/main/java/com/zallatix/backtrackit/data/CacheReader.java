/*
 * Callable that loads one cached API response from the database by key and parses it with the
 * cache's Gson into the class chosen by type. It never throws or returns null: lookup and parse
 * errors are printed and end in the same empty fallback as a missing entry.
 */
package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.CachedAPIResponse;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import soundpacks.SoundPacksResponse;

/**
 * Reads the JSON cached under cacheKey and parses it. Type 0 gives backing-track performances,
 * type 2 subgenres, type 8 sound packs, any other type backing tracks. With nothing cached, or a failure, an empty response is returned
 * so the network result that follows still arrives.
 */
public final class CacheReader implements Callable {
    public final int type;
    public final ResponseCache cache;
    public final String cacheKey;

    public CacheReader(ResponseCache responseCache, String key, int i) {
        this.type = i;
        this.cache = responseCache;
        this.cacheKey = key;
    }

    @Override
    public Object call() {
        Class responseClass = type == 0 ? BackingTrackPerformanceResponse.class
                : type == 2 ? SubGenresAPIResponse.class
                : type == 8 ? SoundPacksResponse.class : BackingTrackListResponse.class;
        try {
            // cacheDao is static on ResponseCache, while gson comes from the instance passed in.
            CachedAPIResponse cached = (CachedAPIResponse) ResponseCache.cacheDao.queryForId(cacheKey);
            if (cached != null && cached.response != null) {
                Object response = cache.gson.fromJson(cached.response, responseClass);
                // Gson returns null for empty JSON text, which falls through to the fallback too.
                if (response != null) {
                    return response;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == 2) {
            return new SubGenresAPIResponse();
        }
        if (type == 8) {
            return new SoundPacksResponse(new ArrayList<>());
        }
        // Each fallback matches the class the same type would have parsed to, so callers can cast
        // by type.
        return type == 0 ? new BackingTrackPerformanceResponse() : new BackingTrackListResponse();
    }
}
