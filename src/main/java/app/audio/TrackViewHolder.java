/*
 * Binds one recycled list row for several item types chosen by viewType: a split-track result, an
 * album, a performance, a horizontal strip of performances, or a backing-track header. The fields
 * actionImage, primary, secondary, coverImage and listener hold different views or objects per
 * type, so each branch of bind() casts them to what that type expects, and whoever built the
 * holder must have filled them to match. Images load with Glide, each with a placeholder drawable
 * requested as a thumbnail. The second constructor builds a performance row itself, inflating the
 * layout and sizing its image from a width argument.
 */
package app.audio;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.MusicUtils2;
import app.ui.StatusBarUtils;
import app.ui.LinkClickListener;
import app.ui.adapter.BackingTrackClickListener;
import app.ui.adapter.BaseHolder;
import app.ui.adapter.ListFilter;
import app.ui.adapter.MusicianClickListener;
import app.ui.adapter.PerformanceClickListener;
import app.home.adapter.BackingTrackActionListener;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.BackingTrackPerformance;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.BackingTrackHeaderItem;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

public final class TrackViewHolder extends BaseHolder {
    public final int viewType;
    public View actionImage;
    /**
     * Holds the listener for split-track rows, which TrackClickHandler casts to
     * BackingTrackActionListener on each click; the second constructor stores a view here instead.
     */
    public Object listener;
    public Object primary;
    public Object secondary;
    public View coverImage;

    public TrackViewHolder(View v, int viewType) {
        super(v);
        this.viewType = viewType;
    }

