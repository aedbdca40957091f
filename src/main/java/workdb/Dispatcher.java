/*
 * Routes many unrelated callbacks through one class, choosing behaviour from the kind code fixed
 * at construction and from target, which each method casts to the type it expects. The
 * single-result callbacks onSubscribe, onError and onSuccess switch on kind to update a
 * split-track list, an album page, a backing-track page, a playlist screen, a favourite fragment
 * or a drum screen. The other instance methods ignore kind and assume target was built for them: a
 * byte buffer, a work database, encoder settings, a trim-path list, a content-info builder, a
 * content resolver, an app bar layout, a search dialog, a web-message listener or a logging
 * component. Two static methods create and check the work-scheduling SQLite schema and use no
 * instance state. Each method trusts its cast, so an instance must only be used for the methods
 * its kind and target were made for.
 */
package workdb;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import modelloading.CachedUrlLoader;
import app.loader.DataFetcherFactory;
import resource.LoadRequest;
import modelloading.ResourceCallback;
import resource.ResourceResult;
import modelloading.SizedCache;

import viewcompat.ViewCompatCache;
import androidx.core.view.WindowInsetsCompat;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.download.MultiRoleHandler;
import app.home.adapter.TrackListAdapter;
import app.util.FileNameHelper;
import app.progress.ActivityHolder;
import app.proxy.IntentHelper;
import app.ralrerix.SearchDialogFragment;
import com.airbnb.lottie.animation.content.TrimPathContent;
import app.support2.AdLoader;
import app.ui.BackingTrackDetailFragment;
import app.worker.LogLevelSwitch;
import app.worker.LoggingWorker;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import android.content.ClipData;
import android.content.ContentResolver;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.iw;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.measurement.M1;
import com.google.android.gms.internal.play_billing.M0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.AlbumPageActivity;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.drummer.DrummerActivity;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import androidx.core.view.ContentInfoCompat;

import androidx.appcompat.widget.SearchView;

