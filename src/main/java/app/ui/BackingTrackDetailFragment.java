/*
 * Shows one backing track's details in a dialog and lets the user act on it. The track comes from
 * the fragment arguments, and the host activity serves as the action callbacks. onCreateView finds
 * four action views. onViewCreated gives them all one shared click listener, hides the preview
 * action when the track has no preview link, and sets the favorite toggle. It then checks the
 * track's favorite state in the database on an I/O thread and hands the result to a Dispatcher on
 * the main thread.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;

import app.base.BaseDialogFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import workdb.Dispatcher;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BackingTrackDetailFragment extends BaseDialogFragment {

    public BackingTrack track;
    public TrackActionCallbacks callbacks;
    public ActionClickListener clickListener;

    public View unfavoriteView;
    public View previewView;
    public View favoriteView;
    public View saveView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must be created with an arguments Bundle holding a
        // BackingTrack under "song"; without arguments, getArguments() returns null and this line
        // throws.
        this.track = (BackingTrack) getArguments().getParcelable("song");
        // The host activity must implement TrackActionCallbacks, or this cast throws
        // ClassCastException when the fragment is created.
        this.callbacks = (TrackActionCallbacks) getActivity();
        this.clickListener = new ActionClickListener(1, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_backing_track_fragment, container, false);
        this.unfavoriteView = view.findViewById(R.id.btn_unfavorite);
        this.previewView = view.findViewById(R.id.text_preview);
        this.favoriteView = view.findViewById(R.id.btn_favorite);
        this.saveView = view.findViewById(R.id.btn_save);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.unfavoriteView.setOnClickListener(null);
        this.favoriteView.setOnClickListener(null);
        this.saveView.setOnClickListener(null);
        this.clickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.unfavoriteView.setOnClickListener(this.clickListener);
        this.previewView.setOnClickListener(this.clickListener);
        this.favoriteView.setOnClickListener(this.clickListener);
        this.saveView.setOnClickListener(this.clickListener);

        String previewLink = this.track.previewLink;
        // A null or empty link both count as having no preview, so the preview action is shown
        // only for a non-empty link.
        if (previewLink == null || previewLink.isEmpty()) {
            this.previewView.setVisibility(View.GONE);
        } else {
            this.previewView.setVisibility(View.VISIBLE);
        }
        updateFavoriteVisibility();

        // Load the stored track from the database in the background.
        Single dbLoad = Single.fromCallable(new TaskCallable(0, this));
        // subscribeOn moves the TaskCallable kind-0 work (the isFavorite lookup) onto the I/O
        // pool, and observeOn delivers its Boolean to the Dispatcher on the main thread, so the
        // Dispatcher may touch views.
        dbLoad.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Dispatcher(2, this));
    }

    /**
     * Exactly one of the two toggle views is visible: a favorite track shows favoriteView and
     * hides unfavoriteView, otherwise the reverse.
     */
    public final void updateFavoriteVisibility() {
        if (this.track.isFavorite) {
            this.favoriteView.setVisibility(View.VISIBLE);
            this.unfavoriteView.setVisibility(View.GONE);
        } else {
            this.favoriteView.setVisibility(View.GONE);
            this.unfavoriteView.setVisibility(View.VISIBLE);
        }
    }
}
