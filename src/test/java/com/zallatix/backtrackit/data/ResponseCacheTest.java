package com.zallatix.backtrackit.data;

import static org.junit.Assert.assertEquals;

import com.zallatix.BacktrackitApp;

import catalog.CatalogServer;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalog client's query parameters, and the cache that keeps what it read. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCacheTest {
    private static int port;

    @BeforeClass
    public static void pointTheAppAtALocalCatalog() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api_base_url", "http://localhost:" + port + "/");
    }

    @AfterClass
    public static void forgetTheLocalCatalog() {
        System.clearProperty("api_base_url");
    }

    @Test
    public void backingTracksOfAGenreAndKeyAreReadAndThenServedFromTheCache() throws Exception {
        ResponseCache api = BacktrackitApp.apiRepository;
        CatalogServer server = new CatalogServer(port);
        BackingTrackListResponse read;
        try {
            read = (BackingTrackListResponse) new ApiResponseMapper(api, "tracks7E", 2)
                    .apply(api.service.getBackingTracks("7", "E").blockingGet());
        } finally {
            server.stop();
        }
        assertEquals(1, read.tracks.size());
        assertEquals("Texas Blues", read.tracks.get(0).title);
        BackingTrackListResponse cached = (BackingTrackListResponse) new CacheReader(api, "tracks7E", 3).call();
        assertEquals("Texas Blues", cached.tracks.get(0).title);
    }
}
