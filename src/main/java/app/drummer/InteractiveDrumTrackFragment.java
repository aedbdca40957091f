/*
 * Dialog fragment that reads an InteractiveDrumTrack from its arguments under "track" and treats
 * its host activity as a DrumTracksListHost. onCreate builds the close listener, onCreateView
 * finds the close button, and onViewCreated attaches the listener to it. onDetach clears both, so
 * the button no longer calls back into this fragment.
 */
package app.drummer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.audio.ActionClickListener;
import androidx.fragment.app.DialogFragment;

import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

public class InteractiveDrumTrackFragment extends DialogFragment {

    public InteractiveDrumTrack track;

    public DrumTracksListHost callbacks;

    public View closeButton;

    public ActionClickListener closeListener;

    public InteractiveDrumTrackFragment() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, or getArguments returns null and this throws; a
        // missing "track" key just leaves track null.
        this.track = (InteractiveDrumTrack) getArguments().getParcelable("track");
        // The host activity must implement DrumTracksListHost, or this cast throws
        // ClassCastException.
        this.callbacks = (DrumTracksListHost)getActivity();
        this.closeListener = new ActionClickListener(18,this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558489, container, false);
        this.closeButton = view.findViewById(2131362381);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        try {
            if (this.closeButton != null)
                this.closeButton.setOnClickListener(null);
        } catch (Exception exception) {
        }
        this.closeListener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on onCreate having built the listener and onCreateView having found the button.
        this.closeButton.setOnClickListener(this.closeListener);
    }
}
