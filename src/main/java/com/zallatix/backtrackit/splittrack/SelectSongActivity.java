/*
 * Shows a list of songs for the track splitter and hands the picked one back to the calling
 * activity as a result. onCreate reads a size limit from remote config and sets up the views. It
 * then loads the list on an IO thread and delivers the result on the main thread. A row tap
 * returns the chosen SongFile under songFile. A file delivered through a result for request code 1
 * is first copied to the cache and returned as a path under filePath. Both routes must pass
 * isValidSongFile, which checks size and extension and shows a toast on rejection.
 */
package com.zallatix.backtrackit.splittrack;

import config.RemoteConfig;
import common.SongsLoader;

import app.text.ChordTextFormatter;

import app.audio.ActionClickListener;
import app.audio.DispatchingHandler;
import app.audio.MainPresenter;

import app.home.adapter.SongListAdapter;
import app.home.adapter.SongSelectionCallback;

import app.ui.StatusBarUtils;

import analytics.ComponentAdapter;

import kotlin.io.CloseableKt;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.reactive.Subscription;

import app.prefs.PreferencesHolder;

import io.reactivex.rxjava3.core.Single;


import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.zallatix.backtrackit.objects.SongFile;

import java.io.File;
import java.util.List;

public class SelectSongActivity extends AppCompatActivity implements SongSelectionCallback {
    public View progressView;
    public View emptyView;
    public SongListAdapter songAdapter;
    public ListView songList;
    public Subscription subscription;
    public List<SongFile> songs;
    public long maxFileSize;

    /**
     * Matched as plain name suffixes, so a name ending in these letters passes even without a dot
     * before them.
     */
    public static final String[] supportedExtensions = {"wav", "mp3", "flac", "opus", "m4a"};

    /**
     * Returns false for a null path without any toast. The size limit is checked only when the
     * file exists, so a missing file with a listed extension still passes. Otherwise the first
     * failing check shows a toast, logs an event and returns false.
     */
    public final boolean isValidSongFile(SelectSongActivity activity, String str) {
        String lowerCase;
        if (str == null) {
            return false;
        }
        File file = new File(str);
        // For example, with a configured value of 1, maxFileSize is 52428800 bytes and a
        // 60000000-byte file is rejected here.
        if (file.exists() && file.length() > this.maxFileSize) {
            MusicUtils2.showToast(activity, 0, "The song file is too large. Cannot process it. It should be less than 50 MB.");
            MusicUtils.logEvent2(activity, "Track Splitter File Size too Large");
            return false;
        }
        lowerCase = file.getName().toLowerCase();
        for (String extension : supportedExtensions) {
            if (lowerCase.endsWith(extension)) {
                return true;
            }
        }
        MusicUtils2.showToast(activity, 0, "The song file format is not supported. Please use mp3, wav or flac files.");
        MusicUtils.logEvent2(activity, "Track Splitter File Format Unsupported");
        return false;
    }

    public final void setProgressVisible(boolean visible) {
        this.progressView.setVisibility(visible ? 0 : 8);
    }

    @Override
    public final void onSongIconClicked(int position) {
    }

    @Override
    public final void onSongRowClicked(int position) {
        SongFile songFile = this.songs.get(position);
        if (isValidSongFile(this, songFile.getPath())) {
            Intent intent = new Intent();
            // This result carries the SongFile object under songFile, unlike the path string
            // returned from onActivityResult.
            intent.putExtra("songFile", songFile);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 with RESULT_OK and non-null data is handled; a cancelled or other
        // result is ignored.
        if (requestCode == 1 && resultCode == -1 && intent != null) {
            Uri uri = intent.getData();
            String filePath = null;
            Cursor query = getContentResolver().query(uri, null, null, null, null);
            if (query != null) {
                String copiedPath = null;
                try {
                    if (query.moveToFirst()) {
                        String displayName = query.getString(query.getColumnIndex("_display_name"));
                        if (displayName != null) {
                            // Keeping only the last path segment stops separators in the
                            // provider's name from adding directories to the cache file name.
                            displayName = new File(displayName).getName();
                        }
                        String mimeType = getContentResolver().getType(uri);
                        // Builds name, dot, mapped extension. A missing name or type becomes the
                        // text null; for example, a null type turns track into track.null, which
                        // then fails the extension check.
                        String fileName = displayName + "." + (mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null);
                        // The cached copy's path is what gets validated and returned, so the size
                        // check applies to that copy.
                        copiedPath = ChordTextFormatter.copyToCache(this, uri, fileName);
                        filePath = copiedPath;
                    }
                } catch (Throwable e) {
                    // Close the cursor with the failure as cause, then rethrow it
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(query, e);
                    }
                }
                CloseableKt.closeFinally(query, null);
            }
            // filePath stays null when the provider returns no cursor or no rows, so validation
            // fails here without a toast.
            if (isValidSongFile(this, filePath)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("filePath", filePath);
                setResult(-1, resultIntent);
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558461);
        StatusBarUtils.setStatusBarColor(this, 0);

        RemoteConfig remoteConfig = (RemoteConfig) ComponentAdapter.getInstance().delegate;
        // With a configured value of 2 the limit becomes 104857600 bytes. A value of 0 makes every
        // existing non-empty file too large.
        long configuredSize = remoteConfig.getLong("track_splitter_max_file_size");
        // Configured value counts in steps of 50 MB
        this.maxFileSize = configuredSize * 52428800L;

        Toolbar toolbar = (Toolbar) findViewById(2131362917);
        setSupportActionBar(toolbar);
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(2131362715));
        StatusBarUtils.applyTopInsetPadding(toolbar);

        this.emptyView = findViewById(2131363051);
        this.progressView = findViewById(2131362423);
        this.songList = (ListView) findViewById(2131362370);
        // getSupportActionBar can return null. The exception is swallowed so onCreate continues
        // without a title or up button.
        try {
            getSupportActionBar().setTitle("Select Song");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        TextView textView = (TextView) findViewById(2131362060);
        // A count of 1 uses a fixed string, and any other count is formatted into a second string.
        // The view is then set to GONE either way.
        int count = ((PreferencesHolder) DispatchingHandler.getInstance(this).target).getSplitCount();
        if (count == 1) {
            textView.setText(getString(2131952217));
        } else {
            textView.setText(getString(2131951741, String.valueOf(count)));
        }
        textView.setVisibility(8);
        View actionButton = findViewById(2131363032);
        actionButton.setVisibility(0);
        actionButton.setOnClickListener(new ActionClickListener(1, this));
        setProgressVisible(true);
        SongsLoader songsLoader = new SongsLoader(1, this);
        Single callableSource = Single.fromCallable(songsLoader);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // subscribeOn(io) runs the loader off the main thread even though observeOn is written
        // first. observeOn moves the result to the main thread before MainPresenter receives it.
        callableSource.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new MainPresenter(0, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689484, menu);
        SearchView searchView = (SearchView) menu.findItem(2131362485).getActionView();
        // The action view can be absent, so the query listener is attached only when it exists.
        if (searchView != null) {
            searchView.setMaxWidth(2129960);
            searchView.setOnQueryTextListener(new DispatchingHandler(1, this));
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Subscription current = this.subscription;
        if (current != null) {
            current.unsubscribe();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity, but the item is still passed to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }
}
