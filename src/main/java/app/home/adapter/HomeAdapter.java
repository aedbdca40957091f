/*
 * Builds a vertical home feed from a list of Section rows, mapping each section's type string to a
 * numeric view type that picks its layout and holder. onCreateViewHolder looks up and wires a
 * row's views once, and onBindViewHolder fills them from the section at that position. Nested
 * horizontal section lists keep their place: onViewRecycled saves the first visible item into
 * scrollPositions, and binding reads it back by adapter position. Plain section rows share one
 * RecycledViewPool. Binding also logs one-time events when the user first reaches a third of the
 * way down and the last row.
 */
package app.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.MI;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Section;

import app.billing.BillingManager;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.home.HomeFragment;
import com.bumptech.glide.request.RequestOptions;
import app.progress.ClickActionListener;
import app.ui.LinkClickListener;
import app.ui.PageIndicatorDecoration;
import app.ui.adapter.BaseHolder;
import app.ui.adapter.EmptyViewHolder;
import app.ui.adapter.FeaturedTracksHolder;
import app.ui.adapter.GenreHolder;
import app.ui.adapter.ScrollListener;
import app.ui.adapter.ScrollTouchListener;

import java.util.ArrayList;

public final class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Handed only to plain home-section (type 90) nested lists so their item views can be reused
     * across rows; type 100 rows keep their own pool.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Held by reference from the constructor; every entry is cast to Section both when picking a
     * view type and when binding.
     */
    public final ArrayList sections;
    /**
     * Stored as Object although the constructor takes a BackingTrackActionListener; types 90 and
     * 100 cast it back for SectionAdapter, types 93 and 94 hand it to their holders, and type 92
     * checks it for null to decide whether its row is clickable.
     */
    public final Object listener;
    /**
     * Used only for a Context when logging scroll events; if it is null the events are still
     * marked as seen but nothing is logged.
     */
    public final HomeFragment fragment;
    /**
     * Passed unchanged to every SectionAdapter created while binding.
     */
    public final int screenType;

    /**
     * Once set, these flags stay true for the life of this adapter, so each scroll event is logged
     * at most once per adapter instance.
     */
    public boolean scrolledToThird;
    public boolean scrolledToEnd;

    // Saved scroll positions of the nested lists, keyed by adapter position
    public final SparseIntArray scrollPositions = new SparseIntArray();

    /**
     * A new pool is created for each adapter, so nested views are shared only within this feed.
     */
    public HomeAdapter(ArrayList sections, BackingTrackActionListener actionListener, HomeFragment fragment,
                       int screenType) {
        super();
        this.sections = sections;
        this.listener = actionListener;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.fragment = fragment;
        this.screenType = screenType;
    }

    @Override
    public int getItemViewType(int position) {

        // The codes returned here must match the cases in onCreateViewHolder and onBindViewHolder.
        // Any unmatched type falls to 90, a plain home section, and so does a null type, because
        // equals on a string literal returns false for null. No type maps to 97.
        if ("adsection".equals(((Section) sections.get(position)).type)) {
            return 91;
        } else if ("songbannersection".equals(((Section) sections.get(position)).type)) {
            return 92;
        } else if ("songsbannersection".equals(((Section) sections.get(position)).type)) {
            return 93;
        } else if ("interactviedrumsection".equals(((Section) sections.get(position)).type)) {
            return 94;
        } else if ("quotesection".equals(((Section) sections.get(position)).type)) {
            return 95;
        } else if ("promosection".equals(((Section) sections.get(position)).type)) {
            return 96;
        } else if ("topvideospacesection".equals(((Section) sections.get(position)).type)) {
            return 98;
        } else if ("topspacesection".equals(((Section) sections.get(position)).type)) {
            return 99;
        } else if ("btrackPerformances".equals(((Section) sections.get(position)).type)) {
            return 100;
        } else if ("premiumSocial".equals(((Section) sections.get(position)).type)) {
            return 101;
        } else {
            return 90;
        }
    }

    @Override
    public int getItemCount() {
        // A null section list shows an empty feed instead of failing.
        return sections == null ? 0 : sections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the codes that getItemViewType can return are handled below, so for those codes the
        // holder is always set.
        BaseHolder holder = null;

        switch (viewType) {
            case 91: { // Ad
                // Each asset view is registered with the NativeAdView so the ads SDK knows which
                // view shows which asset; the bind step reads them back through these getters, so
                // all of these ids must exist in the layout.
                View itemView = MI.j(parent, 2131558667, parent, false);
                holder = new AdViewHolder(itemView);
                NativeAdView adView = (NativeAdView) itemView.findViewById(R.id.native_ad_view);
                ((AdViewHolder) holder).adView = adView;
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_icon));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                break;
            }
            case 92: { // Featured track
                View itemView = MI.j(parent, 2131558719, parent, false);
                // View lookups are done once per holder here, so binding only sets content on the
                // cached views.
                holder = new TrackViewHolder(itemView);
                ((TrackViewHolder) holder).coverImage = itemView.findViewById(R.id.coverImage);
                ((TrackViewHolder) holder).containerView = itemView.findViewById(R.id.avatarContainer);
                ((TrackViewHolder) holder).titleView = itemView.findViewById(R.id.title);
                ((TrackViewHolder) holder).subtitleView = itemView.findViewById(R.id.subtitle);

                ((TrackViewHolder) holder).artView = itemView.findViewById(R.id.feedPlayerFrameHolder);
                ((TrackViewHolder) holder).nameView = itemView.findViewById(R.id.trackName);
                ((TrackViewHolder) holder).detailView = itemView.findViewById(R.id.trackDetails);
                ((TrackViewHolder) holder).clickView = itemView.findViewById(R.id.clickView);
                break;
            }

            case 93: {
                View itemView = MI.j(parent, 2131558486, parent, false);
                // The row is a horizontal pager of featured tracks; its listener and pager are
                // stored on the holder, and the holder's own bind fills the pager from the
                // section.
                holder = new FeaturedTracksHolder(itemView);
                ((FeaturedTracksHolder) holder).position = 0;
                new Handler();
                ((FeaturedTracksHolder) holder).listener = listener;
                RecyclerViewPager recyclerViewPager = itemView.findViewById(R.id.pager);
                ((FeaturedTracksHolder) holder).pager = recyclerViewPager;
                recyclerViewPager.getContext();
                // The manager is built with orientation 1 (vertical) and switched to 0
                // (horizontal) before it is attached, so the pager scrolls sideways.
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerViewPager.getContext(), 1, false);
                layoutManager.setOrientation(0);
                recyclerViewPager.setLayoutManager(layoutManager);
                // Marks the pager's size as independent of its content, so content changes do not
                // force the pager itself to be remeasured.
                recyclerViewPager.setHasFixedSize(true);

                // Add a page indicator decoration
                recyclerViewPager.addItemDecoration(new PageIndicatorDecoration());

                // The touch listener and the scroll listener, which is given this holder, are
                // added once per holder, so rebinding does not stack extra listeners.
                ScrollTouchListener touchListener = new ScrollTouchListener();
                recyclerViewPager.addOnItemTouchListener(touchListener);
                recyclerViewPager.addOnScrollListener(new ScrollListener(0, holder));

                break;
            }

            case 94: { // Interactive drum
                View itemView = MI.j(parent, 2131558566, parent, false);
                // The interactive-drum row uses the shared listener as its click handler; its
                // content is filled by the holder's bind.
                holder = new GenreHolder(itemView);
                ((GenreHolder) holder).clickHandler = listener;
                ((GenreHolder) holder).rootView = itemView.findViewById(R.id.feedPlayerFrameHolder);
                ((GenreHolder) holder).imageView = itemView.findViewById(2131362316);
                ((GenreHolder) holder).nameView = itemView.findViewById(R.id.title);
                ((GenreHolder) holder).descriptionView = itemView.findViewById(R.id.subtitle);
                break;
            }
            case 95: { // Quote
                View itemView = MI.j(parent, 2131558709, parent, false);
                holder = new QuoteViewHolder(itemView);
                ((QuoteViewHolder) holder).titleView = itemView.findViewById(R.id.title);
                ((QuoteViewHolder) holder).subtitleView = itemView.findViewById(R.id.subtitle);
                ((QuoteViewHolder) holder).textView = itemView.findViewById(R.id.quote);
                ((QuoteViewHolder) holder).bottomTextView = itemView.findViewById(R.id.sub);
                break;
            }
            case 96: {
                View itemView = MI.j(parent, 2131558708, parent, false);
                holder = new PromoViewHolder(itemView);
                ((PromoViewHolder) holder).rootView = itemView;
                ((PromoViewHolder) holder).titleView = itemView.findViewById(R.id.title);
                ((PromoViewHolder) holder).subtitleView = itemView.findViewById(R.id.subtitle);
                ((PromoViewHolder) holder).textView = itemView.findViewById(R.id.link);
                ((PromoViewHolder) holder).backgroundView = itemView.findViewById(R.id.trackFrame);
                break;
            }

            case 98: // Spacer
            {
                View itemView = MI.j(parent, 2131558742, parent, false);
                // Spacer rows carry no data; they fall to the default branch when bound and are
                // never filled.
                holder = new EmptyViewHolder(itemView, 2);
                break;
            }
            case 99: // Spacer
            {
                View itemView = MI.j(parent, 2131558741, parent, false);
                holder = new EmptyViewHolder(itemView, 2);
                break;
            }
            case 100: {
                View itemView = MI.j(parent, 2131558525, parent, false);
                // Performances rows reuse the section layout and holder but do not get the shared
                // pool set on plain section rows.
                holder = new SectionViewHolder(itemView);
                break;
            }
            case 101: {
                View itemView = MI.j(parent, 2131558714, parent, false);
                holder = new MusicianViewHolder(itemView);
                ((MusicianViewHolder) holder).rootView = itemView;
                ((MusicianViewHolder) holder).nameView = itemView.findViewById(R.id.title);
                TextView subtitleView = itemView.findViewById(R.id.subtitle);
                ((MusicianViewHolder) holder).actionView = itemView.findViewById(R.id.action);
                ((MusicianViewHolder) holder).avatar3View = itemView.findViewById(R.id.avatar3);
                ((MusicianViewHolder) holder).avatar2View = itemView.findViewById(R.id.avatar2);
                ((MusicianViewHolder) holder).avatar1View = itemView.findViewById(R.id.avatar1);
                break;
            }

            case 90: { // Home section
                View itemView = MI.j(parent, 2131558525, parent, false);
                SectionViewHolder holder1 = new SectionViewHolder(itemView);
                // Nested plain section lists share one pool, so their item views can move between
                // section rows.
                holder1.recyclerView.setRecycledViewPool(recycledViewPool);
                holder = holder1;
            }
        }

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holderss) {
        // Every holder in this adapter must be a BaseHolder for this cast; unbind runs each time a
        // row leaves the window, and the row is bound again before it is shown.
        BaseHolder holder = (BaseHolder) holderss;
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderss, int position) {
        BaseHolder holder = (BaseHolder) holderss;
        // The branch follows the holder's own view type, which was fixed when the holder was
        // created for that row.
        switch (holder.getItemViewType()) {
            case 91: // AD
            {
                Section section = (Section) sections.get(position);
                NativeAdView adView = ((AdViewHolder) holder).adView;

                // With no ad loaded, all five asset views are made INVISIBLE rather than GONE, so
                // the row keeps its height while showing nothing.
                if (section == null || section.data == null || section.data.isEmpty()
                        || section.data.get(0) == null) {
                    adView.getHeadlineView().setVisibility(View.INVISIBLE);
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    adView.getIconView().setVisibility(View.INVISIBLE);
                    break;
                }

                final NativeAd nativeAd = (NativeAd) section.data.get(0);

                // Set other ad assets.
                adView.getHeadlineView().setVisibility(View.VISIBLE);
                adView.getBodyView().setVisibility(View.VISIBLE);
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                // A missing icon keeps its space (INVISIBLE), while a missing advertiser is
                // collapsed (GONE); the ad object is attached only after every asset has been set.
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Advertiser text is optional; when it is absent the view is removed from the
                // layout instead of showing stale text.
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Assign native ad object to the native view.
                adView.setNativeAd(nativeAd);
                break;
            }
            case 92: {
                final Section section = (Section) sections.get(position);
                // Media section, populate UI accordingly
                final View avatarContainer = ((TrackViewHolder) holder).containerView;
                // The background is reset to transparent first so that a reused holder does not
                // keep the previous section's color when this section has none.
                avatarContainer.setBackgroundColor(Color.TRANSPARENT);
                // Only the first data entry is shown and it must be a BackingTrack; any further
                // entries are ignored.
                final BackingTrack song = (BackingTrack) section.data.get(0);
                if (section.color != null && !section.color.isEmpty()) {
                    avatarContainer.setBackgroundColor(Color.parseColor(section.color));
                }
                // load artwork from url
                final com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(
                        ((TrackViewHolder) holder).artView.getContext()).asBitmap().load(song.getAlbumArtId());

                // create thumbnail to show while loading
                final com.bumptech.glide.RequestBuilder thumbRequestBuilder = com.bumptech.glide.Glide
                        .with(((TrackViewHolder) holder).artView.getContext()).asBitmap();

                // The placeholder drawable is shown as a thumbnail until the album art loads;
                // TrackImageListener receives the section and holder to react to the load result.
                requestBuilder.thumbnail(thumbRequestBuilder.load((R.drawable.ph_btrack_200dp)))
                        .listener(new TrackImageListener(section, (TrackViewHolder) holder))
                        .into(((TrackViewHolder) holder).coverImage);

                // The section's own title takes precedence; an empty or null title falls back to
                // the track title, and the subtitle falls back to the track description in the
                // same way.
                if (section.title != null && !section.title.isEmpty()) {
                    ((TrackViewHolder) holder).titleView.setText(section.title);
                } else {
                    ((TrackViewHolder) holder).titleView.setText(song.getTitle());
                }

                if (section.subtitle != null && !section.subtitle.isEmpty()) {
                    ((TrackViewHolder) holder).subtitleView.setText(section.subtitle);
                } else {
                    ((TrackViewHolder) holder).subtitleView.setText(song.description);
                }

                ((TrackViewHolder) holder).nameView.setText(song.getTitle());
                // The flag is true when the key is null or empty; the detail text is set with a
                // SPANNABLE buffer so its spans can be changed later.
                boolean isNotationMissing = (song.key == null || song.key.isEmpty());
                ((TrackViewHolder) holder).detailView.setText(MusicUtils.formatTrackTitle(song.key, song.bpm,
                        BacktrackitApp.namingConvention, isNotationMissing), TextView.BufferType.SPANNABLE);

                final View clickView = ((TrackViewHolder) holder).clickView;

                // With no listener the click is cleared, so a reused row cannot trigger the track
                // it showed before.
                if (listener != null) {
                    clickView.setOnClickListener(new ClickActionListener(this, 9, song));
                } else {
                    clickView.setOnClickListener(null);
                }
                break;

            }
            case 93: {
                // The featured-tracks and drum rows hand the whole section to their holder's bind
                // method.
                final Section section = (Section) sections.get(position);
                ((FeaturedTracksHolder) holder).bind(section);
                break;
            }
            case 94: { // Interactive drum
                final Section section = (Section) sections.get(position);
                ((GenreHolder) holder).bind(section);
                break;
            }
            case 95: {
                // All four quote fields are set unconditionally; a null field shows as empty text,
                // because TextView treats null as an empty string.
                Section section = (Section) sections.get(position);
                final String title = section.title;
                ((QuoteViewHolder) holder).titleView.setText(title);
                final String subtitle = section.subtitle;
                ((QuoteViewHolder) holder).subtitleView.setText(subtitle);
                final String text = section.text;
                ((QuoteViewHolder) holder).textView.setText(text);
                final String subText = section.bottomText;
                ((QuoteViewHolder) holder).bottomTextView.setText(subText);

                break;
            }

            case 96: {
                final Section section = (Section) sections.get(position);
                final View rootView = ((PromoViewHolder) holder).rootView;
                final String title = section.title;
                ((PromoViewHolder) holder).titleView.setText(title);
                final String subtitle = section.subtitle;
                ((PromoViewHolder) holder).subtitleView.setText(subtitle);
                final TextView linkTextView = ((PromoViewHolder) holder).textView;
                final String text = section.text;
                linkTextView.setText(text);

                // Change gradient color
                try {
                    // The gradient runs from the section color at the top to a theme color at the
                    // bottom; any exception, such as a null or unparseable color, is swallowed and
                    // the view keeps the background it already had.
                    int theme = rootView.getContext().getColor(2131099691);
                    int[] colors = { Color.parseColor(section.color), theme };
                    final GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            colors);
                    rootView.setBackground(bg);
                } catch (Exception e) {
                    // leave the section unstyled
                }

                final ImageView imageView = ((PromoViewHolder) holder).backgroundView;
                // The background image is loaded with centre crop only when a URL is present, with
                // a placeholder thumbnail shown while it loads.
                if (section.backgroundImage != null && !section.backgroundImage.isEmpty()) {
                    // load artwork from url
                    final com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide
                            .with(rootView.getContext()).load(section.backgroundImage);

                    // create thumbnail to show while loading
                    final com.bumptech.glide.RequestBuilder thumbRequestBuilder = com.bumptech.glide.Glide
                            .with(rootView.getContext()).load(R.drawable.ph_song_78dp);

                    requestBuilder.thumbnail(thumbRequestBuilder).apply(RequestOptions.centerCropTransform()).into(imageView);
                }

                // The link is rebound on every bind with code 10 and the current section, so a
                // reused row reports the section it now shows.
                linkTextView.setOnClickListener(new ClickActionListener(this, 10, section));
                break;
            }
            case 90: { // Home section
                Section section = (Section) sections.get(position);
                SectionViewHolder holder1 = (SectionViewHolder) holder;
                // A new SectionAdapter is created on every bind, so the nested list never carries
                // items or state over from another section.
                SectionAdapter sectionAdapter = new SectionAdapter(section, (BackingTrackActionListener) listener,
                        screenType);
                holder1.recyclerView.setAdapter(sectionAdapter);

                // Show the section title
                if (section.title != null && !section.title.isEmpty()) {
                    holder1.titleView.setText(section.title);
                    holder1.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder1.titleView.setVisibility(View.GONE);
                }

                // Show the section subtitle
                if (section.subtitle != null && !section.subtitle.isEmpty()) {
                    holder1.subtitleView.setText(section.subtitle);
                    holder1.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder1.subtitleView.setVisibility(View.GONE);
                }

                // The default is 0 when nothing is saved, so a row seen for the first time starts
                // at its first item; a saved -1, which findFirstVisibleItemPosition returns when
                // no item is visible, skips the restore.
                int savedScrollPosition = scrollPositions.get(position, 0);
                if (savedScrollPosition >= 0) {
                    // Restore the scroll position using the retrieved scrollPosition
                    holder1.recyclerView.scrollToPosition(savedScrollPosition);
                }

                // Show section image and the "see all" button
                if (section.backgroundImage != null && !section.backgroundImage.isEmpty()) {
                    // The image is loaded with Glide from the parsed URI; without one, the view is
                    // hidden entirely.
                    holder1.backgroundView.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(
                            holder1.backgroundView.getContext()).load(Uri.parse(section.backgroundImage))
                            .into(holder1.backgroundView);
                } else {
                    holder1.backgroundView.setVisibility(View.GONE);
                }
                // See all is shown only when the section has a target id, and its click is cleared
                // otherwise so a reused row does not keep an earlier section's link.
                if (section.seeAllId != null && !section.seeAllId.isEmpty()) {
                    holder1.seeAllView.setVisibility(View.VISIBLE);
                    holder1.seeAllView.setOnClickListener(new LinkClickListener(this, 9, section));
                } else {
                    holder1.seeAllView.setVisibility(View.GONE);
                    holder1.seeAllView.setOnClickListener(null);
                }
                // Plain section rows never show the action button; only performances rows use it.
                holder1.actionView.setVisibility(View.GONE);

                // top margin depends on the section's addTopMargin flag
                int margins = (int) MusicUtils2.dpToPx(8,
                        holder1.subtitleView.getContext());
                // With addTopMargin false the subtitle gets 8 dp on the top and left; with it true
                // the top becomes 112 dp. Both values go through MusicUtils2.dpToPx and are
                // truncated to int.
                int marginsTopDp = section.addTopMargin ? 112 : 8;
                int marginsTop = (int) MusicUtils2.dpToPx(marginsTopDp, holder1.subtitleView.getContext());
                // The cast assumes the subtitle's parent layout gives it ConstraintLayout params.
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams subtitleParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) holder1.subtitleView
                        .getLayoutParams();
                // The margins are written into the subtitle's current params object, whose type
                // must be ConstraintLayout.LayoutParams for the cast above to succeed.
                subtitleParams.setMargins(margins, marginsTop, 0, 0);

                break;
            }
            case 101: {
                final Section section = (Section) sections.get(position);
                final View rootView = ((MusicianViewHolder) holder).rootView;

                // set avatar images
                final String res1 = "android.resource://com.zallatix.backtrackit/drawable/musician_3";
                // The three avatars always show the same bundled drawables, loaded by resource URI
                // with centre crop and a circle drawable as the placeholder.
                final Uri uri1 = Uri.parse(res1);
                final com.bumptech.glide.RequestBuilder requestBuilder1 = com.bumptech.glide.Glide.with(rootView.getContext()).load(uri1);

                // create thumbnail to show while loading
                final com.bumptech.glide.RequestBuilder thumbRequestBuilder1 = com.bumptech.glide.Glide.with(rootView.getContext())
                        .load(R.drawable.circle);

                requestBuilder1.thumbnail(thumbRequestBuilder1).apply(RequestOptions.centerCropTransform())
                        .into(((MusicianViewHolder) holder).avatar3View);
                final String res2 = "android.resource://com.zallatix.backtrackit/drawable/musician_2";
                final Uri uri2 = Uri.parse(res2);
                final com.bumptech.glide.RequestBuilder requestBuilder2 = com.bumptech.glide.Glide.with(rootView.getContext()).load(uri2);

                // create thumbnail to show while loading
                final com.bumptech.glide.RequestBuilder thumbRequestBuilder2 = com.bumptech.glide.Glide.with(rootView.getContext())
                        .load(R.drawable.circle);

                requestBuilder2.thumbnail(thumbRequestBuilder2).apply(RequestOptions.centerCropTransform()).into(((MusicianViewHolder) holder).avatar2View);
                final String res = "android.resource://com.zallatix.backtrackit/drawable/musician_1";
                final Uri uri = Uri.parse(res);
                final com.bumptech.glide.RequestBuilder requestBuilder3 = com.bumptech.glide.Glide.with(rootView.getContext()).load(uri);

                // create thumbnail to show while loading
                final com.bumptech.glide.RequestBuilder thumbRequestBuilder3 = com.bumptech.glide.Glide.with(rootView.getContext())
                        .load(R.drawable.circle);

                requestBuilder3.thumbnail(thumbRequestBuilder3).apply(RequestOptions.centerCropTransform()).into(((MusicianViewHolder) holder).avatar1View);
                ((MusicianViewHolder) holder).nameView.setText(section.title);
                // When BacktrackitApp.instance.isFlagEnabled() is true the action is hidden;
                // otherwise it is shown and wired to ScrollClickListener with code 1.
                if (BacktrackitApp.instance.isFlagEnabled()) {
                    ((MusicianViewHolder) holder).actionView.setVisibility(View.GONE);
                } else {
                    ((MusicianViewHolder) holder).actionView.setVisibility(View.VISIBLE);
                    ((MusicianViewHolder) holder).actionView.setOnClickListener(new ScrollClickListener(this, 1));
                }
                break;
            }

            case 100: {
                // Performances section
                Section section = (Section) sections.get(position);
                // Performances rows fill their header, scroll position and subtitle margin the
                // same way as plain section rows, but always hide the image and see-all views.
                SectionViewHolder holder1 = (SectionViewHolder) holder;
                SectionAdapter sectionAdapter = new SectionAdapter(section, (BackingTrackActionListener) listener,
                        screenType);
                holder1.recyclerView.setAdapter(sectionAdapter);

                // Show the section title
                if (section.title != null && !section.title.isEmpty()) {
                    holder1.titleView.setText(section.title);
                    holder1.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder1.titleView.setVisibility(View.GONE);
                }

                // Show the section subtitle
                if (section.subtitle != null && !section.subtitle.isEmpty()) {
                    holder1.subtitleView.setText(section.subtitle);
                    holder1.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder1.subtitleView.setVisibility(View.GONE);
                }

                int savedScrollPosition = scrollPositions.get(position, 0);
                if (savedScrollPosition >= 0) {
                    // Restore the scroll position using the retrieved scrollPosition
                    holder1.recyclerView.scrollToPosition(savedScrollPosition);
                }

                // Hide section image and "see all", conditionally show "GET FEATURED"
                holder1.backgroundView.setVisibility(View.GONE);
                holder1.seeAllView.setVisibility(View.GONE);
                // The returned instance is not kept; only the static modernMode flag is read
                // afterwards to decide whether the action is shown.
                BillingManager.getInstance(BacktrackitApp.instance);
                if (BillingManager.modernMode) {
                    holder1.actionView.setVisibility(View.GONE);
                } else {
                    // When the action is shown, its text is set to a fixed literal and its click
                    // goes to ScrollClickListener with code 0.
                    holder1.actionView.setText("GET FEATURED");
                    holder1.actionView.setVisibility(View.VISIBLE);
                    holder1.actionView.setOnClickListener(new ScrollClickListener(this, 0));
                }

                // top margin depends on the section's addTopMargin flag
                int margins = (int) MusicUtils2.dpToPx(8,
                        holder1.subtitleView.getContext());
                int marginsTopDp = section.addTopMargin ? 112 : 8;
                int marginsTop = (int) MusicUtils2.dpToPx(marginsTopDp, holder1.subtitleView.getContext());
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams subtitleParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) holder1.subtitleView
                        .getLayoutParams();
                subtitleParams.setMargins(margins, marginsTop, 0, 0);
                break;
            }

            default:
                break;
        }

        // The check runs for every row type after it is bound. With 10 sections the first event
        // fires when position 10 / 3 = 3 is bound, and the second when position 9 is bound.
        if (!scrolledToThird && position == sections.size() / 3) {
            // log how far the user has scrolled
            scrolledToThird = true;
            if (fragment != null) {
                MusicUtils.logEvent2(fragment.getContext(), "Homepage user scrolled till third");
            }
        } else
            if (!scrolledToEnd && position == sections.size() - 1) {
                scrolledToEnd = true;
                if (fragment != null) {
                    MusicUtils.logEvent2(fragment.getContext(), "Homepage user scrolled till end");
                }
            }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holderss) {
        BaseHolder holder = (BaseHolder) holderss;
        // Save the scroll position when the ViewHolder is about to be recycled
        int position = holder.getAdapterPosition();
        if (holder instanceof SectionViewHolder) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((SectionViewHolder) holder).recyclerView
                    .getLayoutManager();
            // The first visible nested item is saved only for SectionViewHolder rows, which covers
            // both plain section and performances rows.
            int scrollPosition = layoutManager.findFirstVisibleItemPosition();
            scrollPositions.put(position, scrollPosition);
        }
        // The scroll position is saved before calling the superclass, while the holder still has
        // its adapter position.
        super.onViewRecycled(holder);
    }
}
