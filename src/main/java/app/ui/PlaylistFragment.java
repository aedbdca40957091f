/*
 * Dialog fragment with three action buttons for a playlist passed in its arguments, all handled by
 * one shared ActionClickListener. Android calls onCreate, onCreateView, onViewCreated and later
 * onDetach in that order, so the buttons are found before the listener is attached and are
 * released when the fragment leaves its activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseDialogFragment;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Playlist;

public class PlaylistFragment extends BaseDialogFragment {

    public Playlist playlist;
    public PlaylistDialogHost host;
    public View firstButton;
    public View secondButton;
    public View thirdButton;

    public ActionClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must hold a parcelable under "playlist".
        playlist = getArguments().getParcelable("playlist");

        // Throws ClassCastException unless the hosting activity implements PlaylistDialogHost.
        host = (PlaylistDialogHost) getActivity();

        clickListener = new ActionClickListener(3, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = inflater.inflate(R.layout.dialog_playlist, container, false);

        firstButton = result.findViewById(R.id.editNameAction);
        secondButton = result.findViewById(R.id.deletePlaylistAction);
        thirdButton = result.findViewById(R.id.playAction);

        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // All three buttons have their listener cleared before the shared listener reference is
        // dropped.
        firstButton.setOnClickListener(null);
        secondButton.setOnClickListener(null);
        thirdButton.setOnClickListener(null);

        clickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        thirdButton.setOnClickListener(clickListener);
    }
}
