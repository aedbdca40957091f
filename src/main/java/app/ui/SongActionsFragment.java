/*
 * Dialog fragment listing actions for one song. Rows are shown or hidden by flags that newInstance
 * stores in the arguments and onCreate reads back. A backing track that is not to be treated as a
 * song gets only the backing-track row; any other song gets the play row plus whichever optional
 * rows are flagged. onCreateView hides rows, onViewCreated attaches the shared ActionClickListener
 * to exactly the rows left visible, and onDetach removes those listeners.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseDialogFragment;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

public class SongActionsFragment extends BaseDialogFragment {

    public SongFile song;
    public SongActionsListener listener;
    public View playButton;
    public View artistRow;
    public View albumRow;
    public View removeRow;
    public View editInfoRow;
    public View backingTrackRow;

    public boolean showArtistRow;
    public boolean showAlbumRow;
    public boolean showRemoveRow;
    public boolean showEditInfoRow;
    /**
     * When true, a backing track gets the ordinary song rows instead of the backing-track row.
     */
    public boolean treatAsSong = false;

    public ActionClickListener clickListener;

    /**
     * Creates the fragment with its arguments set. Each key must match the one read in onCreate,
     * and a null playlist is simply not stored.
     */
    public static SongActionsFragment newInstance(SongFile song, Playlist playlist, boolean showArtistRow, boolean showAlbumRow, boolean showRemoveFromPlaylist, boolean showEditInfo, boolean treatAsSong) {
        SongActionsFragment result = new SongActionsFragment();

        Bundle b = new Bundle();
        b.putParcelable("song", song);

        if (playlist != null) {
            b.putParcelable("playlist", playlist);
        }
        b.putBoolean("artistrowvisible", showArtistRow);
        b.putBoolean("albumrowvisible", showAlbumRow);
        b.putBoolean("removefromplaylistvisible", showRemoveFromPlaylist);
        b.putBoolean("editInfoVisibility", showEditInfo);
        b.putBoolean("treatBTrackAsSong", treatAsSong);

        result.setArguments(b);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        song = (SongFile) getArguments().getParcelable("song");

        Playlist playlist = (Playlist) getArguments().getParcelable("playlist");

        // A flag missing from the arguments reads as false, which hides its row.
        showArtistRow = getArguments().getBoolean("artistrowvisible");
        showAlbumRow = getArguments().getBoolean("albumrowvisible");
        showRemoveRow = getArguments().getBoolean("removefromplaylistvisible");
        showEditInfoRow = getArguments().getBoolean("editInfoVisibility");
        treatAsSong = getArguments().getBoolean("treatBTrackAsSong");

        // The hosting activity must implement SongActionsListener, otherwise this cast throws.
        listener = (SongActionsListener) getActivity();

        clickListener = new ActionClickListener(4, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.dialog_songactions, container, false);

        playButton = result.findViewById(2131362374);
        albumRow = result.findViewById(R.id.rowAlbumAction);
        artistRow = result.findViewById(R.id.rowArtistAction);
        backingTrackRow = result.findViewById(R.id.rowBackingTrackAction);
        removeRow = result.findViewById(R.id.rowRemoveFromPlaylistAction);
        editInfoRow = result.findViewById(R.id.editLoopMarkerAction);

        // Rows the caller did not flag are hidden; flagged rows keep the visibility set in the
        // layout.
        if (!showArtistRow) {
            artistRow.setVisibility(View.GONE);
        }
        if (!showAlbumRow) {
            albumRow.setVisibility(View.GONE);
        }

        if (!showRemoveRow) {
            removeRow.setVisibility(View.GONE);
        }

        if (!showEditInfoRow) {
            editInfoRow.setVisibility(View.GONE);
        }

        // Worked case: for a BackingTrack with treatAsSong false and showArtistRow true, the
        // artist row is still hidden here and only backingTrackRow is made visible. In every other
        // case backingTrackRow keeps its layout visibility.
        if (!treatAsSong) {
            if (song instanceof BackingTrack) {

                albumRow.setVisibility(View.GONE);
                artistRow.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                removeRow.setVisibility(View.GONE);
                editInfoRow.setVisibility(View.GONE);
                backingTrackRow.setVisibility(View.VISIBLE);
            }
        }

        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each view is null-checked, and any exception is caught and ignored, so detaching does
        // not fail because of these views.
        try {
            if (playButton != null) {
                playButton.setOnClickListener(null);
            }
            if (artistRow != null) {
                artistRow.setOnClickListener(null);
            }
            if (albumRow != null) {
                albumRow.setOnClickListener(null);
            }
            if (backingTrackRow != null) {
                backingTrackRow.setOnClickListener(null);
            }

            if (removeRow != null) {
                removeRow.setOnClickListener(null);
            }

            if (editInfoRow != null) {
                editInfoRow.setOnClickListener(null);
            }

            clickListener = null;

        } catch (Exception ex) { }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Mirrors the visibility rules in onCreateView, so listeners go only on rows that can be
        // seen; in the backing-track case only backingTrackRow gets one.
        if (treatAsSong || !(song instanceof BackingTrack)) {

            playButton.setOnClickListener(clickListener);
            if (showArtistRow) {
                artistRow.setOnClickListener(clickListener);
            }
            if (showAlbumRow) {
                albumRow.setOnClickListener(clickListener);
            }
            if (showRemoveRow) {
                removeRow.setOnClickListener(clickListener);
            }
            if (showEditInfoRow) {
                editInfoRow.setOnClickListener(clickListener);
            }
        } else {
            backingTrackRow.setOnClickListener(clickListener);
        }
    }
}
