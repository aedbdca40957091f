/*
 * Shows the current play queue, taken from the TaskDispatcher singleton's payload, titled with the
 * last playlist name. When an index is passed, the current song's blurred artwork is shown and the
 * list is scrolled to that song. Tapping a row starts playback at that position through
 * MusicService and closes the screen.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import com.bumptech.glide.request.RequestOptions;

import app.billing.MusicUtils2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.service.MusicService;

import app.home.adapter.SongSelectionCallback;
import app.home.adapter.SongListAdapter;

import java.io.File;
import java.util.ArrayList;

import androidx.core.view.WindowCompat;

import app.player.TaskDispatcher;

public class QueueActivity extends AppCompatActivity implements SongSelectionCallback {

    public ArrayList<SongFile> queue = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_queue);
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        setSupportActionBar(findViewById(R.id.toolbar));
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        StatusBarUtils.applyBottomInsetPadding(findViewById(R.id.rootLayout));
        StatusBarUtils.applyTopInsetPadding(findViewById(R.id.toolbar));

        try {
            // Falls back to "Playing Now" when the recorded playlist name is null or empty.
            String title = TaskDispatcher.lastPlaylistId != null && !TaskDispatcher.lastPlaylistId.isEmpty() ?
                    TaskDispatcher.lastPlaylistId : "Playing Now";
            getSupportActionBar().setTitle(title);
        } catch (Exception ignored) {}

        // The payload is cast unchecked to a list of songs. When it is null, only the empty view
        // is shown.
        queue = (ArrayList<SongFile>) TaskDispatcher.getInstance().payload;

        if (queue != null) {
            ListView listView = findViewById(R.id.listView);
            SongListAdapter adapter = new SongListAdapter(this, queue, this);
            // Rows are shown without artwork or an icon.
            adapter.hideArtwork = true;
            adapter.showIcon = false;
            listView.setAdapter(adapter);

            try {
                // One song gives "1 track" and three give "3 tracks".
                String subtitle = queue.size() == 1 ? queue.size() + " track" : queue.size() + " tracks";
                getSupportActionBar().setSubtitle(subtitle);
            } catch (Exception ignored) {}

            // show current artwork and scroll to current song
            if (getIntent() != null) {
                try {
                    // -1 means no current song was passed, so neither artwork nor scrolling
                    // happens.
                    int index = getIntent().getIntExtra("currentsongindex", -1);
                    if (index > -1) {
                        ImageView artwork = findViewById(R.id.artworkView);
                        // The artwork of the song at that index is centre-cropped, blurred and
                        // faded in over 1500 ms. A bad index throws before setSelection, so the
                        // exception is ignored and the list stays unscrolled.
                        com.bumptech.glide.Glide.with(this)
                                .load(((SongFile) ((ArrayList) TaskDispatcher.getInstance().payload).get(index)).getAlbumArtId())
                                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(8, 12))))
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(1500))
                                .into(artwork);
                        listView.setSelection(index);
                    }
                } catch (Exception ignored) {}
            }
        } else {
            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        }

        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        } catch (Exception ignored) {}
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSongRowClicked(int i) {
        try {
            // i is a position in queue and is passed straight to startPlaySong. A missing file
            // only shows a toast and keeps the screen open.
            if (!new File(queue.get(i).getPath()).exists())
                MusicUtils2.showToast(this, 0, "Sorry, the file does not exist anymore");
            else {
                // start playing the track
                MusicService.startPlaySong(this, i);
                finish();
            }
        } catch (Exception e) {
            MusicUtils2.showToast(this, 0, "Sorry, something went wrong");
        }
    }

    @Override
    public final void onSongIconClicked(int i) {
    }
}