    @Override
    public final void bind(Object o) {
        switch (this.viewType) {
            case 1:
                Album album = (Album) o;
                ImageView imageView = (ImageView) this.coverImage;
                // Album rows: the action image gets a LinkClickListener carrying the album.
                this.actionImage.setOnClickListener(new LinkClickListener(this, 1, album));
                ((TextView) this.primary).setText(album.albumName);
                Artist artist = album.artist;
                String artistName;
                // A null artist or artist name sets empty text, so a recycled row never keeps the
                // previous album's artist.
                if (artist == null || (artistName = artist.name) == null) {
                    ((TextView) this.secondary).setText("");
                } else {
                    ((TextView) this.secondary).setText(artistName);
                }
                // Any exception while building or starting the Glide request is swallowed, so a
                // bad art id leaves the row bound without a new image.
                try {
                    com.bumptech.glide.RequestBuilder albumRequest =
                            com.bumptech.glide.Glide.with(imageView.getContext())
                                    .load(Uri.parse(album.albumArtId))
                                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop());
                    // The placeholder is a thumbnail request, shown while the main image loads; it
                    // is not set as the error drawable.
                    com.bumptech.glide.RequestBuilder albumRequestWithError =
                            albumRequest.thumbnail(
                                    com.bumptech.glide.Glide.with(imageView.getContext())
                                            .load(R.drawable.ph_album_200dp));
                    albumRequestWithError.into(imageView);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                BackingTrackPerformance backingTrackPerformance = (BackingTrackPerformance) o;
                // primary holds the performance for this row, and the musician image load below
                // reads it back from there.
                this.primary = backingTrackPerformance;
                ImageView imageView2 = (ImageView) this.coverImage;
                Context context = imageView2.getContext();
                com.bumptech.glide.RequestBuilder performanceRequest =
                        (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                .load(backingTrackPerformance.getImageUrl())
                                .thumbnail(
                                        com.bumptech.glide.Glide
                                                .with(context)
                                                .load(R.drawable.ph_genre))
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
                performanceRequest.into(imageView2);
                // The musician's picture is loaded into actionImage cropped to a circle, with a
                // circle drawable as its thumbnail.
                com.bumptech.glide.Glide
                        .with(context)
                        .load(((BackingTrackPerformance) this.primary)
                                .getMusician()
                                .imageUrl)
                        .thumbnail(
                                com.bumptech.glide.Glide
                                        .with(context)
                                        .load(R.drawable.circle))
                        .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                        .into((ImageView) this.actionImage);
                // Both click listeners take the holder; 0 is used for the cover and 1 for the
                // musician image.
                imageView2.setOnClickListener(new MusicianClickListener(this, 0));
                ((ImageView) this.actionImage).setOnClickListener(new MusicianClickListener(this, 1));
                return;
            case 3:
                ListFilter listFilter = (ListFilter) o;
                ((TextView) this.secondary).setText("Track Performances");
                ((TextView) this.primary).setText("Backtrackit Musicians");
                View view = this.coverImage;
                Context context2 = view.getContext();
                LinearLayout linearLayout = (LinearLayout) this.actionImage;
                // Clearing first keeps a rebind from appending a second copy of the strip to a
                // recycled row.
                linearLayout.removeAllViews();
                // One child is inflated per filter item, so an empty list leaves the strip with no
                // children.
                for (int i = 0; i < listFilter.items.size(); i++) {
                    BackingTrackPerformance backingTrackPerformance2 =
                            (BackingTrackPerformance) listFilter.items.get(i);
                    // Inflating with a null parent drops the layout root's XML layout params;
                    // addView then gives the child LinearLayout defaults.
                    View inflate =
                            LayoutInflater.from(view.getContext())
                                    .inflate(R.layout.item_track_filter2, null);
                    ImageView imageView3 = (ImageView) inflate.findViewById(R.id.image);
                    com.bumptech.glide.RequestBuilder itemRequest =
                            (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context2)
                                    .load(backingTrackPerformance2.getImageUrl())
                                    .thumbnail(
                                            com.bumptech.glide.Glide
                                                    .with(context2)
                                                    .load(R.drawable.ph_genre))
                                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
                    itemRequest.into(imageView3);
                    ImageView imageView4 = (ImageView) inflate.findViewById(R.id.actionImage);
                    com.bumptech.glide.Glide
                            .with(context2)
                            .load(backingTrackPerformance2.getMusician().imageUrl)
                            .thumbnail(com.bumptech.glide.Glide.with(context2).load(R.drawable.circle))
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .into(imageView4);
                    // Each item gets its own pair of listeners carrying that item, with 0 for the
                    // image and 1 for the musician.
                    imageView3.setOnClickListener(
                            new PerformanceClickListener(this, backingTrackPerformance2, 0));
                    imageView4.setOnClickListener(
                            new PerformanceClickListener(this, backingTrackPerformance2, 1));
                    linearLayout.addView(inflate);
                }
                return;
            case 4:
            default:
                // Any viewType outside 0 to 3 ends up here along with 4, and the item must be a
                // BackingTrackHeaderItem.
                BackingTrack backingTrack = ((BackingTrackHeaderItem) o).backingTrack;
                // The preview text is shown (0 is VISIBLE) only for a non-null, non-empty link,
                // and is otherwise removed with GONE (8).
                if (backingTrack.previewLink != null && !backingTrack.previewLink.isEmpty()) {
                    ((TextView) this.primary).setVisibility(0);
                    ((TextView) this.primary)
                            .setOnClickListener(new BackingTrackClickListener(this, backingTrack, 0));
                } else {
                    ((TextView) this.primary).setVisibility(8);
                }
                // The reward action shows only when the track can be rewarded and is not yet
                // accessible, for example canBeRewarded true with canBeAccessed false.
                if (!backingTrack.canBeRewarded || backingTrack.canBeAccessed()) {
                    ((TextView) this.secondary).setVisibility(8);
                } else {
                    ((TextView) this.secondary)
                            .setOnClickListener(new ActionClickListener(this, backingTrack));
                    ((TextView) this.secondary).setVisibility(0);
                }
                // Play appears only for an accessible track found under the app's files directory;
                // every other case shows Download, and both use the same listener with kind 1.
                if (backingTrack.canBeAccessed()) {
                    Context context3 = ((TextView) this.coverImage).getContext();
                    int[] scale = MusicUtils2.naturalMinorScale;
                    if (backingTrack.isBackingTrackDownloaded(context3.getFilesDir())) {
                        ((TextView) this.coverImage).setText("Play");
                    } else {
                        ((TextView) this.coverImage).setText("Download");
                    }
                } else {
                    ((TextView) this.coverImage).setText("Download");
                }
                ((TextView) this.coverImage)
                        .setOnClickListener(new BackingTrackClickListener(this, backingTrack, 1));
                // actionImage shows only when the track is neither rewardable nor accessible,
                // while the reward action above needs rewardable and not accessible, so at most
                // one of the two is visible.
                if (backingTrack.canBeRewarded || backingTrack.canBeAccessed()) {
                    this.actionImage.setVisibility(8);
                    return;
                } else {
                    this.actionImage.setVisibility(0);
                    return;
                }
            case 0:
                SplitTrackResult splitTrackResult = (SplitTrackResult) o;
                String str = splitTrackResult.title;
                ((TextView) this.primary).setText(str);
                // Only the exact value "4stems" gets the four-part label; anything else, null
                // included, is labelled as a two-part split.
                if ("4stems".equals(splitTrackResult.stems)) {
                    ((TextView) this.secondary).setText("Vocals + Drums + Bass + Other");
                } else {
                    ((TextView) this.secondary).setText("Vocals + Karaoke");
                }
                // A tap on the row sends kind 0 to TrackClickHandler; the action image set below
                // sends kind 1.
                this.itemView.setOnClickListener(new TrackClickHandler(this, splitTrackResult, 0));
                try {
                    Context context4 = this.itemView.getContext();
                    // Without an image string or context no load starts and the cover view is left
                    // untouched.
                    if (splitTrackResult.image != null && context4 != null) {
                        com.bumptech.glide.RequestBuilder splitRequest =
                                (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
                                        .with(context4)
                                        .load(Uri.parse(splitTrackResult.image))
                                        .override(
                                                StatusBarUtils.spacingMedium,
                                                StatusBarUtils.spacingMedium);
                        com.bumptech.glide.RequestBuilder splitRequestWithError =
                                splitRequest.thumbnail(
                                        com.bumptech.glide.Glide
                                                .with(context4)
                                                .load(R.drawable.ph_song_78dp));
                        splitRequestWithError.into((ImageView) this.coverImage);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                TrackClickHandler trackClickHandler = new TrackClickHandler(this, splitTrackResult, 1);
                ((ImageView) this.actionImage).setOnClickListener(trackClickHandler);
                return;
        }
    }

    /**
     * Does nothing for every view type.
     */
    @Override
    public final void unbind() {
    }

    /**
     * Builds a performance row directly: inflates item_track_filter2 into the parent without
     * attaching it, fixes viewType at 2 and sizes the image from the width argument i.
     */
    public TrackViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, BackingTrackActionListener backingTrackActionListener, int i) {
        super(layoutInflater.inflate(R.layout.item_track_filter2, viewGroup, false));
        this.viewType = 2;
        // Fields are used differently here than in bind(): secondary keeps the action listener and
        // listener keeps the resetSelection view.
        this.secondary = backingTrackActionListener;
        this.listener = this.itemView.findViewById(R.id.resetSelection);
        View findViewById = this.itemView.findViewById(R.id.image);
        this.coverImage = findViewById;
        this.actionImage = (ImageView) this.itemView.findViewById(R.id.actionImage);
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        // Width is i divided by 2.5 and then by spacingLarge, truncated; with i = 1000 and
        // spacingLarge = 2 that is 400 / 2 = 200, and the height is (int) (200 * 1.778) = 355,
        // about 16:9 tall.
        int i2 = (int) ((i / 2.5d) / StatusBarUtils.spacingLarge);
        layoutParams.width = i2;
        layoutParams.height = (int) (i2 * 1.778d);
        findViewById.setLayoutParams(layoutParams);
    }
}
