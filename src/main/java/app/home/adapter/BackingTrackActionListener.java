/*
 * Declares the callbacks that rows and screens use to report user actions, such as taps on tracks,
 * playlists, loops, chords, genres and musicians, plus cancel, refresh, search and download
 * requests. Every method is a default with an empty body, so an implementer overrides only the
 * events it handles and any other event does nothing. Within these files, SectionAdapter receives
 * one implementation and hands it to the view holders it creates.
 */
package app.home.adapter;

import com.zallatix.backtrackit.data.BackingTrackPerformance;
import com.zallatix.backtrackit.data.Previewable;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.Musician;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

public interface BackingTrackActionListener {
    default void onPlaylistClicked(Playlist playlist) {
    }

    default void onItemSelected(Album album) {
    }

    default void onPerformanceClicked(BackingTrackPerformance performance) {
    }

    default void onBackingTrackClicked(BackingTrack backingTrack) {
    }

    default void onCancel() {
    }

    default void onMoreClicked() {
    }

    default void onBackingTrackPlay(BackingTrack backingTrack) {
    }

    default void onLoopClicked(Loop loop) {
    }

    default void onSplitResult(SplitTrackResult result) {
    }

    default void onDrumTrackClicked(InteractiveDrumTrack track) {
    }

    default void onLoopDeleted(Loop loop) {
    }

    default void onChordClicked(Chord chord) {
    }

    default void onClose() {
    }

    default void onPlaylistPlay(Playlist playlist) {
    }

    default void onRefresh() {
    }

    default void onTextSubmitted(String string) {
    }

    default void onSongFileClicked(SongFile songFile) {
    }

    default void onMusicianClicked(Musician musician) {
    }

    default void onGenreClicked(Genre genre) {
    }

    default void onBackingTrackDeleted(BackingTrack track) {
    }

    default void onAddClicked() {
    }

    default void onSearchClicked() {
    }

    default void onSplitTrackSaved(SplitTrackResult result) {
    }

    /**
     * Takes a single Artist, not a collection, despite the parameter name.
     */
    default void onFilterChanged(Artist artists) {
    }

    default void onRefreshRequested() {
    }

    default void onDrumTrackPlay(InteractiveDrumTrack track) {
    }

    default void onDownloadClicked() {
    }

    default void onDrumGenreClicked(InteractiveDrumGenre genre) {
    }

    default void onBackingTracksPlaylistClicked(BackingTracksPlaylist backingTracksPlaylist) {
    }

    default void onSongFileDownload(SongFile songFile) {
    }

    default void addSongToQueue(SongFile songFile) {
    }

    /**
     * Receives the pair as two separate strings rather than numbers, so any parsing or checking is
     * left to the implementer.
     */
    default void onPairSelected(String num, String den) {
    }

    default void onBackingTrackShare(BackingTrack backingTrack) {
    }

    default void onUrlClicked(String url) {
    }

    /**
     * The argument is a whole Previewable object, not an identifier string.
     */
    default void onProfileClicked(Previewable uuid) {
    }
}
