/*
 * Binds several card kinds by a type code: an artist, two kinds of playlist row, a placeholder
 * that posts a runnable, a genre card and a musician card. The plain (View, int) constructor sets
 * only the type, so for types 0 to 3 the creator must fill the untyped view fields first. The two
 * inflating constructors fix the type to 4 (genre) or 5 (musician, default branch) and size the
 * artwork from the screen width. Each bind replaces the click listener and text, and loads artwork
 * through Glide with a placeholder thumbnail. Only type 3 needs cleanup in unbind.
 */
package app.ui.adapter;

import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.home.adapter.BackingTrackActionListener;
import app.progress.ActionRunnable;
import app.ui.ActionClickListener;
import app.ui.StatusBarUtils;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Musician;
import com.zallatix.backtrackit.objects.TrackPlaceholderItem;

/**
 * General purpose {@link BaseHolder} implementation.
 *
 * Handles the following models:
 * {@link Artist}
 * {@link com.zallatix.backtrackit.objects.BackingTracksPlaylist}
 * {@link com.zallatix.backtrackit.objects.Genre}
 * {@link com.zallatix.backtrackit.objects.ProgressItem}
 * {@link Musician}
 */
public class MultiItemViewHolder extends BaseHolder {

    public final int type;

    /**
     * Holds the bound model for types 0, 1, 2, 4 and 5. Type 3 instead treats it as a ProgressBar
     * that the creator sets.
     */
    public Object item;

    /**
     * Kept as Object because type 3 reuses these fields for other kinds of object: artView as a
     * Handler, rootView as an ActionRunnable and subtitleView as a track id.
     */
    public Object artView;
    public TextView titleView;
    public Object subtitleView;
    public Object rootView;
    public Object listener;

    public MultiItemViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public MultiItemViewHolder(LayoutInflater inflater, ViewGroup container, BackingTrackActionListener listener,
                               int layout, int screenWidth) {
        super(inflater.inflate(layout, container, false));
        type = 4;
        this.listener = listener;

        titleView = itemView.findViewById(R.id.title);
        rootView = itemView.findViewById(R.id.root);

        final ImageView art = itemView.findViewById(R.id.artwork);

        artView = art;
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);

        ViewGroup.LayoutParams containerParams = art.getLayoutParams();

        // Width is screenWidth / 2.5 / spacingLarge, and height is 0.625 of the width. For
        // example, a screenWidth of 1000 and a spacingLarge of 2 give 200 wide and 125 tall.
        containerParams.width = (int) ((screenWidth / 2.5) / StatusBarUtils.spacingLarge);
        containerParams.height = (int) (containerParams.width * 0.625); //Simple ratio to imitate 16/10 ratio

