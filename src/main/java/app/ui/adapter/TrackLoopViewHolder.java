/*
 * Binds either a backing track row (type 0) or a saved loop row (any other type). The constructor
 * sets only the type, so the creator must assign the view fields before bind. The payload field is
 * reused: it holds the bound BackingTrack for type 0, and a TextView showing the loop range
 * otherwise. Unbind does no work.
 */
package app.ui.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.MusicUtils;
import app.billing.Language;
import app.ui.StatusBarUtils;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Loop;

public final class TrackLoopViewHolder extends BaseHolder {
    public final int type;

    /**
     * Assigned by the creator after construction; bind assumes each one is non-null for the type
     * in use.
     */
    public ImageView artView;
    public ImageView lockIcon;
    public TextView titleView;
    public TextView subtitleView;
    public View rootView;
    public Object extra;
    public Object payload;

    public TrackLoopViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    private void hideSubtitle() {

    }

    private void showSubtitle() {

    }

    @Override
    public final void bind(Object data) {
        switch (type) {
            case 0:
                ImageView imageView = (ImageView) artView;
                payload = (BackingTrack) data;
                // An accessible track hides the lock icon (GONE, 8). A rewardable one shows an
                // open-lock check, and any other track shows a star (VISIBLE, 0).
                if (((BackingTrack) payload).canBeAccessed()) {
                    lockIcon.setVisibility(8);
                } else if (((BackingTrack) payload).canBeRewarded) {
                    lockIcon.setImageResource(R.drawable.ic_lock_open_check);
                    lockIcon.setVisibility(0);
                } else {
                    lockIcon.setImageResource(R.drawable.ic_star);
                    lockIcon.setVisibility(0);
                }
                app.audio.ActionClickListener clickListener = new app.audio.ActionClickListener(6, this);
                rootView.setOnClickListener(clickListener);
                String string = ((BackingTrack) payload).getTitle();
                titleView.setText(string);
                BackingTrack backingTrack = (BackingTrack) payload;
                Language language = BacktrackitApp.namingConvention;
                String str = backingTrack.key;
                // The final argument is true when the track has no key, whether the key is null or
                // empty.
                SpannableString formattedString = MusicUtils.formatTrackTitle(backingTrack.key, backingTrack.bpm, language, str == null || str.isEmpty());
                subtitleView.setText(formattedString, TextView.BufferType.SPANNABLE);
                // Glide errors are swallowed, so the text and click listener stay bound if the
                // artwork fails to load.
                try {
                    com.bumptech.glide.Glide.with(imageView.getContext()).load(((BackingTrack) payload).getAlbumArtId())
                            .thumbnail(com.bumptech.glide.Glide.with(imageView.getContext()).load(R.drawable.ph_btrack_200dp))
                            .into(imageView);
                } catch (Exception unused) {}
                break;
            default: {
                Loop loop = (Loop) data;
                LoopClickListener clickListener2 = new LoopClickListener(this, loop, 0);
                rootView.setOnClickListener(clickListener2);
                String name = loop.name;
                titleView.setText(name);
                subtitleView.setText(loop.songFile.getTitle());
                ((TextView) payload).setText(loop.start + " - " + loop.end);
                ImageView backdrop = artView;
                // Art for a backing track gets an ImageLoadCallback listener. Any other song file
                // is loaded at a fixed square size of spacingMedium instead.
                if (loop.songFile instanceof BackingTrack) {
                    BackingTrack track = (BackingTrack) loop.songFile;
                    try {
                        com.bumptech.glide.Glide.with(backdrop.getContext()).load(track.getAlbumArtId())
                                .thumbnail(com.bumptech.glide.Glide.with(backdrop.getContext()).load(R.drawable.ph_song_78dp))
                                .listener(new ImageLoadCallback(1, backdrop))
                                .into(backdrop);
                    } catch (Exception ignored) {}
                } else {
                    try {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(backdrop.getContext()).load(loop.songFile.getAlbumArtId())
                                .override(StatusBarUtils.spacingMedium, StatusBarUtils.spacingMedium))
                                .thumbnail(com.bumptech.glide.Glide.with(backdrop.getContext()).load(R.drawable.ph_song_78dp))
                                .into(backdrop);
                    } catch (Exception ignored) {}
                }
                LoopClickListener clickListener3 = new LoopClickListener(this, loop, 1);
                // In loop rows the lock icon acts as a second click target, using listener mode 1
                // for the same loop.
                lockIcon.setOnClickListener(clickListener3);
                break;
            }
        }
    }

    @Override
    public final void unbind() {
        switch (this.type) {
            case 0:
                break;
        }
    }
}
