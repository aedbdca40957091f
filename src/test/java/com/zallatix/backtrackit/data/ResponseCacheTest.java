/*
 * Reads a genre-and-key backing-track list through the catalog service, maps it with
 * ApiResponseMapper under the key tracks7E, then reads that key back through CacheReader.
 */
package com.zallatix.backtrackit.data;

import static org.junit.Assert.assertEquals;

import com.zallatix.BacktrackitApp;

import catalog.CatalogServer;
import catalog.LocalCatalogTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalog client's query parameters, and the cache that keeps what it read. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCacheTest extends LocalCatalogTest {
    @Test
    public void backingTracksOfAGenreAndKeyAreReadAndThenServedFromTheCache() throws Exception {
        ResponseCache api = BacktrackitApp.apiRepository;
        CatalogServer server = new CatalogServer(port);
        BackingTrackListResponse read;
        try {
            // The server stops in finally, so the cached read below cannot reach the network and
            // must be served by the cache.
            read = (BackingTrackListResponse) new ApiResponseMapper(api, "tracks7E", 2)
                    .apply(api.service.getBackingTracks("7", "Emaj").blockingGet());
        } finally {
            server.stop();
        }
        assertEquals(1, read.tracks.size());
        assertEquals("Texas Blues", read.tracks.get(0).title);
        BackingTrackListResponse cached = (BackingTrackListResponse) new CacheReader(api, "tracks7E", 3).call();
        assertEquals("Texas Blues", cached.tracks.get(0).title);
    }
}