        art.setLayoutParams(containerParams);

    }

    public MultiItemViewHolder(LayoutInflater inflater, ViewGroup container, BackingTrackActionListener listener,
            int screenWidth) {
        super(inflater.inflate(R.layout.item_playlist, container, false));
        type = 5;
        this.listener = listener;

        rootView = itemView.findViewById(R.id.root);
        titleView = itemView.findViewById(R.id.playlist_title);
        subtitleView = (TextView) itemView.findViewById(R.id.playlist_subtitle);
        final ImageView art = itemView.findViewById(R.id.artwork);

        artView = art;

        ViewGroup.LayoutParams containerParams = art.getLayoutParams();

        // Same width rule as the genre card, but height equals width, so playlist art is square.
        containerParams.width = (int) ((screenWidth / 2.5) / StatusBarUtils.spacingLarge);
        containerParams.height = containerParams.width;

        art.setLayoutParams(containerParams);
    }

    @Override
    public void bind(Object what) {
        switch (type) {
            case 0:
                item = (Artist) what;
                ActionClickListener clickListener = new ActionClickListener(5,  this);
                ((View) rootView).setOnClickListener(clickListener);
                ImageView imageView = (ImageView) artView;
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(((View) rootView).getContext())
                        .load(Uri.parse(((Artist) item).albumArtId))
                        .override(StatusBarUtils.spacingMedium, StatusBarUtils.spacingMedium))
                        .thumbnail(com.bumptech.glide.Glide.with(imageView.getContext()).load(R.drawable.ph_artist))
                        .into(imageView);
                String string5 = ((Artist) item).name;
                // The title is set only when the name is non-null, so a recycled row keeps its
                // previous title for an artist with no name.
                if (string5 != null) {
                    titleView.setText(string5);
                }
                int int5 = ((Artist) item).trackCount;
                TextView textView5 = (TextView) subtitleView;
                // A count of 1 gives "1 track", 5 gives "5 tracks", and 0 or a negative count
                // clears the subtitle.
                if (int5 > 0) {
                    if (int5 == 1) {
                        textView5.setText(((Artist) item).trackCount + " track");
                    } else {
                        textView5.setText(((Artist) item).trackCount + " tracks");
                    }
                } else {
                    textView5.setText("");
                }
                break;
            case 1:
                item = (BackingTracksPlaylist) what;
                // Types 1 and 2 bind the same playlist fields and differ only in the action code
                // given to the listener (7 or 8). This listener class is not the
                // ActionClickListener imported for types 0, 3 and 4.
                app.audio.ActionClickListener clickListener2 = new app.audio.ActionClickListener(7, this);
                ((View) rootView).setOnClickListener(clickListener2);
                String string2 = ((BackingTracksPlaylist) item).getTitle();
                titleView.setText(string2);
                String string3 = ((BackingTracksPlaylist) item).getSubtitle();
                ((TextView) subtitleView).setText(string3);
                ImageView imageView2 = (ImageView) artView;
                com.bumptech.glide.Glide.with(imageView2.getContext()).load(((BackingTracksPlaylist) item).getImageUrl())
                        .thumbnail(com.bumptech.glide.Glide.with(imageView2.getContext()).load(R.drawable.ph_album_78dp))
                        .into(imageView2);
                break;
            case 2:
                item = (BackingTracksPlaylist) what;
                app.audio.ActionClickListener clickListener3 = new app.audio.ActionClickListener(8, this);
                ((View) rootView).setOnClickListener(clickListener3);
                String string = ((BackingTracksPlaylist) item).getTitle();
                titleView.setText(string);
                String string4 = ((BackingTracksPlaylist) item).getSubtitle();
                ((TextView) subtitleView).setText(string4);
                ImageView imageView3 = (ImageView) artView;
                com.bumptech.glide.Glide.with(imageView3.getContext()).load(((BackingTracksPlaylist) item).getImageUrl())
                        .thumbnail(com.bumptech.glide.Glide.with(imageView3.getContext()).load(R.drawable.ph_album_78dp))
                        .into(imageView3);
                break;
            case 3:
                // Placeholder rows reuse the fields. The track id goes into subtitleView, and the
                // ActionRunnable in rootView is posted to the Handler in artView; unbind removes
                // that runnable again.
                subtitleView = ((TrackPlaceholderItem) what).trackId;
                ActionClickListener titleClickListener = new ActionClickListener(6, this);
                titleView.setOnClickListener(titleClickListener);
                ((Handler) artView).post((ActionRunnable) rootView);
                ((ProgressBar) item).setFocusable(false);
                break;
            case 4:
                item = (Genre) what;
                ActionClickListener clickListener4 = new ActionClickListener(7, this);
                ((View) rootView).setOnClickListener(clickListener4);
                // Genre names are shown upper-cased, using the device's default locale rules of
                // String.toUpperCase().
                String string6 = ((Genre) item).name.toUpperCase();
                titleView.setText(string6);
                String string7 = ((Genre) item).description;
                ((TextView) subtitleView).setText(string7);
                ImageView imageView4 = (ImageView) artView;
                com.bumptech.glide.Glide.with(imageView4.getContext()).load(((Genre) item).imageUrl)
                        .thumbnail(com.bumptech.glide.Glide.with(imageView4.getContext()).load(R.drawable.ph_genre))
                        .into(imageView4);
                break;
            default:
                ImageView imageView5 = (ImageView) artView;
                item = (Musician) what;
                app.audio.ActionClickListener clickListener5 = new app.audio.ActionClickListener(9, this);
                ((View) rootView).setOnClickListener(clickListener5);
                String string8 = ((Musician) item).title;
                titleView.setText(string8);
                String string9 = ((Musician) item).subtitle;
                ((TextView) subtitleView).setText(string9);
                // Glide errors are swallowed, so a failed image load still leaves the title,
                // subtitle and click listener bound. The musician image is circle-cropped.
                try {
                    com.bumptech.glide.Glide.with(imageView5.getContext()).load(((Musician) item).imageUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .thumbnail(com.bumptech.glide.Glide.with(imageView5.getContext()).load(R.drawable.ph_artist))
                            .into(imageView5);
                } catch (Exception unused) {}
                break;
        }
    }

    @Override
    public void unbind() {
        switch (type) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                ((Handler) artView).removeCallbacks((ActionRunnable) rootView);
                break;
        }
    }

    private void clearImage() {
    }

}
