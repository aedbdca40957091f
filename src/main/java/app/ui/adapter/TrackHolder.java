/*
 * Row holder for a drum track. bind stores the track, picks the action icon from whether the track
 * is enabled and downloaded, fills in the text and the cover, and wires each clickable view to a
 * ClickAction whose kind picks the listener callback. bind also cancels any earlier post of
 * previewTask on handler, and when a progress bar exists it resets the bar and posts the task
 * again; unbind cancels the task. handler, previewTask and rootView must be set before bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.home.adapter.BackingTrackActionListener;
import app.progress.ActionRunnable;
import app.billing.MusicUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import java.io.File;

public final class TrackHolder extends BaseHolder {
	public ImageView actionIcon;
	public ImageView statusIcon;
	public View rootView;
	public File downloadFile;
	public ProgressBar progressBar;
	public InteractiveDrumTrack track;
	public Handler handler;
	public ActionRunnable previewTask;
	public BackingTrackActionListener listener;
	public TextView titleView;
	public TextView descriptionView;
	public TextView previewView;
	public TextView bpmView;
	public ImageView coverView;

	@Override
	public final void bind(Object trackDrum) {
		Context context = this.rootView.getContext();
		// Cancelling first stops a task posted for this recycled row's previous item from running
		// against the new track.
		this.handler.removeCallbacks(this.previewTask);
		InteractiveDrumTrack trackDrum1 = (InteractiveDrumTrack) trackDrum;
		this.track = trackDrum1;
		// This writes back into the track object, so once isFlagEnabled returns true the track
		// stays enabled even if the flag later turns off.
		trackDrum1.isEnabled = trackDrum1.isEnabled || BacktrackitApp.instance.isFlagEnabled();
		View linePreviewView = (View) this.previewView;
		String pUrl = this.track.previewUrl;
		if (!(pUrl == null || pUrl.isEmpty()))
        	linePreviewView.setVisibility(0);
        else
        	linePreviewView.setVisibility(8);
		// An enabled, downloaded track shows a play icon and the status icon. An enabled track
		// that is not downloaded shows a download icon. A track that is not enabled shows a star
		// icon and hides the status icon.
		boolean isEnabled = this.track.isEnabled;
		ImageView statusIcon = this.statusIcon;
		ImageView actionIcon = this.actionIcon;
		InteractiveDrumTrack term = this.track;
		if (isEnabled) {
			try {
				// If the download check throws, the error is only printed, and both icons keep
				// whatever state the previous binding gave them.
				if (term.isTrackDownloaded(this.downloadFile)) {
					Drawable drawable = context.getDrawable(R.drawable.ic_play_circle);
	                actionIcon.setImageDrawable(drawable);
	                statusIcon.setVisibility(0);
	            } else {
	            	Drawable drawable2 =  context.getDrawable(R.drawable.ic_download_circle);
	                actionIcon.setImageDrawable(drawable2);
	                statusIcon.setVisibility(8);
	            }
	        } catch (Exception e) {
           		e.printStackTrace();
			}
    	} else {
        	Drawable starCircle = context.getDrawable(R.drawable.ic_star_circle);
            actionIcon.setImageDrawable(starCircle);
            statusIcon.setVisibility(8);
        }
        // Clicks on the action icon and on the cover both report onDrumTrackClicked, through kinds
        // 0 and 1.
        actionIcon.setOnClickListener(new ClickAction(this, 0));
        ClickAction clickAction1 = new ClickAction(this, 1);
        ImageView coverView = this.coverView;
        coverView.setOnClickListener(clickAction1);
        TextView trackTitl = this.titleView;
        String title = this.track.name;
        trackTitl.setText(title);
        String title2 = this.track.description;
        trackTitl = this.descriptionView;
        trackTitl.setText(title2);
        int bpm = this.track.bpm;
        trackTitl = this.bpmView;
        // The bpm is passed as text, so a bpm of 120 fills R.string.app_tempo with "120".
        String title3 = context.getString(R.string.app_tempo, String.valueOf(bpm));
        trackTitl.setText(title3);
        int cornerRadius = (int) MusicUtils2.dpToPx(8.0F, context);
        RequestBuilder glideRequest = Glide.with(coverView.getContext()).load(this.track.imageUrl);
        com.bumptech.glide.load.Transformation[] transform1 = new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)};
        RequestBuilder transRequest = (RequestBuilder) glideRequest.transform(new com.bumptech.glide.load.MultiTransformation(transform1));
        // ph_song_78dp loads as a thumbnail and shows until the cover arrives. The cover is then
        // centre-cropped and given 8 dp rounded corners.
        transRequest.thumbnail(Glide.with(coverView.getContext()).load(R.drawable.ph_song_78dp)).into(coverView);
        linePreviewView = (View) this.previewView;
        String pUrl2 = this.track.previewUrl;
        // The listener is cleared when there is no preview URL, so a recycled row cannot keep the
        // previous track's preview click.
        if (!(pUrl2 == null || pUrl2.isEmpty()))
        	linePreviewView.setOnClickListener(new ClickAction(this, 2));
        else
            linePreviewView.setOnClickListener((View.OnClickListener) null);
        // Kind 3 falls to ClickAction's default branch, which calls onDrumTrackPlay.
        statusIcon.setOnClickListener(new ClickAction(this, 3));
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(4);
            progressBar.setProgress(0);
            Handler handler = this.handler;
            ActionRunnable actionRunnable = this.previewTask;
            handler.post(actionRunnable);
        }
	}

	@Override
	public final void unbind() {
		this.handler.removeCallbacks(this.previewTask);
	}

	public TrackHolder(View view) {
		super(view);
	}
}
