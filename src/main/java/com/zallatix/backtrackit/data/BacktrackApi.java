/*
 * Retrofit description of the backend's GET endpoints, each returning an RxJava Single. Most
 * return the raw Response<ResponseBody>, so callers such as ApiResponseMapper can parse the text
 * and cache it themselves. Only getDefaultValues lets Retrofit convert the body straight into
 * DefaultValuesResponse.
 */
package com.zallatix.backtrackit.data;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface BacktrackApi {
    @retrofit2.http.GET("GetHomePageV11.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getHomePage(
            @retrofit2.http.Query("instrument") String instrument,
            @retrofit2.http.Query("country") String country,
            @retrofit2.http.Query("appVersion") String appVersion);

    /**
     * Converted by Retrofit rather than by the mapping code, so this body is never passed to the
     * response cache.
     */
    @retrofit2.http.GET("GetDefaultValues.php")
    io.reactivex.rxjava3.core.Single<DefaultValuesResponse> getDefaultValues(
            @retrofit2.http.Query("version") String version);

    @retrofit2.http.GET("GetBackingTrackPerformances.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getBackingTrackPerformances(
            @retrofit2.http.Query("trackId") String trackId);

    @retrofit2.http.GET("GetInteractiveDrumTracks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getInteractiveDrumTracks(
            @retrofit2.http.Query("genreId") String genreId);

    @retrofit2.http.GET("GetInteractiveDrumsPage.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getInteractiveDrumsPage();

    @retrofit2.http.GET("GetPlaylistBackingTracks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getPlaylistBackingTracks(
            @retrofit2.http.Query("playlistId") String playlistId);

    /**
     * Filters backing tracks by genre and musical key. Retrofit leaves out a query parameter whose
     * argument is null.
     */
    @retrofit2.http.GET("GetBackingTracks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getBackingTracks(
            @retrofit2.http.Query("genreId") String genreId,
            @retrofit2.http.Query("musicKey") String musicKey);

    @retrofit2.http.GET("GetSubGenres.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getSubGenres(
            @retrofit2.http.Query("genreId") String genreId);

    @retrofit2.http.GET("GetSoundPacks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getSoundPacks();
}
