/*
 * Dispatches row and button clicks for several screens; kind decides how owner and payload are
 * cast and which listener, activity or dialog gets the call. The two playlist-creating kinds share
 * createPlaylist, which writes the row on an io thread and delivers the result on the main thread.
 * The recipients kind rewrites the stored recipient list, and the remaining kinds forward the
 * payload to the owner's listener or start a screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.SelectedTempoActivity;
import com.zallatix.backtrackit.activities.TemposListActivity;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.DescriptionLinkItem;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.Section;
import com.zallatix.backtrackit.objects.Tempo;

import org.json.JSONArray;

import app.home.adapter.BackingTrackActionListener;
import app.home.adapter.GenreAdapter;
import app.home.adapter.HomeAdapter;
import app.home.adapter.SpinnerAdapter;
import app.prefs.PreferencesHolder;
import app.ui.adapter.AlbumViewHolder;
import app.ui.adapter.ChordsViewHolder;
import app.ui.adapter.InfoLinkHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shared click listener; the kind picks the owner and the payload.
 * 0 create a playlist named by the EditText and add the dialog's tracks to it (AddToPlaylistDialog),
 * 1/2 album row (app.audio.TrackViewHolder / AlbumViewHolder), 3 chord (ChordsViewHolder),
 * 4 description link (InfoLinkHolder), 5 create a playlist (PlaylistsActivity),
 * 6 remove one recipient (SpinnerAdapter of RecipientsDialog), 7 genre tile (GenreAdapter),
 * 8 tempo tile (SpinnerAdapter of TemposListActivity), 9 "see all" of a home section (HomeAdapter).
 */
public final class LinkClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public LinkClickListener(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    /** Stores a new playlist with the given title on the io thread and hands it to the main thread. */
    private static Single<Playlist> createPlaylist(String title) {
        // fromCallable is lazy, so nothing is written until subscribe; a database failure reaches
        // the subscriber's error path, which here only prints the stack trace.
        return Single.fromCallable(() -> {
            Playlist playlist = new Playlist();
            playlist.title = title;
            BacktrackitApp.databaseHelper.getPlaylistDao().create(playlist);
            return playlist;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AddToPlaylistDialog dialog = (AddToPlaylistDialog) this.owner;
                String title = ((EditText) this.payload).getText().toString().trim();
                // A blank or whitespace-only title leaves the dialog open and creates nothing.
                if (title.isEmpty()) {
                    return;
                }
                // The dialog closes before the write starts; onPlaylistPlay then receives the
                // stored playlist on the main thread.
                dialog.createdDialog.dismiss();
                createPlaylist(title).subscribe(dialog::onPlaylistPlay, Throwable::printStackTrace);
                return;
            }
            // Kinds 1 and 2 both deliver an Album to an onItemSelected listener; kind 1 reaches it
            // through the track holder's listener field, cast to BackingTrackActionListener.
            case 1:
                ((BackingTrackActionListener) ((app.audio.TrackViewHolder) this.owner).listener)
                        .onItemSelected((Album) this.payload);
                return;
            case 2:
                ((AlbumViewHolder) this.owner).listener.onItemSelected((Album) this.payload);
                return;
            case 3:
                ((ChordsViewHolder) this.owner).listener.onChordClicked((Chord) this.payload);
                return;
            case 4:
                ((InfoLinkHolder) this.owner).listener.onUrlClicked(((DescriptionLinkItem) this.payload).link);
                return;
            case 5: {
                PlaylistsActivity activity = (PlaylistsActivity) this.owner;
                String title = ((EditText) this.payload).getText().toString().trim();
                if (title.isEmpty()) {
                    return;
                }
                // The same blank-title rule as kind 0 applies; once the playlist is stored, the
                // screen reloads its list instead of opening the playlist.
                activity.toolbarItem.dismiss();
                createPlaylist(title).subscribe(p -> activity.loadPlaylists(), Throwable::printStackTrace);
                return;
            }
            case 6: {
                RecipientsDialog dialog = (RecipientsDialog) ((SpinnerAdapter) this.owner).listener;
                PreferencesHolder holder = PreferencesHolder.getInstance(dialog.getContext());
                // Rebuilds the stored list without every entry equal to payload, so duplicates of
                // the removed recipient go too. If the stored text cannot be parsed, whatever was
                // copied before the failure, possibly nothing, is still saved.
                JSONArray kept = new JSONArray();
                try {
                    JSONArray array = new JSONArray(holder.getRecipients());
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.getString(i).equals(this.payload)) {
                            kept.put(array.getString(i));
                        }
                    }
                } catch (Exception ignored) {
                }
                holder.setRecipients(kept);
                // populateList runs after the save so the dialog shows the list just written.
                dialog.populateList();
                return;
            }
            case 7:
                ((GenreAdapter) this.owner).activity.openGenre((Genre) this.payload);
                return;
            case 8: {
                TemposListActivity activity = (TemposListActivity) ((SpinnerAdapter) this.owner).listener;
                Intent intent = new Intent(activity, SelectedTempoActivity.class);
                // The tempo screen reads its bpm from the extra named tempo.
                intent.putExtra("tempo", ((Tempo) this.payload).getBpm());
                activity.startActivity(intent);
                return;
            }
            // Any kind not listed above, kind 9 included, lands here; the section's title and
            // seeAllId become a Genre, so "see all" opens the same way a genre tile does.
            default: {
                Section section = (Section) this.payload;
                ((BackingTrackActionListener) ((HomeAdapter) this.owner).listener)
                        .onGenreClicked(new Genre(section.title, section.seeAllId));
                return;
            }
        }
    }
}
