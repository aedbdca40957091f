/*
 * Binds either a backing track row (type 0) or a fixed LiveNotes menu row (type 1). Type 0 rows
 * are inflated and their views looked up here. Bind sets the title and key/bpm line, picks a
 * download, play or lock icon from access and download state, and loads the artwork. It then posts
 * updateTask on the row's Handler, and unbind removes that task when the row is recycled. Type 1
 * rows get their views from the creator and reuse untyped fields as other kinds of view.
 */
package app.ui.adapter;

import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.home.adapter.BackingTrackActionListener;
import app.progress.ActionRunnable;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.LiveNotesModeItem;

import java.io.File;

public final class TrackViewHolder extends BaseHolder {

    public final int type;

    public TextView infoView;
    public View coverView;
    public View scalesButton;
    public TextView titleView;
    public TextView descriptionView;
    public View progressBar;
    public View downloadIcon;
    /**
     * The app's files directory in type 0, used to check whether a track is already downloaded.
     * Type 1 reuses it as a clickable View.
     */
    public Object filesDir;
    public BackingTrackActionListener listener;
    public View rootView;
    public Object track;
    public Object handler;

    /**
     * ActionRunnable posted to handler on each type 0 bind and removed on rebind and unbind, so
     * only one run is ever pending per row.
     */
    public Object updateTask;

    // Selection marks under the four LiveNotes tiles (type 1).
    public View firstIndicator, secondIndicator, thirdIndicator, fourthIndicator;

    /**
     * Type 1 constructor assigns no views, so the creator must set every view that the default
     * bind branch uses.
     */
    public TrackViewHolder(View itemView) {
        super(itemView);
        type = 1;
    }

    public TrackViewHolder(LayoutInflater inflater, ViewGroup container,
            BackingTrackActionListener listener, int layout) {
        super(inflater.inflate(layout, container, false));

        type = 0;

        updateTask = new ActionRunnable(6, this);

        this.listener = listener;

        titleView = itemView.findViewById(R.id.backtracks_title_view);
        infoView = itemView.findViewById(R.id.backtracks_info_view);
        coverView = (ImageView) itemView.findViewById(R.id.artwork);
        descriptionView = itemView.findViewById(R.id.backtracks_description_view);
        rootView = itemView.findViewById(R.id.root);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        downloadIcon = (ImageView) itemView.findViewById(R.id.download_icon);

        filesDir = rootView.getContext().getFilesDir();
        int[] naturalMinorScale = MusicUtils2.naturalMinorScale;

        scalesButton = (ImageView) itemView.findViewById(R.id.scales_button);

        handler = new Handler();
    }

    @Override
    public final void bind(Object what) {
        switch (type) {
            case 0:
                ImageView imageView = (ImageView) coverView;
                ((Handler) handler).removeCallbacks((ActionRunnable) updateTask);
                track = (BackingTrack) what;
                TrackClickListener trackClickListener = new TrackClickListener(this, 0);
                rootView.setOnClickListener(trackClickListener);
                ImageView downloadIcon = (ImageView) this.downloadIcon;
                if (downloadIcon != null) {
                    // An accessible track shows play if its file exists in filesDir and download
                    // otherwise. A failed check is only logged, and the play action
                    // (TrackClickListener 1) is attached either way.
                    if (((BackingTrack) track).canBeAccessed()) {
                        try {
                            if (((BackingTrack) track).isBackingTrackDownloaded((File) filesDir)) {
                                downloadIcon.setImageResource(R.drawable.ic_play);
                            } else {
                                downloadIcon.setImageResource(R.drawable.ic_download);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        downloadIcon.setOnClickListener(new TrackClickListener(this, 1));
                    } else {
                        // A locked track shows an open-lock check when it can be rewarded and a
                        // star otherwise; tapping it triggers the share action (TrackClickListener
                        // 2).
                        downloadIcon.setImageResource(
                                ((BackingTrack) track).canBeRewarded ? R.drawable.ic_lock_open_check
                                        : R.drawable.ic_star);
                        downloadIcon.setOnClickListener(new TrackClickListener(this, 2));
                    }
                }
                String string = ((BackingTrack) track).getTitle();
                titleView.setText(string);
                BackingTrack backingTrack = (BackingTrack) track;
                Language language = BacktrackitApp.namingConvention;
                String str = backingTrack.key;
                SpannableString formattedTrackTitle = MusicUtils.formatTrackTitle(backingTrack.key, backingTrack.bpm, language, str == null || str.isEmpty());
                infoView.setText(formattedTrackTitle, TextView.BufferType.SPANNABLE);
                TextView textView = this.descriptionView;
                // Description, download icon, progress bar and scales button may be absent from
                // the inflated layout, so each is null-checked.
                if (textView != null) {
                    textView.setText(((BackingTrack) track).description);
                }
                try {
                    com.bumptech.glide.Glide.with(imageView.getContext()).load(((BackingTrack) track).getAlbumArtId())
                            .thumbnail(com.bumptech.glide.Glide.with(imageView.getContext()).load(R.drawable.ph_btrack_200dp))
                            .into(imageView);
                } catch (Exception unused) {}
                ProgressBar progressBar = (ProgressBar) this.progressBar;
                if (progressBar != null) {
                    // The bar is hidden (INVISIBLE, 4) and reset to 0 before updateTask is posted,
                    // so a recycled row starts without old progress.
                    progressBar.setVisibility(4);
                    progressBar.setProgress(0);
                    ((Handler) handler).post((ActionRunnable) updateTask);
                }
                if (scalesButton != null) {
                    // The scales button reports a plain track click through the default
                    // TrackClickListener branch.
                    scalesButton.setOnClickListener(new TrackClickListener(this, 3));
                    break;
                }
                break;
            default: {
                LiveNotesModeItem liveNotesModeItem = (LiveNotesModeItem) what;
                // Throws NullPointerException for a null item; the item's contents are not
                // otherwise used.
                liveNotesModeItem.getClass();
                titleView.setText("Scales");
                descriptionView.setText("Chords");
                infoView.setText("Scales");
                ((TextView) coverView).setText("Chords");
                PlayerClickListener playerClickListener = new PlayerClickListener(this, 0);
                rootView.setOnClickListener(playerClickListener);
                PlayerClickListener playerClickListener2 = new PlayerClickListener(this, 1);
                this.downloadIcon.setOnClickListener(playerClickListener2);
                PlayerClickListener playerClickListener3 = new PlayerClickListener(this, 2);
                scalesButton.setOnClickListener(playerClickListener3);
                PlayerClickListener playerClickListener4 = new PlayerClickListener(this, 3);
                ((View) filesDir).setOnClickListener(playerClickListener4);
                break;
            }
        }
    }

    @Override
    public final void unbind() {
        switch (type) {
            case 0:
                ((Handler) handler).removeCallbacks((ActionRunnable) updateTask);
                break;
            default:
                break;
        }
    }

    private void clearHandler() {

    }

}
