/*
 * Dialog fragment with two action buttons for a loop passed in its arguments, both handled by one
 * shared ActionClickListener. Android's lifecycle order links the steps: onCreate reads the loop
 * and host, onCreateView finds the buttons, onViewCreated attaches the listener, and onDetach
 * removes it again.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseDialogFragment;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Loop;

public class LoopFragment extends BaseDialogFragment {

    public LoopDialogHost host;
    public Loop loop;
    public View firstButton;
    public View secondButton;
    public ActionClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must hold a parcelable under "loop".
        loop = getArguments().getParcelable("loop");

        // The hosting activity must implement LoopDialogHost, otherwise this cast throws
        // ClassCastException.
        host = (LoopDialogHost) getActivity();

        clickListener = new ActionClickListener(2, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.dialog_loop, container, false);

        firstButton = result.findViewById(R.id.playAction);
        secondButton = result.findViewById(R.id.editNameAction);

        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        firstButton.setOnClickListener(null);
        secondButton.setOnClickListener(null);
        clickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
    }
}
