/*
 * Dialog fragment for one split-track result on the list screen: it reads the result from its
 * arguments, inflates the item popup and wires the rename view to a click listener. The listener
 * is created in onCreate, attached in onViewCreated after onCreateView finds the view, and
 * released in onDetach.
 */
package app.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseDialogFragment;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;

public class SplitTrackResultFragment extends BaseDialogFragment {

    public SplitTrackResult result;
    public ActionClickListener clickListener;
    public SplitTracksListActivity activity;
    public View actionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set and hold a "result" parcelable, since getArguments() is
        // used without a null check.
        result = getArguments().getParcelable("result");
        // The host must be a SplitTracksListActivity, or the cast fails during creation.
        activity = (SplitTracksListActivity)getActivity();
        clickListener = new ActionClickListener(2, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.track_item_popup, container, false);
        actionView = view.findViewById(R.id.rename_track);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            if (actionView != null) {
                // Clearing the view's listener and the field drops the fragment's references once
                // it leaves the activity.
                actionView.setOnClickListener(null);
            }
            clickListener = null;
        } catch (Exception e) {}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        actionView.setOnClickListener(clickListener);
    }
}
