/*
 * A banner that shows the title of the file DownloadService is currently handling, slides in when
 * attached to a window and slides out when a matching DownloadEvent arrives. An id filter fills
 * from setChordSoundsIds and is read both on attach and on each event, so it should be set before
 * the view is attached. The view subscribes to EventBus while attached, and its Handler holds the
 * posted hide task until detach or a hide event clears it.
 */
package com.zallatix.backtrackit.taltavel.ui.customviews;

import app.audio.ActionClickListener;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallatix.backtrackit.taltavel.model.ChordSounds;
import com.zallatix.backtrackit.downloadservice.DownloadService;

import downloads.DownloadEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import viewsupport.DownloadHideTask;
import viewsupport.PreviewAnimationListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DownloadProgressView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * posted tasks run on that thread.
     */
    public final Handler handler = new Handler();
    public final d_2 hideCallback = new d_2(2, this);

    public final Animation showAnimation;
    public final Animation hideAnimation;

    public final TextView titleTextView;
    public final ProgressBar progressBar;
    /**
     * Holds whatever ChordSounds.getId returns; lookups compare these by equals against the String
     * ids from DownloadService and DownloadEvent.
     */
    public final HashSet allowedIds = new HashSet();

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(this.getContext()).inflate(2131558576, this);
        View findViewById = findViewById(2131362910);
        this.titleTextView = (TextView)findViewById;
        findViewById = findViewById(2131362103);
        this.progressBar = (ProgressBar)findViewById;
        findViewById = findViewById(2131362006);
        ImageView imageView = (ImageView)findViewById;
        imageView.setOnClickListener(new ActionClickListener(22, this));
        Animation animation;
        animation = AnimationUtils.loadAnimation(this.getContext(), com.zallatix.backtrackit.R.anim.slide_up);
        this.showAnimation = animation;
        // Both animations share this length of 400 milliseconds; setDuration takes the value as a
        // long.
        int duration = 400;
        long lduration = (long)duration;
        animation.setDuration(lduration);
        animation = this.showAnimation;
        // The second argument, 0 here and 1 for the hide animation, is what tells the two
        // listeners apart.
        animation.setAnimationListener(new PreviewAnimationListener(this, 0));
        animation = AnimationUtils.loadAnimation(this.getContext(), com.zallatix.backtrackit.R.anim.slide_down);
        this.hideAnimation = animation;
        animation.setDuration(lduration);
        animation = this.hideAnimation;
        animation.setAnimationListener(new PreviewAnimationListener(this, 1));
    }

    /**
     * Ids are only ever added, never cleared, so repeated calls accumulate and duplicates
     * collapse; every element must be a ChordSounds or the cast throws.
     */
    public final void setChordSoundsIds(List<ChordSounds> pChordsSounds) {
        Iterator chordsSounds = pChordsSounds.iterator();
        while(chordsSounds.hasNext()) {
            Object chord = chordsSounds.next();
            this.allowedIds.add(((ChordSounds)chord).getId());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an already registered subscriber registers again, so a re-attach
        // needs this check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The static id is read once here, at attach time; later changes only matter through
        // handleDownloadEvent.
        String fileID = DownloadService.currentFileId;
        // An empty id set accepts every download.
        if(!this.allowedIds.isEmpty()) {
            if(!this.allowedIds.contains(fileID)) {
                return;
            }
        }

        String title = DownloadService.currentFileTitle;
        // A null title skips the whole block and an empty one returns early, so in both cases the
        // banner is not shown.
        if(title != null) {
            if(title.length() <= 0) {
                return;
            }

            TextView titleTextView = this.titleTextView;

            // Formats the string resource with the title as its argument.
            String infoText = this.getContext().getString(
                    2131951808,
                    title);
            titleTextView.setText(infoText);

            // 0 is View.VISIBLE; the view is made visible before the show animation starts.
            this.setVisibility(0);
            Animation animShow = this.showAnimation;
            this.startAnimation(animShow);
            Handler handler = this.handler;
            d_2 hideCallback = this.hideCallback;
            // The hide task is kept on the handler so that detach or a hide event can remove it.
            handler.post(new DownloadHideTask(hideCallback, 0));
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    // Passing null removes every pending post and message, so no hide task runs after detach.
    handler.removeCallbacksAndMessages(null);
    }


    /**
     * ThreadMode.MAIN delivers on the main thread, so the view can be animated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleDownloadEvent(DownloadEvent downloadEvent) {
        String trackID = downloadEvent.trackId;

        if(!this.allowedIds.isEmpty()) {
            if(!this.allowedIds.contains(trackID)) {
                return;
            }
        }

        // Any type except 10 hides the banner; for example a matching event of type 3 starts the
        // hide animation and clears the pending hide task.
        if(downloadEvent.type != 10) {
            Animation animHide = this.hideAnimation;

            this.startAnimation(animHide);
            handler.removeCallbacksAndMessages(null);
        }
    }
}
