/*
 * A preview bar that inflates a layout holding an image, a title and a close button, and prepares
 * a slide-up show and a slide-down hide animation of 400 milliseconds each. It starts neither
 * animation itself: StoreActivity fills the image and title and starts them. The host registers as
 * the PreviewListener through setListener.
 */
package com.zallatix.backtrackit.taltavel.ui.customviews;

import app.audio.ActionClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallatix.backtrackit.R;

import viewsupport.PreviewListener;
import viewsupport.PreviewAnimationListener;

public final class PreviewPlayerView extends ConstraintLayout {

    /**
     * May be null; StoreActivity sets itself in onCreate and clears it in onDestroy.
     */
    public PreviewListener listener;
    public final Animation showAnimation;
    public final Animation hideAnimation;
    /**
     * Public so StoreActivity.onPreviewClicked can fill the image and title directly.
     */
    public final ImageView imageView;
    public final TextView titleTextView;

    public PreviewPlayerView ( Context context, AttributeSet attrs){
        super(context, attrs, 0);
        LayoutInflater.from(this.getContext()).inflate(2131558592, this);
        View findViewById = this.findViewById(R.id.imageView);
        this.imageView = (ImageView)findViewById;
        findViewById = this.findViewById(R.id.titleTextView);
        this.titleTextView = (TextView)findViewById;
        findViewById = this.findViewById(R.id.closeImageView);
        ImageView imageView = (ImageView)findViewById;
        // The close image's click is handled by an ActionClickListener built with this view.
        imageView.setOnClickListener(new ActionClickListener(23, this));
        Animation animation;
        animation = AnimationUtils.loadAnimation(this.getContext(), com.zallatix.backtrackit.R.anim.slide_up);
        this.showAnimation = animation;
        int duration = 400;
        long lduration = (long)duration;
        animation.setDuration(lduration);
        animation = this.showAnimation;
        // The listeners differ only by their second argument, 0 for the show and 1 for the hide
        // animation.
        animation.setAnimationListener(new PreviewAnimationListener(this, 0));
        animation = AnimationUtils.loadAnimation(this.getContext(), com.zallatix.backtrackit.R.anim.slide_down);
        this.hideAnimation = animation;
        animation.setDuration(lduration);
        animation = this.hideAnimation;
        animation.setAnimationListener(new PreviewAnimationListener(this, 1));
    }

    public final void setListener(PreviewListener listener) {
        this.listener = listener;
    }

}