import app.compat.StringBuilderCompat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class Dispatcher implements SingleObserver, ResourceCallback, DataFetcherFactory,
        WebMessageListenerBoundaryInterface, viewcore.ContentBuilder, androidx.core.view.OnApplyWindowInsetsListener, SearchView.OnQueryTextListener {

    /**
     * Selects the branch in onSubscribe, onError and onSuccess; other methods never read it.
     */
    public final int kind;
    /**
     * Holds the object the active role works on; its runtime type depends on the constructor and
     * kind used, and every method casts it without checking.
     */
    public Object target;
    /** The insets last stored for the AppBarLayout target. */
    private WindowInsetsCompat lastInsets;

    /**
     * General form: the caller must pass a target whose type matches what the methods used with
     * this kind will cast it to.
     */
    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 18 and keeps the holder's target, cast to M0_2 so a wrong type fails here
     * rather than later.
     */
    public Dispatcher(app.audio.MainPresenter holder) {
        this.kind = 18;
        this.target = (M0_2) holder.target;
    }

    /**
     * Builds a default target from kind alone instead of taking one from the caller.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            // An empty list, the shape applyTransformsToPath casts target to.
            case 20:
                this.target = new ArrayList<>();
                return;
            // Kind 23 leaves target null, so any method that casts and uses target needs it
            // assigned first.
            case 23:
                return;
            // Every other kind gets a SizedCache created with the value 500.
            default:
                this.target = new SizedCache(500L);
                return;
        }
    }

    /**
     * Wraps the array without copying and caps reads at limit, so bytes past limit are invisible
     * to readShort.
     */
    public Dispatcher(byte[] data, int limit) {
        this.kind = 6;
        // limit() is called through Buffer so the base-class method is used
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data)
                .order(ByteOrder.BIG_ENDIAN))
                .limit(limit);
    }

    /**
     * Kind 10 wraps a platform ContentInfo.Builder, which setExtras, setLinkUri, setFlags and
     * build delegate to.
     */
    public Dispatcher(ClipData clip, int sourceIndex) {
        this.kind = 10;
        this.target = new ContentInfo.Builder(clip, sourceIndex);
    }

    /**
     * Creates every work table and index; IF NOT EXISTS makes repeat calls leave existing tables
     * and rows alone.
     */
    public static void createAllTables(SupportSQLiteDatabase db) {
        // Both keys point at WorkSpec with ON DELETE CASCADE, so removing a WorkSpec row also
        // removes each dependency row that names it on either side.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // The primary key is id, the column the other tables' foreign keys reference; nullable
        // columns are exactly those validateSchema marks not-null false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // Room keeps the schema identity hash in this table and compares it on open to detect a
        // changed schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with INSERT OR REPLACE, so rerunning overwrites the same single row
        // instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * This and the four methods below take their arguments and do nothing with them.
     */
    private final void skipFavoriteError(Throwable error) {
    }

    private final void skipFavoriteSubscribe(Disposable subscribeMsg) {
    }

    private final void skipAlbumSubscribe(Disposable subscribeMsg) {
    }

    private final void skipTrackSubscribe(Disposable subscribeMsg) {
    }

    private final void skipPlaylistsSubscribe(Disposable subscribeMsg) {
    }

    /**
     * Reads a big-endian short at an absolute offset; with bytes 0x01, 0x02 at offset 0 it returns
     * 258.
     */
    public short readShort(int offset) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // The buffer's position stays 0, so remaining() equals the limit; with limit 10, offset 8
        // passes (10 - 8 = 2) while offset 9 fails.
        if (buffer.remaining() - offset >= 2) {
            return buffer.getShort(offset);
        }
        // -1 is returned when fewer than two bytes lie between offset and the limit.
        return -1;
    }

    /**
     * Hands out ids from a counter stored under the key next_job_scheduler_id, wrapping to 0 when
     * the stored value falls outside 0..maxId.
     */
    public int nextJobSchedulerId(int maxId) {
        // Locks on the class, so concurrent callers in one process never read the same stored
        // counter.
        synchronized (Dispatcher.class) {
            WorkDatabase db = (WorkDatabase) this.target;
            db.beginTransaction();
            int id;
            try {
                // A missing row, as on first use, reads as null and is treated as 0, so the first
                // id handed out is 0 and 1 is stored.
                Long storedId = db.preferenceDao().getLongValue("next_job_scheduler_id");
                id = storedId != null ? storedId.intValue() : 0;
                // Stores the id after the current one; Integer.MAX_VALUE wraps to 0 instead of
                // overflowing to a negative number.
                int nextId = id == Integer.MAX_VALUE ? 0 : id + 1;
                // Inserting under the same key replaces the previous row, since key is the
                // Preference table's primary key.
                db.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", Long.valueOf(nextId)));
                db.setTransactionSuccessful();
            } finally {
                // Runs in finally so it follows beginTransaction() even when the read or the write throws.
                db.endTransaction();
            }

            // An out-of-range id resets the stored counter and yields 0
            if (id < 0 || id > maxId) {
                ((WorkDatabase) this.target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1L));
                // Example: with maxId 100 and 101 stored, 102 is written, then replaced by 1, and
                // 0 is returned; the next call returns 1.
                return 0;
            }
            return id;
        }
    }

    /**
     * Encodes object as JSON text using the encoder maps, fallback encoder and null handling held
     * in the target settings.
     */
    public String serialize(Object object) {
        StringWriter writer = new StringWriter();
        try {
            // Target must be the encoder configuration; each call creates a fresh writer context,
            // so calls share no encoding state.
            json.EncoderConfig settings = (json.EncoderConfig) this.target;
            json.JsonWriterContext encoder = new json.JsonWriterContext(writer,
                    settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder,
                    settings.ignoreNulls);
            // finish and flush must follow add, or text still buffered in the context would be
            // missing from the result.
            encoder.add(object);
            encoder.finish();
            encoder.writer.flush();
        } catch (IOException ignored) {
        }
        // On IOException the text written before the failure is returned, which may be empty.
        return writer.toString();
    }

    /**
     * Applies each visible trim-path entry in target to path, walking the list from the last
     * element to the first.
     */
    public void applyTransformsToPath(Path path) {
        ArrayList list = (ArrayList) this.target;
        // Starts at size - 1; an empty list leaves path unchanged.
        int i = list.size() - 1;
        while (i >= 0) {
            TrimPathContent source = (TrimPathContent) list.get(i);
            // Null and hidden entries are skipped without touching path.
            if (source != null && !source.isHidden()) {
                // Start and end are percentages scaled to fractions and offset is in degrees
                // scaled to turns: start 25, end 75, offset 90 become 0.25, 0.75 and 0.25.
                com.airbnb.lottie.utils.Utils.applyTrimPathIfNeeded(path,
                        source.getStart().getValue() / 100.0f,
                        source.getEnd().getValue() / 100.0f,
                        source.getOffset().getValue() / 360.0f);
            }
            i--;
        }
    }

    /**
     * Keeps each subscription so it can be disposed with the screen that owns it.
     */
    @Override
    public void onSubscribe(Disposable subscribeMsg) {
        switch (this.kind) {
            case 1:
                M1 m1 = (M1) this.target;
                // For kind 1 the target's x field is cast to a CompositeDisposable that collects
                // the subscription.
                CompositeDisposable subscriptionList = (CompositeDisposable) m1.x;
                subscriptionList.add(subscribeMsg);
                return;
            // Kinds 2, 12, 13 and 14 do not keep the subscription.
            case 2:
                return;
            case 12:
                return;
            case 13:
                return;
            case 14:
                return;
            // Any other kind, including ones given to unrelated constructors, treats target as a
            // DrummerActivity.
            default:
                DrummerActivity drummer = (DrummerActivity) this.target;
                drummer.subscriptions.add(subscribeMsg);
        }
    }

    /**
     * Reports a failed single result; the list-style screens only stop showing loading, so no
     * error text appears there.
     */
    @Override
    public void onError(Throwable t) {
        switch (this.kind) {
            case 1:
                M1 m1 = (M1) this.target;
                SplitTracksListActivity activity = (SplitTracksListActivity) m1.w;
                activity.setLoading(false);
                return;
            // Kind 2 ignores errors and leaves the fragment as it is.
            case 2:
                return;
            case 12:
                int i = AlbumPageActivity.noFlags;
                AlbumPageActivity album = (AlbumPageActivity) this.target;
                album.setLoading(false);
                return;
            case 13:
                int x = BackingTrackPageActivity.DEFAULT_RESULT;
                BackingTrackPageActivity track = (BackingTrackPageActivity) this.target;
                track.getClass();
                // An exception from hiding the progress bar is swallowed, so an error report never
                // throws from here.
                try {
                    track.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                return;
            case 14:
                int z = PlaylistsActivity.DEFAULT_INDEX;
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) this.target;
                playlistsActivity.setLoading(false);
                return;
            // The drum screen prints the stack trace and shows its error dialog.
            default:
                t.printStackTrace();
                int drumPosition = DrummerActivity.initialPosition;
                DrummerActivity drum = (DrummerActivity) this.target;
                drum.showErrorDialog();
        }
    }

    /**
     * Delivers a single result; the cast of object depends on kind: a list for 1, 12 and 14, a
     * Boolean for 2, 13 and the default.
     */
    @Override
    public void onSuccess(Object object) {
        switch (this.kind) {
            // Clears loading first so the spinner stops whether the list is empty or not.
            case 1:
                List bitmaps = (List) object;
                M1 m1 = (M1) this.target;
                ((SplitTracksListActivity) m1.w).setLoading(false);
                SplitTracksListActivity activity = (SplitTracksListActivity) m1.w;
                activity.getClass();
                HashMap eventProps = new HashMap();
                // A null or empty list hides the list view and shows the empty message with a
                // retry button; the event then records 0 tracks.
                if (bitmaps == null || bitmaps.isEmpty()) {
                    activity.recyclerView.setVisibility(View.GONE);
                    String emptyMsg = activity.getString(R.string.empty_list_msg_test);
                    activity.emptyMessage.setText(emptyMsg);
                    activity.emptyMessage.setVisibility(View.VISIBLE);
                    activity.retryButton.setVisibility(View.VISIBLE);
                    eventProps.put("number of tracks", "0");
                } else {
                    // Copies the result before handing it to the adapter, so the adapter holds its
                    // own list.
                    List splitTracks = new ArrayList(bitmaps);
                    activity.adapter = new TrackListAdapter(splitTracks, activity, null, null);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    // Orientation 1 is vertical and the final false keeps normal, not reversed,
                    // order.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
                    activity.recyclerView.setLayoutManager(layoutManager);
                    DividerItemDecoration divider = new DividerItemDecoration(activity, layoutManager.getOrientation());
                    activity.recyclerView.addItemDecoration(divider);
                    activity.recyclerView.setAdapter(activity.adapter);
                    eventProps.put("number of tracks", String.valueOf(bitmaps.size()));
                }
                // Sent on both branches, carrying the track count as a string, for example "7" for
                // seven tracks.
                MusicUtils.logAmplitudeEvent(activity, "Split Tracks list is opened", eventProps);
                return;
            // Kind 2 copies the favourite flag onto the fragment's track and refreshes the
            // favourite view from it.
            case 2:
                Boolean favorite = (Boolean) object;
                BackingTrackDetailFragment fragment = (BackingTrackDetailFragment) this.target;
                fragment.track.isFavorite = favorite;
                fragment.updateFavoriteVisibility();
                return;
            // Album result: shows the songs under a header row and may request an ad for short
            // lists.
            case 12:
                ArrayList songList = (ArrayList) object;
                int i = AlbumPageActivity.noFlags;
                AlbumPageActivity album = (AlbumPageActivity) this.target;
                album.setLoading(false);
                // The adapter list starts with a header bar 16 dp tall in the accent colour, so
                // song rows begin at adapter index 1.
                ArrayList allSongs = new ArrayList();
                allSongs.add(new com.zallatix.backtrackit.objects.BarStyle(
                        (int) MusicUtils2.dpToPx(16.0f, album),
                        album.getColor(R.color.colorAccent)));
                allSongs.addAll(songList);
                album.setLoading(false);
                // The page keeps the songs without the header, so album.songs sizes and indexes
                // are the song list's own.
                album.songs = songList;
                album.adapter = new TrackListAdapter(allSongs, album, null, null);
                album.songRecycler.setLayoutManager(new LinearLayoutManager(album, 1, false));
                album.songRecycler.setAdapter(album.adapter);
                // When the app flag is enabled no ad is requested.
                if (BacktrackitApp.instance.isFlagEnabled()) {
                    return;
                }
                ArrayList songs = album.songs;
                // Only albums with fewer than 16 songs request an ad: 10 songs load one, 16 do
                // not.
                if (songs == null || songs.size() >= 16) {
                    return;
                }
                // The holder built with code 14 and the album is passed as the ad-load callback.
                AdLoader adLoader = AdLoader.getInstance();
                ActivityHolder holder = new ActivityHolder(14, album);
                adLoader.getClass();
                AdLoader.loadAd(album, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", holder);
                return;
            // Kind 13 copies the favourite flag onto the page's track and rebuilds the menu to
            // match it.
            case 13:
                Boolean favorite2 = (Boolean) object;
                BackingTrackPageActivity page = (BackingTrackPageActivity) this.target;
                page.backingTrack.isFavorite = favorite2;
                page.updateMenu();
                return;
            // Playlist result: shows the tracks or an empty message and puts the count in the
            // title.
            case 14:
                ArrayList songs7 = (ArrayList) object;
                int x = PlaylistsActivity.DEFAULT_INDEX;
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) this.target;
                playlistsActivity.setLoading(false);
                // Counted before the copy below; the copy holds the same elements, so both sizes
                // agree.
                int tracksCount = songs7.size();
                ArrayList playlistItems = new ArrayList();
                playlistItems.addAll(songs7);
                playlistsActivity.setLoading(false);
                // An empty result sets the title count to 0, hides the list and shows the
                // empty-playlist text.
                if (playlistItems.isEmpty()) {
                    playlistsActivity.updateTitle(0);
                    playlistsActivity.recyclerView.setVisibility(View.GONE);
                    playlistsActivity.emptyView.setText(
                            playlistsActivity.getString(R.string.playlist_empty_title));
                    playlistsActivity.emptyView.setVisibility(View.VISIBLE);
                    playlistsActivity.setLoading(false);
                    return;
                }
                // The adapter gets the copied list, not the result list itself.
                playlistsActivity.adapter = new TrackListAdapter(playlistItems, playlistsActivity, null, null);
                playlistsActivity.recyclerView.setVisibility(View.VISIBLE);
                playlistsActivity.recyclerView.setAdapter(playlistsActivity.adapter);
                // On this branch the list is non-empty, so the empty view is hidden and the title
                // shows, for example, 5 for five tracks.
                if (tracksCount > 0) {
                    playlistsActivity.emptyView.setVisibility(View.GONE);
                }
                playlistsActivity.updateTitle(tracksCount);
                return;
            // Default kind: the Boolean says whether the drum player is ready.
            default:
                Boolean playerReady = (Boolean) object;
                DrummerActivity drummerActivity = (DrummerActivity) this.target;
                // When ready, the loading bar is hidden and the play, next, loop and speed
                // controls are shown before the player is set up.
                if (playerReady.booleanValue()) {
                    drummerActivity.loadingBar.setVisibility(View.GONE);
                    drummerActivity.playPauseButton.setVisibility(View.VISIBLE);
                    drummerActivity.nextButton.setVisibility(View.VISIBLE);
                    drummerActivity.loopButton.setVisibility(View.VISIBLE);
                    drummerActivity.speedButton.setVisibility(View.VISIBLE);
                    drummerActivity.setupPlayer();
                    return;
                }
                // A false result shows the error dialog and leaves the controls as they were.
                int i2 = DrummerActivity.initialPosition;
                drummerActivity.showErrorDialog();
        }
    }

    /**
     * Compares each work table in the open database with the expected definition, in the order the
     * tables are created, and returns at the first mismatch.
     */
    public static RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase event) {
        // Each column entry gives name, type, not-null flag and its position in the primary key, 0
        // when not part of it, so Dependency's key orders work_spec_id before prerequisite_id.
        HashMap deps = new HashMap(2);
        deps.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        deps.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1));
        HashSet depFks = new HashSet(2);
        depFks.add(new TableInfo.ForeignKey(
                "WorkSpec", "CASCADE", "CASCADE",
                Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        depFks.add(new TableInfo.ForeignKey(
                "WorkSpec", "CASCADE", "CASCADE",
                Arrays.asList(new String[]{"prerequisite_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet depIndices = new HashSet(2);
        depIndices.add(new TableInfo.Index(
                "index_Dependency_work_spec_id", false, Arrays.asList(new String[]{"work_spec_id"})));
        depIndices.add(new TableInfo.Index(
                "index_Dependency_prerequisite_id", false, Arrays.asList(new String[]{"prerequisite_id"})));
        // Expected columns, foreign keys and indices together must equal what TableInfo.read
        // finds, or validation fails for this table.
        TableInfo expectedDep = new TableInfo("Dependency", deps, depFks, depIndices);
        TableInfo actualDep = TableInfo.read(event, "Dependency");
        // The failure message shows the expected and found table descriptions for the mismatching
        // table.
        if (!expectedDep.equals(actualDep)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n"
                            + expectedDep + "\n Found:\n" + actualDep);
        }

        HashMap workSpec = new HashMap(25);
        workSpec.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        workSpec.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        workSpec.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1));
        workSpec.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1));
        workSpec.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, 1));
        workSpec.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, 1));
        workSpec.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1));
        workSpec.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1));
        workSpec.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1));
        workSpec.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1));
        workSpec.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1));
        workSpec.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
        workSpec.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1));
        workSpec.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
        workSpec.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
        workSpec.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1));
        workSpec.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
        workSpec.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1));
        workSpec.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1));
        workSpec.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1));
        workSpec.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
        workSpec.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
        workSpec.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
        workSpec.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
        workSpec.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1));
        // WorkSpec is referenced by the other tables but declares no foreign keys of its own, so
        // an empty set is expected.
        HashSet workSpecFks = new HashSet(0);
        HashSet workSpecIndices = new HashSet(2);
        workSpecIndices.add(new TableInfo.Index(
                "index_WorkSpec_schedule_requested_at", false, Arrays.asList(new String[]{"schedule_requested_at"})));
        workSpecIndices.add(new TableInfo.Index(
                "index_WorkSpec_period_start_time", false, Arrays.asList(new String[]{"period_start_time"})));
        TableInfo expectedWorkSpec = new TableInfo("WorkSpec", workSpec, workSpecFks, workSpecIndices);
        TableInfo actualWorkSpec = TableInfo.read(event, "WorkSpec");
        if (!expectedWorkSpec.equals(actualWorkSpec)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n"
                            + expectedWorkSpec + "\n Found:\n" + actualWorkSpec);
        }

        HashMap workTag = new HashMap(2);
        workTag.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        workTag.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
        HashSet workTagFks = new HashSet(1);
        workTagFks.add(new TableInfo.ForeignKey(
                "WorkSpec", "CASCADE", "CASCADE",
                Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workTagIndices = new HashSet(1);
        workTagIndices.add(new TableInfo.Index(
                "index_WorkTag_work_spec_id", false, Arrays.asList(new String[]{"work_spec_id"})));
        TableInfo expectedWorkTag = new TableInfo("WorkTag", workTag, workTagFks, workTagIndices);
        TableInfo actualWorkTag = TableInfo.read(event, "WorkTag");
        if (!expectedWorkTag.equals(actualWorkTag)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n"
                            + expectedWorkTag + "\n Found:\n" + actualWorkTag);
        }

        HashMap systemIdInfo = new HashMap(2);
        systemIdInfo.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        systemIdInfo.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, 1));
        HashSet systemIdInfoFks = new HashSet(1);
        systemIdInfoFks.add(new TableInfo.ForeignKey(
                "WorkSpec", "CASCADE", "CASCADE",
                Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet systemIdInfoIndices = new HashSet(0);
        TableInfo expectedSystemIdInfo = new TableInfo("SystemIdInfo", systemIdInfo, systemIdInfoFks, systemIdInfoIndices);
        TableInfo actualSystemIdInfo = TableInfo.read(event, "SystemIdInfo");
        if (!expectedSystemIdInfo.equals(actualSystemIdInfo)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n"
                            + expectedSystemIdInfo + "\n Found:\n" + actualSystemIdInfo);
        }

        HashMap workName = new HashMap(2);
        workName.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        workName.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
        HashSet workNameFks = new HashSet(1);
        workNameFks.add(new TableInfo.ForeignKey(
                "WorkSpec", "CASCADE", "CASCADE",
                Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workNameIndices = new HashSet(1);
        workNameIndices.add(new TableInfo.Index(
                "index_WorkName_work_spec_id", false, Arrays.asList(new String[]{"work_spec_id"})));
        TableInfo expectedWorkName = new TableInfo("WorkName", workName, workNameFks, workNameIndices);
        TableInfo actualWorkName = TableInfo.read(event, "WorkName");
        if (!expectedWorkName.equals(actualWorkName)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n"
                            + expectedWorkName + "\n Found:\n" + actualWorkName);
        }

        HashMap workProgress = new HashMap(2);
        workProgress.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        workProgress.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, 1));
        HashSet workProgressFks = new HashSet(1);
        workProgressFks.add(new TableInfo.ForeignKey(
                "WorkSpec", "CASCADE", "CASCADE",
                Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workProgressIndices = new HashSet(0);
        TableInfo expectedWorkProgress = new TableInfo("WorkProgress", workProgress, workProgressFks, workProgressIndices);
        TableInfo actualWorkProgress = TableInfo.read(event, "WorkProgress");
        if (!expectedWorkProgress.equals(actualWorkProgress)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n"
                            + expectedWorkProgress + "\n Found:\n" + actualWorkProgress);
        }

        HashMap preference = new HashMap(2);
        preference.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        preference.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
        HashSet preferenceFks = new HashSet(0);
        HashSet preferenceIndices = new HashSet(0);
        TableInfo expectedPreference = new TableInfo("Preference", preference, preferenceFks, preferenceIndices);
        TableInfo actualPreference = TableInfo.read(event, "Preference");
        if (!expectedPreference.equals(actualPreference)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "Preference(androidx.work.impl.model.Preference).\n Expected:\n"
                            + expectedPreference + "\n Found:\n" + actualPreference);
        }
        // room_master_table is not checked here; only the work tables decide the result.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Text changes trigger nothing; returning false leaves the search view to its default
     * handling.
     */
    @Override
    public boolean onQueryTextChange(String held) {
        return false;
    }

    /**
     * Searches only for queries longer than three characters: "abcd" searches, "abc" shows a toast
     * instead.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        int length = query.length();
        SearchDialogFragment searchDialog = (SearchDialogFragment) this.target;
        if (length > 3) {
            searchDialog.searchSong(query);
        } else {
            MusicUtils2.showToast(searchDialog.getContext(), 0, "Please input a valid query");
        }
        // Returns false in both branches, so the search view also runs its default submit action.
        return false;
    }

    /**
     * The four content-info methods below forward to the platform builder held by kind 10
     * instances.
     */
    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.target).setExtras(bundle);
    }

    /**
     * Builds the platform ContentInfo and wraps it as the compat type callers expect.
     */
    @Override
    public ContentInfoCompat build() {
        ContentInfo contentInfo = ((ContentInfo.Builder) this.target).build();
        return ContentInfoCompat.toContentInfoCompat(contentInfo);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.target).setFlags(flags);
    }

    /**
     * Returns a Glide fetcher that opens the given uri as a stream through the target
     * ContentResolver.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher createDataFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    /**
     * Tracks insets for the target app bar and updates its drawing flag and layout only when the
     * stored insets change.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap m = ViewCompatCache.viewMap;
        // When the bar does not fit system windows the insets are stored as null, so inset changes
        // alone do not alter it.
        WindowInsetsCompat newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        // Equal insets skip the update, so repeated identical dispatches never request another
        // layout.
        if (!Objects.equals(this.lastInsets, newInsets)) {
            this.lastInsets = newInsets;
            boolean willNotDraw = true;
            // The bar draws only when a status bar foreground is set and the top inset is positive;
            // otherwise it is marked will-not-draw.
            if (!(appBarLayout.getStatusBarForeground() != null && newInsets != null
                    && newInsets.getSystemWindowInsetTop() > 0)) {
                willNotDraw = false;
            }
            // A layout request follows so the new insets are taken into account on the next pass.
            appBarLayout.setWillNotDraw(!willNotDraw);
            appBarLayout.requestLayout();
        }
        // The insets are passed on unchanged and not consumed.
        return insets;
    }

    /**
     * Handles a message posted from web content: wraps its ports, reads its payload, then acts on
     * a JSON command naming a session.
     */
    @Override
    public void onPostMessage(WebView view, InvocationHandler messageObject, Uri sourceOrigin,
                              boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface message = (WebMessageBoundaryInterface) IntentHelper.castTo(
                WebMessageBoundaryInterface.class, messageObject);

        // Each port handler becomes a MultiRoleHandler of kind 6 around the port boundary object,
        // in the same order as received.
        InvocationHandler[] portIhns = message.getPorts();
        MultiRoleHandler[] ports = new MultiRoleHandler[portIhns.length];
        for (int i = 0; i < portIhns.length; i++) {
            InvocationHandler ihn = portIhns[i];
            MultiRoleHandler port = new MultiRoleHandler(6, false);
            port.target = (WebMessagePortBoundaryInterface) IntentHelper.castTo(
                    WebMessagePortBoundaryInterface.class, ihn);
            ports[i] = port;
        }

        launch.BillingResult data;
        // With payload support, type 0 is read as a string and type 1 as an array buffer; any
        // other type gives null and the message is dropped.
        if (showSelection.ConsentManager.payloadFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) IntentHelper.castTo(
                    WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                data = type != 1 ? null : new launch.BillingResult(payload.getAsArrayBuffer());
            } else {
                data = new launch.BillingResult(payload.getAsString());
            }
        } else {
            // Without payload support the message is read through its plain string data accessor.
            data = new launch.BillingResult(message.getData());
        }

        if (data == null) {
            return;
        }

        // The reply proxy peer is fetched or created before the message is parsed; it is not used
        // further in this method.
        JsReplyProxyBoundaryInterface replyBoundary = (JsReplyProxyBoundaryInterface) IntentHelper.castTo(
                JsReplyProxyBoundaryInterface.class, replyProxy);
        showSelection.ReplyProxyPeer replyProxyAdapter = (showSelection.ReplyProxyPeer) replyBoundary.getOrCreatePeer(
                new tasks.IndexedCallable(3, replyBoundary));

        gu webMessageListener = (gu) this.target;
        int expectedType = 0;
        int actualType = data.dataType;
        // Only string data, type 0, continues; array-buffer data throws IllegalStateException
        // here.
        if (actualType != expectedType) {
            String expectedName = expectedType != 0 ? expectedType != 1 ? "Unknown" : "ArrayBuffer" : "String";
            String actualName = actualType != 0 ? actualType != 1 ? "Unknown" : "ArrayBuffer" : "String";
            throw new IllegalStateException(
                    FileNameHelper.concat(new StringBuilder("Wrong data accessor type detected. "),
                            actualName, " expected, but got ", expectedName));
        }

        String jsonString = data.text;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing method key or data.adSessionId throws JSONException, which the catch below
            // logs instead of propagating.
            String methodName = jsonObject.getString("method");
            String adSessionId = jsonObject.getJSONObject("data").getString("adSessionId");
            boolean isStartSession = methodName.equals("startSession");

            // startSession passes the session id to the service's a method and returns.
            iw service = (iw) webMessageListener.w;
            if (isStartSession) {
                service.a(adSessionId);
                return;
            }
            // finishSession looks the id up in the service's d map, calls c on a found entry and
            // removes it; an unknown id and any other method name do nothing.
            if (methodName.equals("finishSession")) {
                ew session = (ew) service.d.get(adSessionId);
                if (session != null) {
                    session.c();
                    service.d.remove(adSessionId);
                }
            }
        } catch (JSONException e) {
            // Parse failures are logged with a fixed message and the message is otherwise ignored.
            oo.l(e, "Error parsing JS message in JavaScriptSessionService.");
        }
    }

    /**
     * Advertises the listener and array-buffer features that this listener handles.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Ignores the request and returns a CachedUrlLoader built around this instance.
     */
    @Override
    public ResourceResult createFactory(LoadRequest request) {
        return new CachedUrlLoader(this);
    }

    /**
     * Picks a log channel from the level and flags, then logs methodName with the arguments in
     * args.
     */
    public void logEvent(int logType, String methodName, List args, boolean logToRemoveAd,
                         boolean isAdAvailable) {
        // The raw level is turned into an index, then into a level code through the switch's
        // lookup table; unmatched codes fall to the info channel.
        int type = LogLevelSwitch.levelIndex[StringBuilderCompat.indexOf(logType)];
        measurement.LoggingComponent component = (LoggingWorker) this.target;
        app.worker.LogChannel logger;
        switch (type) {
            case 1:
                logger = component.getLog().debug;
                break;
            case 2:
                // For errors, and warnings below, logToRemoveAd takes precedence over
                // isAdAvailable, which takes precedence over the plain channel.
                logger = logToRemoveAd ? component.getLog().flaggedError
                        : isAdAvailable ? component.getLog().availableError : component.getLog().error;
                break;
            case 3:
                logger = logToRemoveAd ? component.getLog().flaggedWarning
                        : isAdAvailable ? component.getLog().availableWarning : component.getLog().warning;
                break;
            case 4:
                logger = component.getLog().verbose;
                break;
            default:
                logger = component.getLog().info;
                break;
        }
        // One, two or three arguments use the matching call; zero or more than three log only the
        // method name and drop the arguments.
        int argCount = args.size();
        if (argCount == 1) {
            logger.logValue(args.get(0), methodName);
        } else if (argCount == 2) {
            logger.logPair(methodName, args.get(0), args.get(1));
        } else if (argCount != 3) {
            logger.log(methodName);
        } else {
            logger.logTriple(methodName, args.get(0), args.get(1), args.get(2));
        }
    }
}
