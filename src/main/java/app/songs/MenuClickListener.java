/*
 * Runs one menu action chosen by the code given at construction. Action 0 toggles a background
 * analysis of the presenter's song list. Action 1 flips and persists the alphabetical sort setting
 * and re-sorts through SortSongsTask. Any other code shows a dialog with the demo song's credits.
 * The host must be a SongsListActivity for 0 and 1 and a SplitTrackActivity otherwise, or its cast
 * throws ClassCastException; every branch returns false, so the click is never reported as
 * consumed.
 */
package app.songs;

import app.audio.ActionClickListener;
import app.audio.DemoSplitTracks;
import app.audio.DialogDismissListener;

import ads.AdRequestState;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import presenters.SongsListPresenter;

import io.reactivex.rxjava3.core.Observable;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import app.compat.CompatUtils;

import app.player.TaskDispatcher;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import app.prefs.PreferencesHolder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.data.AnalysisTask;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

import java.util.List;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final int action;
    public final AppCompatActivity host;

    public MenuClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {

        switch (action) {
            // Start or stop analysing all songs
            case 0: {
                SongsListActivity activity = (SongsListActivity) host;
                SongsListPresenter presenter = activity.songListPresenter;
                // True means this click stops the current run; false starts a new one.
                boolean analyzing = presenter.analyzing;
                AnalysisTask analysisTask = (AnalysisTask) presenter.analysisTask;
                if (analyzing) {
                    presenter.analyzing = false;
                    if (analysisTask != null) {
                        // Raising stopped is the only signal sent to the running task, and the UI
                        // is not reset in this branch.
                        analysisTask.stopped = true;
                    }
                    MusicUtils2.showToast(activity, 0, "Stopping Analysis");
                }
                else {
                    FirebaseCrashlytics.getInstance().log("3SongsListPresenter Analyzing all songs");
                    presenter.analyzing = true;
                    SongsListActivity activity2 = (SongsListActivity) presenter.view;
                    if (activity2 != null) {
                        // The UI changes before the work is scheduled: the spinner shows, the sort
                        // item is retitled to offer stopping, and the toggle item is hidden if it
                        // exists.
                        activity2.refreshLayout.setRefreshing(true);
                        activity2.sortAlphaItem.setTitle("Stop Analysis");
                        MenuItem item2 = activity2.sortToggleItem;
                        if (item2 != null) {
                            item2.setVisible(false);
                        }
                    }
                    List songs = (List) presenter.songs;
                    // Cleared so that a task stopped in an earlier run can do this one.
                    analysisTask.stopped = false;
                    com.android.billingclient.api.d_2 debounceRunnable = new com.android.billingclient.api.d_2(analysisTask, 11, songs);
                    // The work is subscribed on an io thread and its events come back on the main
                    // thread; delayError false lets an error be delivered ahead of queued items.
                    Observable.create(debounceRunnable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                            .subscribe(new TaskDispatcher(18, presenter));
                }
                return false;
            }
            // Toggle alphabetical sorting
            case 1:
                int sortOption = SongsListActivity.defaultFlag;
                SongsListActivity activity = (SongsListActivity) host;
                // The setting defaults to false when unset, and the new order is its negation, so
                // a first click switches to alphabetical order.
                boolean isAlpha = ((SharedPreferences) PreferencesHolder.getInstance(activity).preferences).getBoolean("sortalphabetically", false);
                SongsListPresenter presenter = activity.songListPresenter;
                boolean alphabetical = !isAlpha;
                SortSongsTask sortTask = new SortSongsTask(presenter, alphabetical);
                // With no subscribeOn, fromCallable runs the sort on the subscribing thread, here
                // the click thread, during the subscribe call below; only the result moves to the
                // main thread.
                Single observable = Single.fromCallable(sortTask).observeOn(AndroidSchedulers.mainThread());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                AdRequestState onSorted = new AdRequestState(11, presenter, alphabetical);
                // A NullPointerException from subscribe passes through unchanged. Any other
                // throwable goes to CompatUtils.rethrowFatal and, if that returns, is rethrown
                // wrapped in a NullPointerException that keeps it as the cause.
                try {
                    observable.observeOn(scheduler).subscribe(onSorted);
                    return false;
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    CompatUtils.rethrowFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            // Show the credits of the demo song
            default:
                int splitFlag = SplitTrackActivity.DEFAULT_ACTION;
                Activity activity1 = (SplitTrackActivity) host;
                MusicUtils.logEvent2(activity1, "Track Splitter User clicked on info button");
                SplitTrackResult track = DemoSplitTracks.demoTwoStemsTrack;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity1);
                View dialogView = activity1.getLayoutInflater().inflate(R.layout.dialog_demo_message, null);
                dialogBuilder.setView(dialogView);
                AlertDialog alertDialog = dialogBuilder.create();
                ((Button) dialogView.findViewById(R.id.dialog_button_ok)).setOnClickListener(new DialogDismissListener(alertDialog,0));
                TextView linkTextView = dialogView.findViewById(R.id.demo_text_view_1);
                // The credits are set as HTML so the anchor shows as link text; taps on the text
                // view go to an ActionClickListener built with code 0 and the activity.
                linkTextView.setText(Html.fromHtml("The demo song is an excerpt from Slow Motion Dream by Jordan Q Sample (c) copyright 2011 Licensed under a Creative Commons Attribution (3.0) <a href=\"http://music.example/files/sampleartist/10001\">license</a> Ft: Casey Vox, Robin Example and Taylor Placeholder"));
                linkTextView.setOnClickListener(new ActionClickListener(0, activity1));
                alertDialog.show();
                return false;
        }
    }
}
