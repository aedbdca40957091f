/*
 * Drives the playlist screens under Robolectric: creating, filling, renaming and deleting a
 * playlist, reordering its songs, adding a song from a song's action sheet, and adding device
 * songs through the song picker. Before each test the RxJava IO scheduler is replaced by the
 * trampoline, so database tasks subscribed on it run on the calling thread before the click that
 * started them returns. After each test the plugins are reset. idle() then drains the paused main
 * looper so that posted UI work and fragment transactions settle before any assertion. Playlist
 * contents are always read back with PlaylistTask straight from the database rather than from the
 * views.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.database.DatabaseHelper;
import app.database.PlaylistSongsTask;
import app.database.PlaylistTask;
import app.ui.PlaylistFragment;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.songspage.SongsListActivityTest;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsActivityTest {

    @Before
    public void runBackgroundWorkInPlace() {
        // Trampoline runs each IO subscription in place. Without it the asserts after a click
        // would race background threads and see the database before the write.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Resets the plugins so the scheduler override does not leak into later test classes
        // running in the same JVM.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs every message already queued on the paused main looper. Messages posted with a
        // delay stay queued, which is why some tests use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the name into the dialog's filename field and presses its create_new_list button. The
     * tests use the same pair of views for the new-playlist, rename and delete dialogs.
     */
    private static void fillAndConfirm(AlertDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.filename)).setText(text);
        dialog.findViewById(R.id.create_new_list).performClick();
        idle();
    }

    /**
     * Opens the per-playlist action sheet tagged "playlistdialog" and taps the given action. The
     * idle before the lookup is needed because showing the fragment is a transaction that only
     * commits when the looper runs; otherwise findFragmentByTag returns null.
     */
    private static void choose(PlaylistsActivity activity, Playlist playlist, int action) {
        activity.onPlaylistClicked(playlist);
        idle();
        PlaylistFragment fragment = (PlaylistFragment)
                activity.getSupportFragmentManager().findFragmentByTag("playlistdialog");
        fragment.getView().findViewById(action).performClick();
        idle();
    }

    @Test
    public void aPlaylistIsCreatedFilledRenamedAndDeleted() throws Exception {
        // The application's shared helper, so rows written here are the ones the activity reads.
        DatabaseHelper helper = BacktrackitApp.databaseHelper;
        PlaylistsActivity activity = Robolectric.buildActivity(PlaylistsActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.fab).performClick();
        // The dialog opened by the fab is held in toolbarItem. Renaming uses searchItem, and
        // deletion uses fabItem.
        fillAndConfirm(activity.toolbarItem, "Warm-up");
        // The list starts empty, so the only playlist is at position 0.
        Playlist playlist = (Playlist) activity.adapter.items.get(0);
        assertEquals("Warm-up", playlist.title);

        SongFile song = new SongFile();
        song.title = "Etude";
        // A real temporary file gives the song a path backed by a file on disk.
        song.setPath(java.io.File.createTempFile("etude", ".mp3").getPath());
        helper.getSongFileDao().create(song);
        BackingTrack track = new BackingTrack();
        track.trackID = "42";
        track.title = "Slow blues in A";
        // Mixes a stored SongFile and a BackingTrack in one call. The read-back below casts each
        // entry to SongFile and expects both titles in insertion order.
        new PlaylistSongsTask(helper, playlist, Arrays.asList(song, track)).call();
        List<String> titles = new ArrayList<>();
        for (Object file : (List) new PlaylistTask(helper, playlist, 1).call()) titles.add(((SongFile) file).title);
        assertEquals(Arrays.asList("Etude", "Slow blues in A"), titles);

        // Play hands the playlist to a service through an intent with the PLAY action; it does not
        // open an activity.
        choose(activity, playlist, R.id.playAction);
        assertEquals("com.zallatix.backtrackit.event.PLAY", shadowOf(activity).getNextStartedService().getAction());

        choose(activity, playlist, R.id.editNameAction);
        fillAndConfirm(activity.searchItem, "Scales");
        // The rename is checked in the database by the playlist's id, not only in the list.
        assertEquals("Scales", ((Playlist) helper.getPlaylistDao().queryForId(playlist.mId)).title);

        choose(activity, playlist, R.id.deletePlaylistAction);
        assertEquals(View.GONE, activity.fabItem.findViewById(R.id.btnDlgYes).getVisibility()); // Delete and Cancel only
        // The delete dialog's confirm is the create_new_list button.
        activity.fabItem.findViewById(R.id.create_new_list).performClick();
        idle();
        // Deleting the playlist also removes its song links, so both the playlist table and the
        // join table end up empty.
        assertTrue(helper.getPlaylistDao().queryForAll().isEmpty());
        assertTrue(helper.getSongPlaylistDao().queryForAll().isEmpty());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void songsReorderedInAPlaylistAreSavedInTheirNewOrder() throws Exception {
        DatabaseHelper helper = BacktrackitApp.databaseHelper;
        Playlist playlist = new Playlist();
        playlist.title = "Set list";
        // The playlist is created through the DAO, so the test can open PlaylistActivity directly
        // with it in the "playlist" extra.
        helper.getPlaylistDao().create(playlist);
        List<SongFile> songs = new ArrayList<>();
        for (String title : new String[] {"Intro", "Outro"}) {
            SongFile song = new SongFile();
            song.title = title;
            helper.getSongFileDao().create(song);
            songs.add(song);
        }
        new PlaylistSongsTask(helper, playlist, songs).call();

        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class,
                new Intent().putExtra("playlist", playlist)).setup().get();
        idle();
        // Before editing, Done is hidden and the group toggle offers grouping by tempo.
        assertFalse(activity.doneItem.isVisible());
        assertEquals("Group by Tempo", activity.groupToggleItem.getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // Moves Intro below Outro in the adapter only. The new order reaches the database after
        // action_done, so the read-back must come after Done and the idle.
        activity.songAdapter.onItemMove(0, 1);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        idle();
        List<String> titles = new ArrayList<>();
        for (Object file : (List) new PlaylistTask(helper, playlist, 1).call()) titles.add(((SongFile) file).title);
        assertEquals(Arrays.asList("Outro", "Intro"), titles);
    }

    @Test
    public void songsAreAddedFromASongsMenu() throws Exception {
        DatabaseHelper helper = BacktrackitApp.databaseHelper;
        Playlist playlist = new Playlist();
        playlist.title = "Practice";
        helper.getPlaylistDao().create(playlist);
        List<SongFile> songs = new ArrayList<>();
        for (String title : new String[] {"Etude", "Waltz"}) {
            SongFile song = new SongFile();
            song.title = title;
            song.setPath(java.io.File.createTempFile(title, ".mp3").getPath());
            helper.getSongFileDao().create(song);
            songs.add(song);
        }

        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class,
                new Intent().putExtra("playlist", playlist)).setup().get();
        idle();
        // Opens the song's action sheet. The sheet is then found by its type among all fragments,
        // not by a tag.
        activity.onSongFileClicked(songs.get(0));
        idle();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Clicking the sheet's playButton is expected to open the activity's popup list of
            // playlists.
            if (fragment instanceof app.ui.SongActionsFragment) ((app.ui.SongActionsFragment) fragment).playButton.performClick();
        }
        idle();
        androidx.recyclerview.widget.RecyclerView list = activity.popupHelper.recyclerView;
        // The popup's RecyclerView gets no layout pass by itself here. Measuring it and laying it
        // out at 480 by 800 creates its child views, so row 0 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        idle();
        List<String> titles = new ArrayList<>();
        for (Object file : (List) new PlaylistTask(helper, playlist, 1).call()) titles.add(((SongFile) file).title);
        // Only the clicked song is added; Waltz stays out.
        assertEquals(Arrays.asList("Etude"), titles);
    }

    @Test
    public void aNewPlaylistGetsTheDevicesSongsFromItsAddButtonOnAFreshInstall() throws Exception {
        // Fakes two device audio rows through SongsListActivityTest's helper. The meaning of each
        // column is set by that helper.
        SongsListActivityTest.deviceSongs(
                new Object[] {"Blue.mp3", "Blue", "Joni", "Blue", "1", 5L, "/sdcard/Music/Blue.mp3"},
                new Object[] {"River.mp3", "River", "Joni", "Blue", "3", 5L, "/sdcard/Music/River.mp3"});
        PlaylistsActivity playlists = Robolectric.buildActivity(PlaylistsActivity.class).setup().get();
        idle();
        playlists.findViewById(R.id.fab).performClick();
        fillAndConfirm(playlists.toolbarItem, "Warm-up");
        // Advances the clock by two seconds so delayed work from the create flow runs; a plain
        // idle would leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        playlists.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities without launching them, so each intent is
        // replayed into a freshly built activity.
        Intent open = shadowOf(playlists).getNextStartedActivity();
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, open).setup().get();
        idle();

        activity.fabSecondary.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectSongsActivity select = Robolectric.buildActivity(SelectSongsActivity.class, pick).setup().get();
        // The picker's device songs load after a delay, hence the two-second advance before
        // counting rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, select.songAdapter.getCount());
        // Row 1's title is checked before it is ticked, so a change in row order fails here rather
        // than at the read-back.
        android.view.View row = select.songAdapter.getView(1, null, select.songList);
        assertEquals("River", ((android.widget.TextView) row.findViewById(R.id.song_name)).getText().toString());
        ((android.widget.CheckBox) row.findViewById(R.id.item_checkbox)).setChecked(true);
        select.doneButton.performClick();
        idle();
        assertTrue(select.isFinishing());
        List<String> titles = new ArrayList<>();
        // The playlist is taken from the intent that opened PlaylistActivity, so its id is the one
        // that screen used.
        for (Object file : (List) new PlaylistTask(BacktrackitApp.databaseHelper, (Playlist) open.getParcelableExtra("playlist"), 1).call()) titles.add(((SongFile) file).title);
        assertEquals(Arrays.asList("River"), titles);
    }
}
