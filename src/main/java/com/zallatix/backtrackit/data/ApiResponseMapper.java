/*
 * Maps a Retrofit response to a parsed API object inside an RxJava chain, picking the target class
 * by the type code fixed at construction. Each parsing branch reads the whole body as a string and
 * parses it with the Gson held by ResponseCache. It then stores that same string through the
 * static ResponseCache.cacheResponse under cacheKey, and closes the body in a finally block. Type
 * 6 does none of this and returns its input unchanged.
 */
package com.zallatix.backtrackit.data;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.rxjava3.functions.Function;

import com.zallatix.backtrackit.objects.CachedAPIResponse;

import java.io.IOException;

/**
 * Turns an HTTP response into a typed API object and stores the raw JSON under cacheKey. Type 0
 * gives drum tracks, 1 the home page, 2 backing tracks, 4 backing-track performances, and anything
 * else subgenres.
 */
public final class ApiResponseMapper implements Function {
    /**
     * Chooses the branch in apply; codes without their own case, such as 3 or 5, go to the
     * subgenres branch.
     */
    public final int type;
    /**
     * Only the Gson instance is read from this field. The cache write goes through ResponseCache's
     * static method, so it lands in whichever DAO the most recently built ResponseCache installed.
     */
    public final ResponseCache cache;
    /**
     * Key that every caching branch stores its raw JSON under.
     */
    public final String cacheKey;

    public ApiResponseMapper(ResponseCache responseCache, String key, int i) {
        this.type = i;
        this.cache = responseCache;
        this.cacheKey = key;
    }

    /**
     * A mapper that reads and caches nothing; type 6 hands a parsed subgenres or sound packs
     * response on as it is.
     */
    public ApiResponseMapper(int i) {
        this(null, null, i);
    }

    // Parses the body, caches the raw JSON and reports an error when the body can't be read.
    @Override // L5.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 6:
                // Needs neither cache nor cacheKey, so the one-argument constructor works here.
                return obj;
            case 0: {
                Response httpResponse = (Response) obj;
                ResponseCache responseCache = this.cache;
                InteractiveDrumTracksAPIResponse response;
                try {
                    // The body is read once into memory, and that one string is both parsed and
                    // cached.
                    String m = ((ResponseBody) httpResponse.body()).string();
                    response = (InteractiveDrumTracksAPIResponse) responseCache.gson.fromJson(m, InteractiveDrumTracksAPIResponse.class);
                    // Caching comes after parsing. If Gson throws on malformed JSON, its unchecked
                    // exception is not caught here, nothing is cached and the error goes on down
                    // the stream.
                    ResponseCache.cacheResponse(new CachedAPIResponse(this.cacheKey, m));
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a read failure the error is passed on, so the stream's error handling
                    // takes over.
                    throw new RuntimeException(e);
                } finally {
                    // Runs on success and failure alike, closing the body so OkHttp can release
                    // the connection. A null body skips the close, but string() would already have
                    // thrown NullPointerException in that case.
                    if (httpResponse != null && httpResponse.body() != null) {
                        ((ResponseBody) httpResponse.body()).close();
                    }
                }
                return response;
            }
            case 1: {
                Response httpResponse2 = (Response) obj;
                ResponseCache responseCache2 = this.cache;
                HomeAPIResponse response2;
                try {
                    String m2 = ((ResponseBody) httpResponse2.body()).string();
                    response2 = (HomeAPIResponse) responseCache2.gson.fromJson(m2, HomeAPIResponse.class);
                    ResponseCache.cacheResponse(new CachedAPIResponse(this.cacheKey, m2));
                } catch (IOException e2) {
                    e2.printStackTrace();
                    throw new RuntimeException(e2);
                } finally {
                    if (httpResponse2 != null && httpResponse2.body() != null) {
                        ((ResponseBody) httpResponse2.body()).close();
                    }
                }
                return response2;
            }
            case 2: {
                Response httpResponse3 = (Response) obj;
                ResponseCache responseCache3 = this.cache;
                BackingTrackListResponse response3;
                try {
                    String m3 = ((ResponseBody) httpResponse3.body()).string();
                    response3 = (BackingTrackListResponse) responseCache3.gson.fromJson(m3, BackingTrackListResponse.class);
                    ResponseCache.cacheResponse(new CachedAPIResponse(this.cacheKey, m3));
                } catch (IOException e3) {
                    e3.printStackTrace();
                    throw new RuntimeException(e3);
                } finally {
                    if (httpResponse3 != null && httpResponse3.body() != null) {
                        ((ResponseBody) httpResponse3.body()).close();
                    }
                }
                return response3;
            }
            // Performances for one backing track; this branch parses, caches and closes exactly
            // like the others.
            case 4: {
                Response httpResponse5 = (Response) obj;
                BackingTrackPerformanceResponse response5;
                try {
                    String m5 = ((ResponseBody) httpResponse5.body()).string();
                    response5 = (BackingTrackPerformanceResponse) this.cache.gson.fromJson(m5, BackingTrackPerformanceResponse.class);
                    ResponseCache.cacheResponse(new CachedAPIResponse(this.cacheKey, m5));
                } catch (IOException e5) {
                    e5.printStackTrace();
                    throw new RuntimeException(e5);
                } finally {
                    if (httpResponse5 != null && httpResponse5.body() != null) {
                        ((ResponseBody) httpResponse5.body()).close();
                    }
                }
                return response5;
            }
            // Every type code other than 0, 1, 2, 4 and 6 ends up here, so an unlisted code still
            // parses the body as a SubGenresAPIResponse instead of failing.
            default: {
                Response httpResponse4 = (Response) obj;
                ResponseCache responseCache4 = this.cache;
                SubGenresAPIResponse response4;
                try {
                    String m4 = ((ResponseBody) httpResponse4.body()).string();
                    response4 = (SubGenresAPIResponse) responseCache4.gson.fromJson(m4, SubGenresAPIResponse.class);
                    ResponseCache.cacheResponse(new CachedAPIResponse(this.cacheKey, m4));
                } catch (IOException e4) {
                    e4.printStackTrace();
                    throw new RuntimeException(e4);
                } finally {
                    if (httpResponse4 != null && httpResponse4.body() != null) {
                        ((ResponseBody) httpResponse4.body()).close();
                    }
                }
                return response4;
            }
        }
    }
}
