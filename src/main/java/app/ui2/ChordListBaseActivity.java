/*
 * Shows a list of song files under a toolbar and reacts to taps on its rows. onCreate sets the
 * layout before the base onCreate, then sets up the toolbar, insets and title and shows the
 * progress bar. It then runs a background task on an io thread and hands the result to a handler
 * on the main thread. Subclasses supply loadSongs and refreshView. A row tap plays the tapped song
 * with the whole list passed along, and an icon tap goes to onSongFileClicked; both index into
 * songFiles.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.bubbleScale.FloatingFaceBubbleService;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter.SongListAdapter;
import app.home.adapter.SongSelectionCallback;
import app.audio.DispatchingHandler;
import app.ui.StatusBarUtils;
import app.ui.TaskCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class ChordListBaseActivity extends BacktrackitBaseActivity implements SongSelectionCallback {
    /**
     * Starts null; both selection callbacks index into it, so it must be filled before any row can
     * be tapped.
     */
    public ArrayList songFiles = null;
    public SongListAdapter songAdapter;
    public ProgressBar progressBar;
    /**
     * onCreate replaces this with the "title" extra, which may be null.
     */
    public String defaultTitle = "Amaj";
    public TextView titleView2;

    public abstract List loadSongs();

    public abstract void refreshView();

    @Override // app.home.adapter.SongSelectionCallback
    public final void onSongIconClicked(int i) {
        onSongFileClicked((SongFile) this.songFiles.get(i));
    }

    @Override // app.home.adapter.SongSelectionCallback
    public final void onSongRowClicked(int i) {
        playSong((SongFile) this.songFiles.get(i), this.songFiles, true, "");
    }

    @Override // android.app.Activity
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only for request code 110 with result code -1. If the result intent or its extras
        // are missing, the exception is swallowed and the bubble service still starts as a
        // foreground service, without key and scale extras.
        if (i == 110 && i2 == -1) {
            Intent intent2 = new Intent(this, FloatingFaceBubbleService.class);
            try {
                intent2.putExtra("key", intent.getExtras().getInt("keyindex"));
                intent2.putExtra("scale", intent.getExtras().getInt("scaleindex"));
            } catch (Exception unused) {
            }
            startForegroundService(intent2);
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, so its views already exist while the base
        // onCreate runs.
        setContentView(R.layout.activity_songs);
        super.onCreate(bundle);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.rootLayout));
        StatusBarUtils.applyTopInsetPadding(toolbar);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.titleView2 = (TextView) findViewById(R.id.tvTitle2);
        if (getIntent() != null) {
            String str = getIntent().getStringExtra("title");
            this.defaultTitle = str;
            // A null or empty title falls back to the string resource, but defaultTitle still
            // holds the null or empty value.
            if (str == null || str.isEmpty()) {
                getSupportActionBar().setTitle(getString(R.string.title_activity_songs));
            } else {
                getSupportActionBar().setTitle(this.defaultTitle);
            }
        }
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception unused) {
        }
        this.progressBar.setVisibility(View.VISIBLE);
        TaskCallable task = new TaskCallable(6, this);
        Single source = Single.fromCallable(task);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        // subscribeOn moves the callable to an io thread, and observeOn delivers its result to the
        // handler on the main thread.
        source.observeOn(observeScheduler).subscribeOn(Schedulers.io()).subscribe(new DispatchingHandler(12, this));
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A match finishes the activity, and the item is still passed to super either way.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
