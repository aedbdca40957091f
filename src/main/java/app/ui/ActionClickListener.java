/*
 * Routes clicks from many unrelated views through one View.OnClickListener: the constructor fixes
 * an action number and a target object, and onClick switches on that number, casts the target to
 * the type the action expects and runs that handler. Several actions compare the clicked view with
 * the target's own view fields to pick a branch, then dismiss the target fragment. Database work
 * is wrapped in RxJava Singles whose callable runs on the io scheduler and whose result is
 * delivered on the Android main thread. Dialogs built here are stored in activity fields, which
 * lets later clicks, such as actions 0 and 10, dismiss them. Any action number without its own
 * case, negative ones included, falls through to the bottom-menu handler.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import alert.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.angads25.filepicker.widget.MaterialCheckbox;
import datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.LicensesActivity;
import com.zallatix.backtrackit.activities.LoopsListActivity;
import com.zallatix.backtrackit.activities.MetronomeActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.SelectedKeyActivity;
import com.zallatix.backtrackit.bubbleScale.FloatingFaceBubbleService;
import com.zallatix.backtrackit.data.BTracksListActivity;
import com.zallatix.backtrackit.data.LoopsListPresenter;
import com.zallatix.backtrackit.data.PresenterCallback;
import com.zallatix.backtrackit.metronome.MetronomeService;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.adapter.MultiItemViewHolder;
import bottomnav.BottomMenuHolder;
import checkbox.CheckboxListener;
import app.database.DatabaseHelper;
import app.database.PlaylistTask;
import app.database.SaveFavoriteTask;
import dispatch.DispatchCallback;
import fileadapter.SelectionAdapter;
import filelist.SelectionListener;
import app.home.adapter.BackingTrackActionListener;
import androidx.appcompat.view.menu.MenuItemImpl;
import modes.ActionModeBase;
import app.billing.MusicUtils2;
import navbar.ListMenuHolder;
import navbar.MenuItemView;
import navigation.NavigationHolder;
import navigation.NavigationUpdater;
import pickerdialog.FolderPickerDialog;
import app.progress.ActivityHolder;
import app.progress.ClickActionListener;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import selection.SelectionItem;
import selection.SelectionStore;
import sheets.CancelOnTouchDialog;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.ui2.BacktrackitBaseActivity;
import app.ui2.BasePreviewActivity;
import app.ui2.DialogDismissListener;
import ui.LoopRenameListener;
import app.worker.DispatchCallable;

/**
 * Shared click listener; the action number selects which handler runs on the target.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it fixes the runtime type that target must have, and a
     * mismatch fails with ClassCastException on the first click rather than at construction.
     */
    public final int action;

    /**
     * Object the chosen handler casts and acts on, such as a fragment, view holder, activity,
     * dialog or service; for action 21 the clicked view itself is also cast.
     */
    public final Object target;

    /**
     * Nothing is checked here, so the action and target pair must agree; for example new
     * ActionClickListener(10, activity) is only valid when activity is a LoopsListActivity.
     */
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends with break, so exactly one handler runs per click.
        switch (action) {
            case 0: {
                AddToPlaylistDialog dialog = (AddToPlaylistDialog) target;
                dialog.createdDialog.dismiss();
                break;
            }
            case 1: {
                // Detail-sheet actions: the clicked view is matched by identity against the
                // fragment's buttons, and the fragment is dismissed afterwards whichever branch
                // ran, even if none matched.
                BackingTrackDetailFragment fragment = (BackingTrackDetailFragment) target;
                TrackActionCallbacks callbacks = fragment.callbacks;
                BackingTrack backingTrack = fragment.track;
                if (view == fragment.unfavoriteView) {
                    // The callbacks object must be a BTracksListActivity here and in the next
                    // three branches.
                    BTracksListActivity activity = (BTracksListActivity) callbacks;
                    DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                    // Calling getClass() dereferences the helper, so a missing instance throws
                    // NullPointerException before any save starts.
                    databaseHelper.getClass();
                    // A new BackingTrack is built from the shown track with isFavorite set and
                    // saved in the background, while the activity is handed the original track
                    // object.
                    BackingTrack favoriteTrack = new BackingTrack(backingTrack);
                    favoriteTrack.isFavorite = true;
                    databaseHelper.saveTrackInBackground(favoriteTrack);
                    activity.addToFavorites(backingTrack);
                } else if (view == fragment.favoriteView) {
                    BTracksListActivity activity = (BTracksListActivity) callbacks;
                    DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                    databaseHelper.getClass();
                    // The task runs on the io scheduler and PresenterCallback action 2 receives
                    // its result on the main thread.
                    SaveFavoriteTask saveFavoriteTask = new SaveFavoriteTask(databaseHelper, backingTrack, 1);
                    Single observable = Single.fromCallable(saveFavoriteTask).subscribeOn(Schedulers.io());
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    PresenterCallback callback = new PresenterCallback(2, activity);
                    // Subscribing inline: unexpected failures are reported and rethrown as a NullPointerException
                    try {
                        observable.observeOn(mainScheduler).subscribe(callback);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
                        NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                        wrapped.initCause(e);
                        throw wrapped;
                    }
                } else if (view == fragment.previewView) {
                    ((BTracksListActivity) callbacks).onProfileClicked(backingTrack);
                } else if (view == fragment.saveView) {
                    // Building a one-element list lets the same AddToPlaylistDialog that takes
                    // many tracks be used for a single track.
                    BacktrackitBaseActivity activity = (BTracksListActivity) callbacks;
                    ArrayList list = new ArrayList<>();
                    list.add(backingTrack);
                    // Only one add-to-playlist dialog is shown at a time
                    Dialog playlistDialog = activity.popupHelper;
                    // The check holds for a null helper or one that was dismissed, so a second tap
                    // while the dialog is open does nothing.
                    if (playlistDialog == null || !playlistDialog.isShowing()) {
                        // The dialog remembers its tracks and is stored in popupHelper before
                        // show(), so the isShowing check above sees it on the next tap.
                        AddToPlaylistDialog dialog = new AddToPlaylistDialog(activity, 2132017525);
                        dialog.tracks = list;
                        activity.popupHelper = dialog;
                        dialog.show();
                    }
                }
                fragment.dismiss();
                break;
            }
            case 2: {
                // Loop actions: the first button opens a rename dialog and the second deletes via
                // a background task; the fragment is dismissed in every case.
                LoopFragment fragment = (LoopFragment) this.target;
                if (view == fragment.firstButton) {
                    LoopDialogHost host = fragment.host;
                    Loop loop = fragment.loop;

                    LoopsListActivity activity = (LoopsListActivity) host;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    // The same inflated layout is reused for several name-entry dialogs; only its
                    // title, text, hint and button label differ.
                    View dialogView = activity.getLayoutInflater().inflate(2131558507, null);
                    dialog.setView(dialogView);
                    TextView titleView = dialogView.findViewById(2131363014);
                    titleView.setText(activity.getString(2131952168));
                    EditText nameInput = dialogView.findViewById(2131362125);
                    // The name field is prefilled with the current loop name so the user edits
                    // rather than retypes it.
                    nameInput.setText(loop.name);
                    nameInput.setHint(activity.getString(2131951956));
                    Button saveButton = dialogView.findViewById(2131361984);
                    saveButton.setText(activity.getString(2131952167));
                    // LoopRenameListener receives the field and loop so it can read the new name
                    // when Save is tapped.
                    saveButton.setOnClickListener(new LoopRenameListener(activity, nameInput, loop));
                    Button cancelButton = dialogView.findViewById(2131361972);
                    // Cancel is handled by action 10, which dismisses activity.toolbarDelegate, so
                    // the dialog must be stored there before it can be cancelled.
                    cancelButton.setOnClickListener(new ActionClickListener(10, activity));
                    AlertDialog alertDialog = dialog.create();
                    activity.toolbarDelegate = alertDialog;
                    try {
                        Window window = alertDialog.getWindow();
                        if (window != null) {
                            // Mode 4 is SOFT_INPUT_STATE_VISIBLE, asking for the keyboard when the
                            // dialog opens; failure is only logged and the dialog is still shown.
                            window.setSoftInputMode(4);
                        }
                    } catch (Exception e) {
                        Log.w("Loops", "error showing keyboard e=" + e);
                    }
                    activity.toolbarDelegate.show();
                } else if (view == fragment.secondButton) {
                    LoopDialogHost host = fragment.host;
                    Loop loop = fragment.loop;

                    LoopsListActivity activity = (LoopsListActivity) host;
                    DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                    databaseHelper.getClass();
                    // DispatchCallable with mode 6 runs the loop operation on the io thread; its
                    // result reaches the activity's loopsController through LoopsListPresenter
                    // mode 1.
                    DispatchCallable dispatchCallable = new DispatchCallable(databaseHelper, 6, loop);
                    // In RxJava the position of subscribeOn does not matter, so the callable still
                    // runs on io while observeOn moves delivery to the main thread.
                    Single.fromCallable(dispatchCallable).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LoopsListPresenter(activity.loopsController, 1));
                }
                fragment.dismiss();
                break;
            }
            case 3: {
                // Playlist actions: the first button opens rename, the second opens a delete
                // confirmation, and the third starts a background task.
                PlaylistFragment fragment = (PlaylistFragment) this.target;

                if (view == fragment.firstButton) {
                    PlaylistDialogHost host = fragment.host;
                    Playlist playlist = fragment.playlist;

                    PlaylistsActivity activity = (PlaylistsActivity) host;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(2131558507, null);
                    dialog.setView(dialogView);
                    TextView titleView = dialogView.findViewById(2131363014);
                    titleView.setText("Rename Playlist");
                    EditText nameInput = dialogView.findViewById(2131362125);
                    nameInput.setText(playlist.title);
                    nameInput.setHint("Playlist name");
                    Button saveButton = dialogView.findViewById(2131361984);
                    saveButton.setText("Rename");
                    // The rename confirmation is handled by app.ui2.ActionClickListener mode 1, a
                    // different class from this one despite the shared name.
                    saveButton.setOnClickListener(new app.ui2.ActionClickListener(activity, nameInput, playlist, 1));
                    Button cancelButton = dialogView.findViewById(2131361972);
                    cancelButton.setOnClickListener(new DialogDismissListener(activity, 1));
                    AlertDialog alertDialog = dialog.create();
                    // Keeping the dialog in searchItem lets DialogDismissListener mode 1 reach it
                    // for cancel.
                    activity.searchItem = alertDialog;
                    try {
                        Window window = alertDialog.getWindow();
                        if (window != null) {
                            window.setSoftInputMode(4);
                        }
                    } catch (Exception e) {
                        Log.w("Playlists", "error showing keyboard e=" + e);
                    }
                    activity.searchItem.show();
                } else if (view == fragment.secondButton) {
                    PlaylistDialogHost host = fragment.host;
                    Playlist playlist = fragment.playlist;

                    PlaylistsActivity activity = (PlaylistsActivity) host;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(2131558506, null);
                    dialog.setView(dialogView);
                    ((TextView) dialogView.findViewById(2131363014)).setText("Delete Playlist?");
                    ((TextView) dialogView.findViewById(2131363013)).setText("Are you sure you want to delete " + playlist.title + "?");
                    Button deleteButton = dialogView.findViewById(2131361984);
                    // ClickActionListener mode 4 carries the playlist to act on when the delete
                    // button is tapped.
                    deleteButton.setOnClickListener(new ClickActionListener(activity, 4, playlist));
                    Button cancelButton = dialogView.findViewById(2131361972);
                    cancelButton.setOnClickListener(new DialogDismissListener(activity, 0));
                    AlertDialog alertDialog = dialog.create();
                    // Stored in fabItem so DialogDismissListener mode 0 can close it.
                    activity.fabItem = alertDialog;
                    alertDialog.show();
                } else if (view == fragment.thirdButton) {
                    PlaylistDialogHost host = fragment.host;
                    Playlist playlist = fragment.playlist;

                    PlaylistsActivity activity = (PlaylistsActivity) host;
                    DatabaseHelper databaseHelper = BacktrackitApp.databaseHelper;
                    databaseHelper.getClass();
                    PlaylistTask playlistTask = new PlaylistTask(databaseHelper, playlist, 1);
                    Single source = Single.fromCallable(playlistTask);
                    ActivityHolder holder = new ActivityHolder(17, playlist);
                    // The task result is transformed by ActivityHolder mode 17 with the playlist
                    // before DispatchCallback mode 13 gets it on the main thread.
                    Single chain = source.map(holder);
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    chain.observeOn(mainScheduler).subscribeOn(Schedulers.io()).subscribe(new DispatchCallback(13, activity));
                }
                fragment.dismiss();
                break;
            }
            case 4: {
                // Song actions: each matched row hands the fragment's song to the listener, and
                // the fragment is dismissed afterwards.
                SongActionsFragment fragment = (SongActionsFragment) this.target;

                if (view == fragment.playButton) {
                    SongActionsListener listener = fragment.listener;
                    SongFile song = fragment.song;
                    // Same single-dialog guard as in action 1, but the listener itself is the
                    // activity that owns popupHelper.
                    BacktrackitBaseActivity activity = (BacktrackitBaseActivity) listener;
                    ArrayList list = new ArrayList<>();
                    list.add(song);
                    // Only one add-to-playlist dialog is shown at a time
                    Dialog playlistDialog = activity.popupHelper;
                    if (playlistDialog == null || !playlistDialog.isShowing()) {
                        AddToPlaylistDialog dialog = new AddToPlaylistDialog(activity, 2132017525);
                        dialog.tracks = list;
                        activity.popupHelper = dialog;
                        dialog.show();
                    }
                } else if (view == fragment.albumRow) {
                    SongActionsListener listener = fragment.listener;
                    SongFile song = fragment.song;
                    listener.onShowAlbum(song);
                } else if (view == fragment.artistRow) {
                    SongActionsListener listener = fragment.listener;
                    SongFile song = fragment.song;
                    listener.onShowArtist(song);
                } else if (view == fragment.backingTrackRow) {
                    SongActionsListener listener = fragment.listener;
                    // The song must be a BackingTrack here; any other SongFile fails the cast.
                    BackingTrack backingTrack = (BackingTrack) fragment.song;
                    ((BacktrackitBaseActivity) listener).openBackingTrackPage(backingTrack);
                } else if (view == fragment.removeRow) {
                    SongActionsListener listener = fragment.listener;
                    SongFile song = fragment.song;
                    listener.onEditInfo(song);
                } else if (view == fragment.editInfoRow) {
                    SongActionsListener listener = fragment.listener;
                    SongFile song = fragment.song;
                    listener.onRemoveFromPlaylist(song);
                }
                fragment.dismiss();
                break;
            }
            case 5: {
                // The holder's listener may be null, in which case the click is ignored; the item
                // must be an Artist.
                MultiItemViewHolder holder = (MultiItemViewHolder) this.target;
                BackingTrackActionListener backingTrackActionListener = (BackingTrackActionListener) holder.listener;
                if (backingTrackActionListener != null) {
                    Artist artist = (Artist) holder.item;
                    backingTrackActionListener.onFilterChanged(artist);
                }
                break;
            }
            case 6: {
                MultiItemViewHolder holder = (MultiItemViewHolder) this.target;

                ((BackingTrackActionListener) holder.listener).onTextSubmitted((String) holder.subtitleView);
                break;
            }
            case 7: {
                // Same null guard as action 5, but the item must be a Genre.
                MultiItemViewHolder holder = (MultiItemViewHolder) this.target;
                BackingTrackActionListener backingTrackActionListener = (BackingTrackActionListener) holder.listener;
                if (backingTrackActionListener != null) {
                    Genre genre = (Genre) holder.item;
                    backingTrackActionListener.onGenreClicked(genre);
                }
                break;
            }
            case 8: {
                BacktrackitBaseActivity activity = (BacktrackitBaseActivity) target;
                try {
                    // Any exception, including a null or already detached popup, is swallowed so
                    // closing the chord popup never crashes.
                    activity.chordPopup.dismiss();
                } catch (Exception ignored) {
                }
                break;
            }
            case 9: {
                // ACTION_VIEW with a web URI lets the system pick an app, usually a browser, to
                // open the page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://breakfastquay.com/rubberband/"));
                ((LicensesActivity) target).startActivity(intent);
                break;
            }
            case 10: {
                LoopsListActivity activity = (LoopsListActivity) target;
                // Dismisses the rename dialog that action 2 stored; this is the cancel button
                // wired there.
                AlertDialog dialog = activity.toolbarDelegate;
                dialog.dismiss();
                break;
            }
            case 11: {
                // The requested state is the inverse of MetronomeService.running, so each tap
                // toggles the metronome.
                boolean running = false;
                if (!MetronomeService.running) {
                    running = true;
                }
                MetronomeActivity activity = (MetronomeActivity) target;
                activity.setRunning(running);
                // bpm comes from the slider, and each spinner position indexes a label array in
                // MusicUtils2 whose entry is parsed as a short; a non-numeric label would throw
                // NumberFormatException.
                short bpm = (short) activity.bpmSlider.getValue();
                short beatValue = Short.parseShort(MusicUtils2.noteValueNames[activity.beatValueSpinner.getSelectedItemPosition()]);
                short numBeats = Short.parseShort(MusicUtils2.numberLabels[activity.numBeatsSpinner.getSelectedItemPosition()]);
                Intent metronome = new Intent(activity, MetronomeService.class);
                // The service receives the TOGGLE action together with all three values as short
                // extras; startForegroundService lets it start even when the app is in the
                // background.
                metronome.setAction("com.zallatix.backtrackit.metronome.TOGGLE");
                metronome.putExtra("bpm", bpm);
                metronome.putExtra("beatvalue", beatValue);
                metronome.putExtra("numbeats", numBeats);
                activity.startForegroundService(metronome);
                break;
            }
            case 12: {
                BasePreviewActivity activity = (BasePreviewActivity) target;
                activity.stopPreview();
                break;
            }
            case 13: {
                SelectedKeyActivity activity = (SelectedKeyActivity) this.target;

                // A Genre built from the key name with an empty second argument and isKey set
                // opens the track list filtered by that musical key.
                Genre genre = new Genre(activity.keyName, "");
                genre.isKey = true;
                genre.musicKey = activity.keyName;
                BTracksListActivity.openGenre(activity, genre);
                break;
            }
            case 14: {
                AlertController controller = (AlertController) this.target;

                Message message;
                // Each branch matches the clicked button and checks that its stored message is
                // non-null; the assignment inside the condition is only a test, and a copy is
                // taken with Message.obtain so the stored template can be sent again on later
                // clicks.
                if (view == controller.mButtonPositive && (message = controller.mButtonPositiveMessage) != null) {
                    message = Message.obtain(controller.mButtonPositiveMessage);
                } else if (view == controller.mButtonNegative && (message = controller.mButtonNegativeMessage) != null) {
                    message = Message.obtain(controller.mButtonNegativeMessage);
                } else if (view != controller.mButtonNeutral || (message = controller.mButtonNeutralMessage) == null) {
                    message = null;
                } else {
                    message = Message.obtain(controller.mButtonNeutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // After any button, even one without a message, a message with what 1 carrying
                // mDialog is posted to mHandler.
                controller.mHandler.obtainMessage(1, controller.mDialog).sendToTarget();
                break;
            }
            case 15: {
                MaterialCheckbox checkbox = (MaterialCheckbox) target;
                // The checkbox is flipped first, so the checked value read below is the new state.
                checkbox.setChecked(!checkbox.isChecked());
                CheckboxListener checkboxListener = CheckboxListener.of(checkbox);
                boolean checked = checkbox.isChecked();
                SelectionListener selectionListener = (SelectionListener) checkboxListener;
                SelectionItem item = (SelectionItem) selectionListener.item;
                SelectionAdapter selectionAdapter = (SelectionAdapter) selectionListener.adapter;
                // Mode 1 adds to the shared selection; any other mode replaces the map with a
                // fresh one so only the clicked item stays selected.
                if (checked) {
                    if (selectionAdapter.properties.mode == 1) {
                        SelectionStore.items.put(item.key, item);
                    } else {
                        SelectionStore.items = new HashMap<>();
                        SelectionStore.items.put(item.key, item);
                    }
                } else {
                    // Unchecking removes the item by key; removing a key that is absent leaves the
                    // map as it was.
                    String selectedElementId = item.key;
                    SelectionStore.items.remove(selectedElementId);
                }
                FolderPickerDialog pickerDialog = (FolderPickerDialog) selectionAdapter.checkedNotifier.dialog;
                String defaultButtonText = pickerDialog.positiveButtonText;
                Context mContext = pickerDialog.context;
                // The positive label is cached in the dialog: a non-null value is kept, otherwise
                // it is loaded from resources once and stored.
                if (defaultButtonText != null) {
                    defaultButtonText = pickerDialog.positiveButtonText;
                    pickerDialog.positiveButtonText = defaultButtonText;
                } else {
                    defaultButtonText = mContext.getResources().getString(2131951713);
                    pickerDialog.positiveButtonText = defaultButtonText;
                }
                int selectedItemCount = SelectionStore.items.size();
                // With nothing selected the button is disabled and its text colour gets alpha 128,
                // about half opacity, over the same theme colour's red, green and blue.
                if (selectedItemCount == 0) {
                    pickerDialog.selectButton.setEnabled(false);
                    int color = mContext.getResources().getColor(2131099735, mContext.getTheme());
                    int colorRed = Color.red(color);
                    int colorGreen = Color.green(color);
                    int colorBlue = Color.blue(color);
                    pickerDialog.selectButton.setTextColor(Color.argb(128, colorRed, colorGreen, colorBlue));
                    pickerDialog.selectButton.setText(defaultButtonText);
                } else {
                    pickerDialog.selectButton.setEnabled(true);
                    int color = mContext.getResources().getColor(2131099735, mContext.getTheme());
                    pickerDialog.selectButton.setTextColor(color);
                    // Appends the count, so with three items the label becomes the base text
                    // followed by " (3) ".
                    defaultButtonText = defaultButtonText + " (" + selectedItemCount + ") ";
                    pickerDialog.selectButton.setText(defaultButtonText);
                }
                // In mode 0 the other rows must redraw because the selection map was just
                // replaced.
                if (pickerDialog.properties.mode == 0) {
                    pickerDialog.listAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 16: {
                CancelOnTouchDialog dialog = (CancelOnTouchDialog) target;
                // Cancelling happens only while touch cancel is enabled and the dialog is showing.
                if (dialog.touchEnabled) {
                    if (dialog.isShowing()) {
                        if (!dialog.attrsLoaded) {
                            // windowCloseOnTouchOutside is read from the theme once and cached,
                            // with true as the default when the attribute is absent.
                            TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                            dialog.cancelOnTouchOutside = attributes.getBoolean(0, true);
                            attributes.recycle();
                            dialog.attrsLoaded = true;
                        }
                        if (dialog.cancelOnTouchOutside) {
                            dialog.cancel();
                            break;
                        }
                    }
                }
                break;
            }
            case 17: {
                MaterialCalendar calendar = (MaterialCalendar) this.target;
                // Swaps between 2 and 1; any other value leaves the calendar unchanged.
                if (calendar.z == 2) {
                    calendar.s(1);
                } else if (calendar.z == 1) {
                    calendar.s(2);
                }
                break;
            }
            case 18: {
                FloatingFaceBubbleService.toggleExpanded((FloatingFaceBubbleService) target);
                break;
            }
            case 19: {
                ActionModeBase actionMode = (ActionModeBase) this.target;
                actionMode.finish();
                break;
            }
            case 20: {
                Toolbar toolbar = (Toolbar) this.target;

                // Collapses whichever item is expanded at the time of the click.
                toolbar.collapseActionView();
                break;
            }
            case 21: {
                // The clicked view itself must be a NavigationMenuItemView, unlike other actions
                // that use only the target.
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                NavigationHolder navigationHolder = (NavigationHolder) target;
                NavigationUpdater navigationAdapter = navigationHolder.adapter;
                if (navigationAdapter != null) {
                    // Adapter updates are suspended while the menu performs the action so the
                    // checked item is set and the view refreshed only once afterwards.
                    navigationAdapter.updateSuspended = true;
                }
                MenuItemImpl itemData = itemView.getItemData();
                boolean performed = navigationHolder.menu.performItemAction(itemData, navigationHolder, 0);
                boolean checkedChanged;
                // Only a checkable item whose action was performed becomes the checked item;
                // otherwise the check state is left alone.
                if (itemData != null && itemData.isCheckable() && performed) {
                    navigationHolder.adapter.setCheckedItem(itemData);
                    checkedChanged = true;
                } else {
                    checkedChanged = false;
                }
                // The adapter is read again so the flag is cleared on whatever adapter is present
                // after the action ran.
                NavigationUpdater currentAdapter = navigationHolder.adapter;
                if (currentAdapter != null) {
                    currentAdapter.updateSuspended = false;
                }
                if (checkedChanged) {
                    navigationHolder.updateMenuView(false);
                }
                break;
            }
            default: {
                // Reached for every action without its own case; the target must be a
                // BottomMenuHolder and the view a MenuItemView.
                ListMenuHolder listMenuPresenter = (BottomMenuHolder) this.target;

                MenuItemImpl itemData = ((MenuItemView) view).getItemData();
                // When the menu does not handle the item, it is still marked checked.
                if (!listMenuPresenter.menu.performItemAction(itemData, listMenuPresenter.presenter, 0)) {
                    itemData.setChecked(true);
                }
                break;
            }
        }
    }
}
