/*
 * Plain holder with getters; fields absent from the JSON stay null, and tempo stays 0.
 */
package com.zallatix.backtrackit.data.songanalyser;

/**
 * One key/tempo analysis result from the song-analysis server; Gson fills the fields by name.
 */
public final class SearchResult {
    public String songTitle;
    public String artistName;
    public String key;
    public int tempo;
    public String albumImageUrl;
    public String url;

    public String getSongTitle() {
        return songTitle;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getKey() {
        // A missing key reads as an empty string, so callers can use it without a null check; the
        // other text getters may return null.
        return key == null ? "" : key;
    }

    public int getTempo() {
        return tempo;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public String getUrl() {
        return url;
    }
}
