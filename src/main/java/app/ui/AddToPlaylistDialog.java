/*
 * Shows a dialog for adding the tracks in its tracks list to a playlist. On creation it shows a
 * spinner and runs a BackingTrackQueryTask on the io scheduler, handing the result to
 * MainPresenter on the main thread; choosing a playlist runs a PlaylistSongsTask for the same
 * tracks, whose result goes to DispatchHandler. The cancel button closes the dialog, and the
 * create button opens a nested name-entry dialog kept in createdDialog, confirmed by
 * LinkClickListener and cancelled through ActionClickListener action 0. ActionClickListener sets
 * tracks before calling show().
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Playlist;

import java.util.ArrayList;

import app.audio.MainPresenter;
import app.backtrack.DispatchHandler;
import app.database.BackingTrackQueryTask;
import app.database.DatabaseHelper;
import app.database.PlaylistSongsTask;
import app.home.adapter.BackingTrackActionListener;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AddToPlaylistDialog extends AlertDialog implements BackingTrackActionListener, View.OnClickListener {
    public RecyclerView recyclerView;

    public Button cancelButton;

    public Button createButton;

    public ProgressBar progressBar;

    public TextView messageView;

    /**
     * Items to add; ActionClickListener assigns this list before show(), and it is passed
     * unchanged to PlaylistSongsTask.
     */
    public ArrayList tracks;

    /**
     * Kept so ActionClickListener action 0 can dismiss the create-playlist dialog when its cancel
     * button is tapped.
     */
    public AlertDialog createdDialog;

    @Override
    public final void onPlaylistPlay(final Playlist playlist) {
        // The spinner stays visible until DispatchHandler handles the result on the main thread.
        setLoading(true);
        DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
        ArrayList tempTracks = tracks;
        databaseHelper.getClass();
        PlaylistSongsTask playlistSongsTask = new PlaylistSongsTask(databaseHelper, playlist, tempTracks);
        Single source = Single.fromCallable(playlistSongsTask);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        source.observeOn(mainScheduler).subscribeOn(Schedulers.io()).subscribe(new DispatchHandler(1, AddToPlaylistDialog.this));
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so the spinner takes no space when hidden.
     */
    public final void setLoading(boolean isLoading) {
        int visibility;
        if (isLoading) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        progressBar.setVisibility(visibility);
    }

    @Override
    public final void onClick(View v) {
        // The ids compared here are the ones bound to cancelButton and createButton in onCreate;
        // clicks from any other view do nothing.
        int id = v.getId();

        if (id == 2131361972) {
            dismiss();
        } else if (id == 2131361976) {
            // The nested dialog uses the same theme as this dialog, and its name field starts
            // empty with only a hint.
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), 2132017525);

            View inflatedDialogLayout = getLayoutInflater().inflate(2131558507, null);
            dialogBuilder.setView(inflatedDialogLayout);
            TextView dialogTitle = inflatedDialogLayout.findViewById(2131363014);
            dialogTitle.setText("Create Playlist");
            final EditText nameEditText = inflatedDialogLayout.findViewById(2131362125);
            nameEditText.setHint("Playlist name");

            Button dialogPositiveButton = inflatedDialogLayout.findViewById(2131361984);
            Button dialogNegativeButton = inflatedDialogLayout.findViewById(2131361972);
            dialogPositiveButton.setText("Create");
            // LinkClickListener mode 0 gets this dialog and the name field so it can read the
            // entered name.
            dialogPositiveButton.setOnClickListener(new LinkClickListener(this, 0, nameEditText));

            dialogNegativeButton.setOnClickListener(new ActionClickListener(0, this));
            createdDialog = dialogBuilder.create();
            try {
                Window createdDialogWindow = createdDialog.getWindow();
                if (createdDialogWindow != null) {
                    // Mode 4 is SOFT_INPUT_STATE_VISIBLE, asking for the keyboard; a failure is
                    // only logged and the dialog is still shown.
                    createdDialogWindow.setSoftInputMode(4);
                }
            } catch (Exception e) {
                Log.w("AddToPlaylistDialog", "error showing keyboard e=" + e);
            }
            createdDialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Feature 1 is FEATURE_NO_TITLE; window features must be requested before the content view
        // is set.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(2131558474);
        recyclerView = (RecyclerView) findViewById(2131362695);
        getContext();
        // Orientation 1 is vertical with no reversed layout, and the divider uses the same
        // orientation so the lines run between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(AddToPlaylistDialog.this.recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

        cancelButton = findViewById(2131361972);
        createButton = findViewById(2131361976);
        progressBar = findViewById(2131362658);
        messageView = findViewById(2131363051);
        cancelButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // The spinner is shown before the query starts and stays visible until a result handler
        // changes it.
        setLoading(true);

        BacktrackitApp.databaseHelper.getClass();
        BackingTrackQueryTask queryTask = new BackingTrackQueryTask(1);
        Single source = Single.fromCallable(queryTask);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // The query runs on the io scheduler and MainPresenter mode 1 receives its result with
        // this dialog on the main thread.
        source.observeOn(mainScheduler).subscribeOn(Schedulers.io()).subscribe(new MainPresenter(1, this));
    }

    public AddToPlaylistDialog(Context context, int mTheme) {
        super(context, mTheme);
    }
}
