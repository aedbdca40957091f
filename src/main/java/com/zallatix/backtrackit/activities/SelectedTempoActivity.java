/*
 * Lists the songs whose bpm falls in a ten-beat window starting at the tempo passed in the
 * launching intent, skipping songs stored with a bpm of 0. The base activity takes the list from
 * loadSongs, and refreshView sorts it and binds it to the songs list.
 */
package com.zallatix.backtrackit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import app.home.adapter.SongListAdapter;

import app.sort.SortComparator;

import app.ui2.ChordListBaseActivity;

import java.util.Collections;
import java.util.List;

public class SelectedTempoActivity extends ChordListBaseActivity{

    public int tempo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            tempo = intent.getIntExtra("tempo",0);
        }
        // tempo stays 0 when there is no intent or no "tempo" extra, which gives a window of 0 to
        // 9. The bpm 0 exclusion then leaves only 1 to 9.
        super.onCreate(savedInstanceState);

    }

    @Override
    public final List loadSongs() {
        try {
            // between is inclusive at both ends, so a tempo of 120 matches bpm 120 through 129.
            // Songs whose bpm is 0 are filtered out by the not().eq clause.
            return BacktrackitApp.databaseHelper.getSongFileDao().queryBuilder().where().not().eq("bpm", 0).and().between("bpm", tempo, tempo + 9).query();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query yields null instead of throwing, and refreshView then leaves the list
            // untouched.
            return null;
        }
    }

    @Override
    public final void refreshView() {
        if (songFiles!=null) {
            Collections.sort(songFiles, new SortComparator(9));
            ListView listView = findViewById(R.id.songs_list);
            songAdapter = new SongListAdapter(SelectedTempoActivity.this, songFiles, SelectedTempoActivity.this);
            listView.setAdapter(songAdapter);
        }
    }
}
