package com.zallatix.backtrackit.data;

import J6.ResponseBody;

import Y6.Response;

/**
 * Retrofit endpoints. Most return the raw body so the caller can parse it and cache the text
 * itself.
 */
public interface BacktrackApi {
    @b7.GET("GetHomePageV11.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getHomePage(
            @b7.Query("instrument") String instrument,
            @b7.Query("country") String country,
            @b7.Query("appVersion") String appVersion);

    /**
     * Only this endpoint is parsed directly by the converter, so its result is not cached as raw
     * text.
     */
    @b7.GET("GetDefaultValues.php")
    io.reactivex.rxjava3.core.Single<DefaultValuesResponse> getDefaultValues(
            @b7.Query("version") String version);

    @b7.GET("GetBackingTrackPerformances.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getBackingTrackPerformances(
            @b7.Query("trackId") String trackId);

    @b7.GET("GetInteractiveDrumTracks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getInteractiveDrumTracks(
            @b7.Query("genreId") String genreId);

    @b7.GET("GetInteractiveDrumsPage.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getInteractiveDrumsPage();

    @b7.GET("GetPlaylistBackingTracks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getPlaylistBackingTracks(
            @b7.Query("playlistId") String playlistId);

    @b7.GET("GetBackingTracks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getBackingTracks(
            @b7.Query("genreId") String genreId,
            @b7.Query("musicKey") String musicKey);

    @b7.GET("GetSubGenres.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getSubGenres(
            @b7.Query("genreId") String genreId);

    @b7.GET("GetSoundPacks.php")
    io.reactivex.rxjava3.core.Single<Response<ResponseBody>> getSoundPacks();
}
