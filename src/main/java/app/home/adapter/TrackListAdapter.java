/*
 * Drives a RecyclerView from a mixed list of item objects and keeps two lists in step. items holds
 * every entry, and visibleItems holds the ones shown after text or download filtering; every
 * adapter position refers to visibleItems. getItemViewType maps each item's class to an integer,
 * onCreateViewHolder builds a matching holder for that integer, and onBindViewHolder passes the
 * item at a position to the holder's bind. Drag swaps, placeholder insertion and removal, and
 * addItem edit both lists together so they keep the same entries. loadTracksAsync runs a
 * DispatchCallable through an RxJava Single and delivers the result on the Android main thread to
 * a TabSession observer.
 */
package app.home.adapter;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.worker.DispatchCallable;



import D0.TabSession;

import app.ui2.BasePreviewActivity;

import app.compat.CompatUtils;

import app.audio.TrackViewHolder;

import app.ui.adapter.AlbumViewHolder;
import app.ui.adapter.BaseHolder;
import app.ui.adapter.ChordsViewHolder;
import app.ui.adapter.DividerHolder;
import app.ui.adapter.EmptyViewHolder;
import app.ui.adapter.InfoLinkHolder;
import app.ui.adapter.ListFilter;
import app.ui.adapter.MultiItemViewHolder;
import app.ui.adapter.NativeAdHolder;
import app.ui.adapter.PlaylistFooterViewHolder;
import app.ui.adapter.PlaylistViewHolder;
import app.ui.adapter.SongViewHolder;
import app.ui.adapter.StringFilter;
import app.ui.adapter.TextItemViewHolder;
import app.ui.adapter.TrackHolder;
import app.ui.adapter.TrackLoopViewHolder;

import app.progress.ActionRunnable;

import app.billing.MusicUtils2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.internal.ads.MI;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTrackHeaderItem;
import com.zallatix.backtrackit.objects.ChordsItem;
import com.zallatix.backtrackit.objects.DescriptionLinkItem;
import com.zallatix.backtrackit.objects.ExportFileItem;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;
import com.zallatix.backtrackit.objects.LiveNotesModeItem;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.NativeAdItem;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SectionHeaderItem;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.TrackPlaceholderItem;
import com.zallatix.backtrackit.objects.BarStyle;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

import app.touch.ItemTouchHelperAdapter;
import app.touch.OrderListener;
import app.ui.drag.SongDragCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Implementing ItemTouchHelperAdapter lets a touch helper call onItemMove and onItemDismiss while
 * the user drags or swipes rows.
 */
public final class TrackListAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
    /**
     * Given to each song row holder (type 11) as its dragCallback when that holder is created;
     * other holder types never receive it.
     */
    public final SongDragCallback actionListener;
    /**
     * The entries actually displayed. Every position passed to or reported by the adapter indexes
     * this list, so any edit to it must be matched by a notify call or the view and data drift
     * apart.
     */
    public final ArrayList visibleItems;
    public final BackingTrackActionListener itemListener;
    public final OrderListener orderListener;
    /**
     * The full unfiltered list, held by reference rather than copied. The swaps, adds and removes
     * made here therefore also change the list the caller passed in.
     */
    public List items;
    /**
     * Last query given to filter. It is stored only; filter applies the query immediately, and
     * nothing here reads the field back.
     */
    public String filterQuery;
    /**
     * True while filterDownloaded is hiding entries that are not downloaded. It is reset to false
     * when that method is called with showAll.
     */
    public boolean filterActive;
    /**
     * Read only when a song row holder is created, where it becomes that holder's inEditMode flag.
     */
    public boolean showDivider;
    /**
     * When true, song rows created afterwards get transparent art and root backgrounds.
     */
    public boolean transparentBackground;

    /**
     * Starts with both view flags on, an empty query and no filter, and shows every item.
     * visibleItems starts as its own list filled from items, so later filtering clears only
     * visibleItems and never empties items.
     */
    public TrackListAdapter(
        final List items,
        final BackingTrackActionListener itemListener,
        final SongDragCallback actionListener,
        final OrderListener orderListener
    ) {
        this.transparentBackground = true;
        this.showDivider = true;
        this.filterQuery = "";
        this.filterActive = false;
        this.items = items;
        this.visibleItems = new ArrayList();
        this.visibleItems.addAll(this.items);
        this.itemListener = itemListener;
        this.orderListener = orderListener;
        this.actionListener = actionListener;
    }

    /**
     * A swipe leaves both lists and the display unchanged.
     */
    @Override
    public final void onItemDismiss(final int n) {
    }

    /**
     * Reorders by swapping the two entries in items and visibleItems and hands the new order to orderListener
     * before the list is told to animate the move.
     */
    @Override
    public final void onItemMove(final int n, final int n2) {
        Collections.swap(this.items, n, n2);
        Collections.swap(this.visibleItems, n, n2);
        // The listener receives the whole items list after the swap, not just the two moved
        // positions, and it gets it before notifyItemMoved starts the row animation.
        this.orderListener.setSavedSongs(this.items);
        this.notifyItemMoved(n, n2);
    }

    /**
     * With no BackingTrackHeaderItem present, the index keeps its default of 2. Example: for items
     * [A, Header, B, Header, C], the scan sets index 2 and then 4, so the placeholder lands
     * between the second header and C. Without a header, a two-item list gets the placeholder
     * appended at 2, and a one-item list gets nothing because 2 exceeds its size.
     */
    public final void insertTrackPlaceholder(final BackingTrack backingTrack) {
        final List items = this.items;
        int i = 0;
        int index = 2;
        // Placeholder goes right after the last header; nothing is added if one already exists.
        while (i < items.size()) {
            final StringFilter stringFilter = (StringFilter)items.get(i);
            if (stringFilter instanceof TrackPlaceholderItem) {
                return;
            }
            if (stringFilter instanceof BackingTrackHeaderItem) {
                index = i + 1;
            }
            ++i;
        }
        final String trackID = backingTrack.trackID;
        final TrackPlaceholderItem trackPlaceholderItem = new TrackPlaceholderItem();
        // The placeholder carries only the id of the given track; no other track data is copied
        // into it.
        trackPlaceholderItem.trackId = trackID;
        try {
            // The index must not exceed the size of either list, and an index equal to a size
            // appends; any exception from add is dropped.
            if (index <= this.visibleItems.size() && index <= this.items.size()) {
                this.visibleItems.add(index, trackPlaceholderItem);
                this.items.add(index, trackPlaceholderItem);
                // The same index is used for both lists and for the notification, which matches
                // the display only while visibleItems has the same order as items up to that
                // point.
                this.notifyItemInserted(index);
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Appends to both lists whatever filter is active, so a new item shows even if it would not
     * match the current query. No change notification is sent here, so the caller has to refresh
     * the view.
     */
    public final void addItem(final StringFilter item) {
        this.visibleItems.add(item);
        this.items.add(item);
    }

    /**
     * Rebuilds visibleItems from items in their original order. An empty or null query shows
     * everything, which TextUtils.isEmpty covers for both cases. Otherwise each item decides
     * through its own filter method whether it matches. Example: a query of "Blues" reaches each
     * item as "blues", and the stored filterQuery keeps the original "Blues".
     */
    public final void filter(final String filterQuery) {
        this.filterQuery = filterQuery;
        this.visibleItems.clear();
        if (TextUtils.isEmpty(filterQuery)) {
            this.visibleItems.addAll(this.items);
        }
        else {
            for (final StringFilter stringFilter : (List<StringFilter>)this.items) {
                // toLowerCase runs once per item and uses the default locale, so each item's
                // filter must compare against lowercase text.
                if (stringFilter.filter(filterQuery.toLowerCase())) {
                    this.visibleItems.add(stringFilter);
                }
            }
        }
        // A full refresh is used because any number of rows may have appeared or disappeared in
        // any positions.
        this.notifyDataSetChanged();
    }

    /**
     * With showAll true, this shows every item again. Otherwise only BackingTrack and
     * InteractiveDrumTrack entries already downloaded under the activity's files directory stay
     * visible. Every other kind, headers and placeholders included, is hidden until showAll is
     * passed again.
     */
    public final void filterDownloaded(final BasePreviewActivity basePreviewActivity, final boolean showAll) {
        this.filterActive = !showAll;
        this.visibleItems.clear();
        if (showAll) {
            this.visibleItems.addAll(this.items);
        }
        else {
            final int[] naturalMinorScale = MusicUtils2.naturalMinorScale;
            // Each track checks for its downloaded data relative to the app's private files
            // directory.
            final File filesDir = basePreviewActivity.getFilesDir();
            final Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                final StringFilter stringFilter = (StringFilter)iterator.next();
                // A BackingTrack that is not downloaded falls into the else branch. There it
                // passes only if it is also an InteractiveDrumTrack that reports itself
                // downloaded.
                if (stringFilter instanceof BackingTrack && ((BackingTrack)stringFilter).isBackingTrackDownloaded(filesDir)) {
                    this.visibleItems.add(stringFilter);
                }
                else {
                    if (!(stringFilter instanceof InteractiveDrumTrack)) {
                        continue;
                    }
                    if (!((InteractiveDrumTrack)stringFilter).isTrackDownloaded(filesDir)) {
                        continue;
                    }
                    this.visibleItems.add(stringFilter);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first TrackPlaceholderItem found in items, and reports its position in
     * visibleItems.
     */
    public final void removePlaceholder() {
        final List items = this.items;
        for (int i = 0; i < items.size(); ++i) {
            final StringFilter stringFilter = (StringFilter)items.get(i);
            if (stringFilter instanceof TrackPlaceholderItem) {
                // The index is read before removal. A result of -1 means the placeholder is
                // filtered out of view, so it is removed from both lists without any row
                // notification.
                final int position = this.visibleItems.indexOf(stringFilter);
                this.visibleItems.remove(stringFilter);
                this.items.remove(stringFilter);
                if (position >= 0) {
                    this.notifyItemRemoved(position);
                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        final ArrayList visibleItems = this.visibleItems;
        int size;
        // A null visibleItems counts as zero rows.
        if (visibleItems != null) {
            size = visibleItems.size();
        }
        else {
            size = 0;
        }
        return size;
    }

    /**
     * Returns a fixed integer per item class, tested in order, so an object matching several tests
     * takes the first one. Album supplies its own viewType field. BackingTrack returns 11 when
     * showAsRow is set, 27 when only showAsPlaylistRow is set, and 5 otherwise. SongFile also
     * returns 11, so both kinds are built as song rows. Anything unmatched returns -1.
     */
    @Override
    public final int getItemViewType(final int i) {
        final ArrayList visibleItems = this.visibleItems;
        // Every branch of the first chain assigns the same element, so instance is always the item
        // at position i. Only the second chain decides the type.
        Object instance;
        if (visibleItems.get(i) instanceof Album) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof SectionHeaderItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof BackingTrack) {
            if (((BackingTrack)visibleItems.get(i)).showAsRow) {
                instance = visibleItems.get(i);
            }
            else if (((BackingTrack)visibleItems.get(i)).showAsPlaylistRow) {
                instance = visibleItems.get(i);
            }
            else {
                instance = visibleItems.get(i);
            }
        }
        else if (visibleItems.get(i) instanceof LiveNotesModeItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof ChordsItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof TrackPlaceholderItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof DescriptionLinkItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof SongFile) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof BarStyle) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof NativeAdItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof Loop) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof BackingTrackHeaderItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof Artist) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof Playlist) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof InteractiveDrumTrack) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof ExportFileItem) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof SplitTrackResult) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof ListFilter) {
            instance = visibleItems.get(i);
        }
        else if (visibleItems.get(i) instanceof Playlist) {
            instance = visibleItems.get(i);
        }
        else {
            instance = visibleItems.get(i);
        }
        if (instance instanceof Album) {
            return ((Album)instance).viewType;
        }
        if (instance instanceof SectionHeaderItem) {
            return 3;
        }
        if (instance instanceof BackingTrack) {
            if (((BackingTrack)instance).showAsRow) {
                return 11;
            }
            if (((BackingTrack)instance).showAsPlaylistRow) {
                return 27;
            }
            return 5;
        }
        else if (instance instanceof LiveNotesModeItem) {
            return 6;
        }
        else if (instance instanceof ChordsItem) {
            return 7;
        }
        else if (instance instanceof TrackPlaceholderItem) {
            return 8;
        }
        else if (instance instanceof DescriptionLinkItem) {
            return 10;
        }
        else if (instance instanceof SongFile) {
            return 11;
        }
        else if (instance instanceof BarStyle) {
            return 12;
        }
        else if (instance instanceof NativeAdItem) {
            return 13;
        }
        else if (instance instanceof Loop) {
            return 14;
        }
        else if (instance instanceof BackingTrackHeaderItem) {
            return 15;
        }
        else if (instance instanceof Artist) {
            return 17;
        }
        else if (instance instanceof Playlist) {
            return 18;
        }
        else if (instance instanceof InteractiveDrumTrack) {
            return 20;
        }
        else if (instance instanceof ExportFileItem) {
            return 23;
        }
        else if (instance instanceof SplitTrackResult) {
            return 24;
        }
        else if (instance instanceof ListFilter) {
            return 25;
        }
        else if (instance instanceof Playlist) {
            return 26;
        }
        // -1 is not among the values onCreateViewHolder builds holders for.
        return -1;
    }

    /**
     * Redraws the first BackingTrackHeaderItem found in items. Its index comes from items, so it
     * matches the adapter position only while visibleItems holds the same entries up to that
     * header. A null items list is ignored.
     */
    public final void refreshLoadingItem() {
        final List items = this.items;
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); ++i) {
            if ((StringFilter)items.get(i) instanceof BackingTrackHeaderItem) {
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Wraps a DispatchCallable over this adapter and the given list (built with 5) in a Single.
     * The result is observed on the main thread by a TabSession holding the adapter as source, the
     * list as target, the activity as key and showAll as initialized. No subscribeOn is applied,
     * so the callable itself runs on the thread that calls this method.
     */
    public final void loadTracksAsync(final BasePreviewActivity basePreviewActivity, final ArrayList list, final boolean showAll) {
        final DispatchCallable dispatchCallable = new DispatchCallable(this, 5, list);
        final Single callableSource = Single.fromCallable(dispatchCallable);
        final Scheduler scheduler = AndroidSchedulers.mainThread();
        final TabSession tabSession = new TabSession(0);
        tabSession.source = this;
        tabSession.target = list;
        tabSession.key = basePreviewActivity;
        tabSession.initialized = showAll;
        // Subscription starts right away. A NullPointerException passes through unchanged, and
        // throwIfFatal rethrows fatal errors such as VirtualMachineError. Any other throwable is
        // wrapped in a NullPointerException with the original kept as its cause.
        try {
            callableSource.observeOn(scheduler).subscribe(tabSession);
        }
        catch (NullPointerException e) {
            throw e;
        }
        catch (Throwable e) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            final NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
    }

    /**
     * Tags the row view with its adapter position under a view-tag id, then binds the item at that
     * position. An out-of-range position or a null list binds null, so every holder's bind has to
     * accept a null item.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder vh, final int n) {
        final BaseHolder baseHolder = (BaseHolder)vh;
        baseHolder.itemView.setTag(2131362873, Integer.valueOf(n));
        final ArrayList visibleItems = this.visibleItems;
        StringFilter item;
        if (visibleItems != null && n >= 0 && n < visibleItems.size()) {
            item = (StringFilter)visibleItems.get(n);
        }
        else {
            item = null;
        }
        baseHolder.bind(item);
    }

    /**
     * Builds a holder for the integer chosen by getItemViewType. Each branch gets its row view
     * through MI.j with a layout id and the parent, looks up child views by id once, and gives
     * itemListener to holders that react to taps. RecyclerView reuses a holder for other items of
     * the same type, so anything set here must suit every item of that type, not just the first
     * one bound.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final BackingTrackActionListener backingTrackActionListener = this.itemListener;
        Object o;
        if (n == 4) {
            final View view = MI.j(viewGroup, 2131558477, viewGroup, false);
            final AlbumViewHolder albumViewHolder = new AlbumViewHolder(view);
            albumViewHolder.listener = backingTrackActionListener;
            albumViewHolder.titleView = (TextView)albumViewHolder.itemView.findViewById(2131362966);
            albumViewHolder.artView = (ImageView)albumViewHolder.itemView.findViewById(2131362274);
            albumViewHolder.trackCountView = (TextView)albumViewHolder.itemView.findViewById(2131362965);
            final View rootView = albumViewHolder.itemView.findViewById(2131362715);
            albumViewHolder.rootView = rootView;
            // The stored margins are 16dp on the sides, 1dp vertically and 4dp on top, each
            // converted to whole pixels by casting.
            albumViewHolder.sideMargin = (int)MusicUtils2.dpToPx(16.0f, rootView.getContext());
            albumViewHolder.verticalMargin = (int)MusicUtils2.dpToPx(1.0f, rootView.getContext());
            albumViewHolder.topMargin = (int)MusicUtils2.dpToPx(4.0f, rootView.getContext());
            o = albumViewHolder;
        }
        else if (n == 3) {
            final View view = MI.j(viewGroup, 2131558739, viewGroup, false);
            final TextItemViewHolder tvh = new TextItemViewHolder(view);
            final TextView textView = (TextView)tvh.itemView.findViewById(2131363093);
            tvh.textView = textView;
            // The header row gets default paddings of 36dp top, 10dp bottom and 12dp left, and the
            // TextView's current typeface is kept in the holder.
            tvh.defaultPaddingTop = (int)MusicUtils2.dpToPx(36.0f, textView.getContext());
            tvh.paddingBottom = (int)MusicUtils2.dpToPx(10.0f, textView.getContext());
            tvh.defaultPaddingLeft = (int)MusicUtils2.dpToPx(12.0f, textView.getContext());
            tvh.typeface = textView.getTypeface();
            o = tvh;
        }
        else if (n == 5) {
            // Type 5, the default BackingTrack row, builds its views inside the holder constructor
            // from the inflater, parent, listener and a layout id.
            o = new app.ui.adapter.TrackViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, backingTrackActionListener, 2131558481);
        }
        else if (n == 6) {
            final View view = MI.j(viewGroup, 2131558587, viewGroup, false);
            final app.ui.adapter.TrackViewHolder trackViewHolder = new app.ui.adapter.TrackViewHolder(view);
            final TextView firstLabel = trackViewHolder.titleView = (TextView)trackViewHolder.itemView.findViewById(2131362953);
            trackViewHolder.descriptionView = (TextView)trackViewHolder.itemView.findViewById(2131362954);
            trackViewHolder.infoView = (TextView)trackViewHolder.itemView.findViewById(2131362955);
            trackViewHolder.coverView = (TextView)trackViewHolder.itemView.findViewById(2131362956);
            final View firstTile = trackViewHolder.itemView.findViewById(2131362297);
            trackViewHolder.rootView = firstTile;
            final View secondTile = trackViewHolder.itemView.findViewById(2131362298);
            trackViewHolder.downloadIcon = secondTile;
            final View thirdTile = trackViewHolder.itemView.findViewById(2131362299);
            trackViewHolder.scalesButton = thirdTile;
            final View fourthTile = trackViewHolder.itemView.findViewById(2131362300);
            trackViewHolder.filesDir = fourthTile;
            trackViewHolder.firstIndicator = trackViewHolder.itemView.findViewById(2131362396);
            trackViewHolder.secondIndicator = trackViewHolder.itemView.findViewById(2131362397);
            trackViewHolder.thirdIndicator = trackViewHolder.itemView.findViewById(2131362398);
            trackViewHolder.fourthIndicator = trackViewHolder.itemView.findViewById(2131362399);
            // Tiles are square: 64dp, but never wider than a fifth of the screen.
            final int min = (int)Math.min(MusicUtils2.dpToPx(64.0f, firstLabel.getContext()), BacktrackitApp.instance.getScreenWidth() / 5.0);
            firstTile.getLayoutParams().width = min;
            firstTile.getLayoutParams().height = min;
            secondTile.getLayoutParams().width = min;
            secondTile.getLayoutParams().height = min;
            thirdTile.getLayoutParams().width = min;
            thirdTile.getLayoutParams().height = min;
            fourthTile.getLayoutParams().width = min;
            fourthTile.getLayoutParams().height = min;
            // Only this type 6 holder receives the listener after its tiles are sized; the four
            // indicator views keep their layout sizes.
            trackViewHolder.listener = backingTrackActionListener;
            o = trackViewHolder;
        }
        else if (n == 7) {
            final View view = MI.j(viewGroup, 2131558573, viewGroup, false);
            final ChordsViewHolder cvh = new ChordsViewHolder(view, 0);
            cvh.listener = backingTrackActionListener;
            final TextView chord = (TextView)cvh.itemView.findViewById(2131362987);
            final TextView chord2 = (TextView)cvh.itemView.findViewById(2131362991);
            final TextView chord3 = (TextView)cvh.itemView.findViewById(2131362992);
            final TextView chord4 = (TextView)cvh.itemView.findViewById(2131362993);
            final TextView chord5 = (TextView)cvh.itemView.findViewById(2131362994);
            final TextView chord6 = (TextView)cvh.itemView.findViewById(2131362995);
            final TextView chord7 = (TextView)cvh.itemView.findViewById(2131362996);
            final TextView chord8 = (TextView)cvh.itemView.findViewById(2131362997);
            final TextView chord9 = (TextView)cvh.itemView.findViewById(2131362998);
            final TextView chord10 = (TextView)cvh.itemView.findViewById(2131362988);
            final TextView chord11 = (TextView)cvh.itemView.findViewById(2131362989);
            final TextView chord12 = (TextView)cvh.itemView.findViewById(2131362990);
            // The array is not in ascending id order. Slot 0 holds 2131362987, slots 1 to 8 hold
            // 2131362991 to 2131362998, and slots 9 to 11 hold 2131362988 to 2131362990.
            final TextView[] chordViews = new TextView[12];
            cvh.chordViews = chordViews;
            chordViews[0] = chord;
            chordViews[1] = chord2;
            chordViews[2] = chord3;
            chordViews[3] = chord4;
            chordViews[4] = chord5;
            chordViews[5] = chord6;
            chordViews[6] = chord7;
            chordViews[7] = chord8;
            chordViews[8] = chord9;
            chordViews[9] = chord10;
            chordViews[10] = chord11;
            chordViews[11] = chord12;
            o = cvh;
        }
        else if (n == 8) {
            final View view = MI.j(viewGroup, 2131558575, viewGroup, false);
            final MultiItemViewHolder multiItemViewHolder = new MultiItemViewHolder(view, 3);
            // The placeholder row (type 8) keeps an ActionRunnable built with 7 and a Handler. The
            // no-argument Handler binds to the looper of the creating thread, which is the main
            // thread because RecyclerView creates holders there.
            multiItemViewHolder.rootView = new ActionRunnable(7, multiItemViewHolder);
            multiItemViewHolder.item = (ProgressBar)multiItemViewHolder.itemView.findViewById(2131362658);
            multiItemViewHolder.titleView = (TextView)multiItemViewHolder.itemView.findViewById(2131362984);
            multiItemViewHolder.listener = backingTrackActionListener;
            multiItemViewHolder.artView = new Handler();
            o = multiItemViewHolder;
        }
        else if (n == 9) {
            final View view = MI.j(viewGroup, 2131558476, viewGroup, false);
            // Type 9 looks up its title, art and count views by the same ids as type 4, with a
            // different layout and holder class.
            final TrackViewHolder trackViewHolder2 = new TrackViewHolder(view, 1);
            trackViewHolder2.listener = backingTrackActionListener;
            trackViewHolder2.primary = (TextView)trackViewHolder2.itemView.findViewById(2131362966);
            trackViewHolder2.coverImage = (ImageView)trackViewHolder2.itemView.findViewById(2131362274);
            trackViewHolder2.secondary = (TextView)trackViewHolder2.itemView.findViewById(2131362965);
            trackViewHolder2.actionImage = trackViewHolder2.itemView.findViewById(2131362715);
            o = trackViewHolder2;
        }
        else if (n == 10) {
            final View view = MI.j(viewGroup, 2131558508, viewGroup, false);
            final InfoLinkHolder infoLinkHolder = new InfoLinkHolder(view);
            infoLinkHolder.titleView = (TextView)infoLinkHolder.itemView.findViewById(2131363011);
            infoLinkHolder.linkView = (TextView)infoLinkHolder.itemView.findViewById(2131363047);
            infoLinkHolder.listener = backingTrackActionListener;
            o = infoLinkHolder;
        }
        else if (n == 11) {
            // Song rows serve both showAsRow BackingTracks and SongFile items, so a change here
            // affects both kinds.
            final SongViewHolder svh = new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558721, viewGroup, false));
            o = svh;
            svh.listener = backingTrackActionListener;
            svh.dragCallback = this.actionListener;
            svh.titleView = (TextView)svh.itemView.findViewById(2131363081);
            svh.artView = (ImageView)svh.itemView.findViewById(2131362274);
            svh.artistView = (TextView)svh.itemView.findViewById(2131363079);
            svh.keyView = (TextView)svh.itemView.findViewById(2131363035);
            svh.rootView = svh.itemView.findViewById(2131362715);
            svh.checkBox = (CheckBox)svh.itemView.findViewById(2131362019);
            svh.menuButton = (ImageView)svh.itemView.findViewById(2131362323);
            svh.dragHandle = (ImageView)svh.itemView.findViewById(2131362320);
            // 8 is View.GONE and 0 is View.VISIBLE, so every new song row hides its checkbox and
            // shows its menu button.
            svh.checkBox.setVisibility(8);
            svh.menuButton.setVisibility(0);
            if (this.transparentBackground) {
                // Color 0 is fully transparent, so the list's own background shows through the art
                // and row.
                svh.artView.setBackgroundColor(0);
                svh.rootView.setBackgroundColor(0);
            }
            // Both flags are read only at creation time. Changing transparentBackground or
            // showDivider later affects only song rows created afterwards, not holders being
            // recycled.
            svh.inEditMode = this.showDivider;
        }
        else if (n == 12) {
            final View view = MI.j(viewGroup, 2131558539, viewGroup, false);
            final DividerHolder dividerHolder = new DividerHolder(view, 0);
            dividerHolder.dividerView = dividerHolder.itemView.findViewById(2131362715);
            o = dividerHolder;
        }
        else if (n == 13) {
            // Type 13, the NativeAdItem row, also builds its views inside the holder constructor,
            // using its own layout id.
            o = new NativeAdHolder(2131558667, LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }
        else if (n == 14) {
            final View view = MI.j(viewGroup, 2131558606, viewGroup, false);
            final TrackLoopViewHolder trackLoopViewHolder = new TrackLoopViewHolder(view, 1);
            // Unlike most holders, the loop row (type 14) stores the listener in its extra field.
            trackLoopViewHolder.extra = backingTrackActionListener;
            trackLoopViewHolder.titleView = (TextView)trackLoopViewHolder.itemView.findViewById(2131363049);
            trackLoopViewHolder.artView = (ImageView)trackLoopViewHolder.itemView.findViewById(2131362274);
            trackLoopViewHolder.subtitleView = (TextView)trackLoopViewHolder.itemView.findViewById(2131363048);
            trackLoopViewHolder.payload = (TextView)trackLoopViewHolder.itemView.findViewById(2131363033);
            trackLoopViewHolder.lockIcon = (ImageView)trackLoopViewHolder.itemView.findViewById(2131362323);
            trackLoopViewHolder.rootView = trackLoopViewHolder.itemView.findViewById(2131362715);
            o = trackLoopViewHolder;
        }
        else if (n == 15) {
            final View view = MI.j(viewGroup, 2131558705, viewGroup, false);
            // Type 15 is the BackingTrackHeaderItem row, the one refreshLoadingItem asks to
            // redraw.
            final TrackViewHolder trackViewHolder3 = new TrackViewHolder(view, 4);
            trackViewHolder3.primary = (TextView)trackViewHolder3.itemView.findViewById(2131363064);
            trackViewHolder3.secondary = (TextView)trackViewHolder3.itemView.findViewById(2131363096);
            trackViewHolder3.coverImage = (TextView)trackViewHolder3.itemView.findViewById(2131363017);
            trackViewHolder3.actionImage = trackViewHolder3.itemView.findViewById(2131362326);
            trackViewHolder3.listener = backingTrackActionListener;
            o = trackViewHolder3;
        }
        else if (n == 16) {
            final View view = MI.j(viewGroup, 2131558665, viewGroup, false);
            final DividerHolder dividerHolder2 = new DividerHolder(view, 1);
            // The ad views are only looked up here; the holder keeps none of them.
            final TextView headlineView = (TextView)dividerHolder2.itemView.findViewById(2131362962);
            final MediaView mediaView = (MediaView)dividerHolder2.itemView.findViewById(2131362545);
            final TextView bodyView = (TextView)dividerHolder2.itemView.findViewById(2131362961);
            final TextView labelView = (TextView)dividerHolder2.itemView.findViewById(2131363033);
            final TextView sponsoredView = (TextView)dividerHolder2.itemView.findViewById(2131362960);
            final LinearLayout adUnitLayout = (LinearLayout)dividerHolder2.itemView.findViewById(2131361877);
            dividerHolder2.dividerView = dividerHolder2.itemView.findViewById(2131362715);
            o = dividerHolder2;
        }
        else if (n == 17) {
            final View view = MI.j(viewGroup, 2131558480, viewGroup, false);
            final MultiItemViewHolder multiItemViewHolder2 = new MultiItemViewHolder(view, 0);
            multiItemViewHolder2.listener = backingTrackActionListener;
            multiItemViewHolder2.rootView = multiItemViewHolder2.itemView.findViewById(2131362715);
            multiItemViewHolder2.titleView = (TextView)multiItemViewHolder2.itemView.findViewById(2131362972);
            multiItemViewHolder2.subtitleView = (TextView)multiItemViewHolder2.itemView.findViewById(2131362971);
            multiItemViewHolder2.artView = (ImageView)multiItemViewHolder2.itemView.findViewById(2131362274);
            o = multiItemViewHolder2;
        }
        else if (n == 18) {
            final View view = MI.j(viewGroup, 2131558699, viewGroup, false);
            final PlaylistViewHolder playlistViewHolder = new PlaylistViewHolder(view);
            playlistViewHolder.showMoreButton = true;
            playlistViewHolder.listener = backingTrackActionListener;
            playlistViewHolder.titleView = (TextView)playlistViewHolder.itemView.findViewById(2131363060);
            final ImageView coverView = (ImageView)playlistViewHolder.itemView.findViewById(2131362274);
            playlistViewHolder.moreButton = (ImageView)playlistViewHolder.itemView.findViewById(2131362323);
            playlistViewHolder.rootView = playlistViewHolder.itemView.findViewById(2131362715);
            o = playlistViewHolder;
        }
        else if (n == 19) {
            final View view = MI.j(viewGroup, 2131558668, viewGroup, false);
            final PlaylistFooterViewHolder playlistFooterViewHolder = new PlaylistFooterViewHolder(view);
            final TextView headlineView = (TextView)playlistFooterViewHolder.itemView.findViewById(2131361878);
            final TextView socialContextView = (TextView)playlistFooterViewHolder.itemView.findViewById(2131362547);
            final TextView bodyView = (TextView)playlistFooterViewHolder.itemView.findViewById(2131361872);
            final TextView sponsoredView = (TextView)playlistFooterViewHolder.itemView.findViewById(2131362543);
            final RelativeLayout adUnitLayout = (RelativeLayout)playlistFooterViewHolder.itemView.findViewById(2131361877);
            final MediaView mediaView = (MediaView)playlistFooterViewHolder.itemView.findViewById(2131362551);
            final NativeAdLayout nativeAdLayout = (NativeAdLayout)playlistFooterViewHolder.itemView.findViewById(2131362544);
            playlistFooterViewHolder.rootView = playlistFooterViewHolder.itemView.findViewById(2131362715);
            o = playlistFooterViewHolder;
        }
        else if (n == 20) {
            final View view = MI.j(viewGroup, 2131558567, viewGroup, false);
            final TrackHolder trackHolder = new TrackHolder(view);
            // Type 20 serves InteractiveDrumTrack. Its holder gets an ActionRunnable built with 8
            // and a main-thread Handler. It also stores the app files directory, the same
            // directory filterDownloaded passes to each drum track's isTrackDownloaded.
            trackHolder.previewTask = new ActionRunnable(8, trackHolder);
            trackHolder.listener = backingTrackActionListener;
            trackHolder.titleView = (TextView)trackHolder.itemView.findViewById(2131363081);
            trackHolder.coverView = (ImageView)trackHolder.itemView.findViewById(2131362274);
            trackHolder.descriptionView = (TextView)trackHolder.itemView.findViewById(2131363011);
            final View rootView = trackHolder.rootView = trackHolder.itemView.findViewById(2131362715);
            trackHolder.progressBar = (ProgressBar)trackHolder.itemView.findViewById(2131362658);
            trackHolder.actionIcon = (ImageView)trackHolder.itemView.findViewById(2131362319);
            final Context context = rootView.getContext();
            final int[] naturalMinorScale = MusicUtils2.naturalMinorScale;
            trackHolder.downloadFile = context.getFilesDir();
            trackHolder.statusIcon = (ImageView)trackHolder.itemView.findViewById(2131362506);
            trackHolder.previewView = (TextView)trackHolder.itemView.findViewById(2131363064);
            trackHolder.bpmView = (TextView)trackHolder.itemView.findViewById(2131362983);
            trackHolder.handler = new Handler();
            o = trackHolder;
        }
        else if (n == 21) {
            final View view = MI.j(viewGroup, 2131558664, viewGroup, false);
            final EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view, 1);
            final TextView headlineView = (TextView)emptyViewHolder.itemView.findViewById(2131361878);
            final TextView ratingView = (TextView)emptyViewHolder.itemView.findViewById(2131362828);
            final MediaView mediaView = (MediaView)emptyViewHolder.itemView.findViewById(2131362545);
            final LinearLayout adUnitLayout = (LinearLayout)emptyViewHolder.itemView.findViewById(2131361877);
            final TextView sponsoredView = (TextView)emptyViewHolder.itemView.findViewById(2131362960);
            final NativeAdLayout nativeAdLayout = (NativeAdLayout)emptyViewHolder.itemView.findViewById(2131362544);
            final MediaView iconView = (MediaView)emptyViewHolder.itemView.findViewById(2131361879);
            final TextView socialContextView = (TextView)emptyViewHolder.itemView.findViewById(2131361875);
            o = emptyViewHolder;
        }
        else {
            // Type 22 is built after this inner chain. The chain returns directly for 23 to 27 and
            // for any other value.
            if (n != 22) {
                if (n == 23) {
                    final View view = MI.j(viewGroup, 2131558550, viewGroup, false);
                    final ChordsViewHolder chordsViewHolder = new ChordsViewHolder(view, 1);
                    // Type 23 serves ExportFileItem, and its holder stores a single TextView in
                    // chordViews instead of the twelve-view array used by type 7.
                    chordsViewHolder.chordViews = (TextView)chordsViewHolder.itemView.findViewById(2131363024);
                    chordsViewHolder.listener = backingTrackActionListener;
                    o = chordsViewHolder;
                }
                else if (n == 24) {
                    // Type 24 serves SplitTrackResult rows, with title, subtitle, image and menu
                    // views.
                    final View view = MI.j(viewGroup, 2131558734, viewGroup, false);
                    final TrackViewHolder trackViewHolder4 = new TrackViewHolder(view, 0);
                    trackViewHolder4.primary = (TextView)trackViewHolder4.itemView.findViewById(2131362910);
                    trackViewHolder4.secondary = (TextView)trackViewHolder4.itemView.findViewById(2131362855);
                    trackViewHolder4.coverImage = (ImageView)trackViewHolder4.itemView.findViewById(2131362786);
                    trackViewHolder4.actionImage = (ImageView)trackViewHolder4.itemView.findViewById(2131362323);
                    trackViewHolder4.listener = backingTrackActionListener;
                    o = trackViewHolder4;
                }
                else if (n == 25) {
                    // Type 25 serves ListFilter items. The view found as extraTextView is looked
                    // up but not kept in the holder.
                    final View view = MI.j(viewGroup, 2131558496, viewGroup, false);
                    final TrackViewHolder trackViewHolder5 = new TrackViewHolder(view, 3);
                    trackViewHolder5.listener = backingTrackActionListener;
                    trackViewHolder5.primary = (TextView)trackViewHolder5.itemView.findViewById(2131363093);
                    trackViewHolder5.secondary = (TextView)trackViewHolder5.itemView.findViewById(2131363087);
                    final TextView extraTextView = (TextView)trackViewHolder5.itemView.findViewById(2131363026);
                    trackViewHolder5.coverImage = trackViewHolder5.itemView.findViewById(2131362715);
                    trackViewHolder5.actionImage = (LinearLayout)trackViewHolder5.itemView.findViewById(2131362363);
                    o = trackViewHolder5;
                }
                else if (n == 26) {
                    // Type 26 uses the same layout id that type 5 passes to its holder
                    // constructor, but wires the views itself.
                    final View view = MI.j(viewGroup, 2131558481, viewGroup, false);
                    final MultiItemViewHolder multiItemViewHolder3 = new MultiItemViewHolder(view, 2);
                    multiItemViewHolder3.listener = backingTrackActionListener;
                    multiItemViewHolder3.titleView = (TextView)multiItemViewHolder3.itemView.findViewById(2131363093);
                    multiItemViewHolder3.artView = (ImageView)multiItemViewHolder3.itemView.findViewById(2131362274);
                    multiItemViewHolder3.subtitleView = (TextView)multiItemViewHolder3.itemView.findViewById(2131362969);
                    multiItemViewHolder3.rootView = multiItemViewHolder3.itemView.findViewById(2131362715);
                    o = multiItemViewHolder3;
                }
                else {
                    o = null;
                    if (n == 27) {
                        // Type 27 is the showAsPlaylistRow BackingTrack row, built like type 5 but
                        // with another layout id.
                        o = new app.ui.adapter.TrackViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, backingTrackActionListener, 2131558698);
                    }
                }
                return (RecyclerView.ViewHolder)o;
            }
            final View view = MI.j(viewGroup, 2131558574, viewGroup, false);
            final EmptyViewHolder emptyViewHolder2 = new EmptyViewHolder(view, 0);
            o = emptyViewHolder2;
            final TextView titleTextView = (TextView)emptyViewHolder2.itemView.findViewById(2131363001);
            // Marquee scrolling needs a single-line TextView that holds focus, so the title is
            // made focusable and requests focus. The text scrolls through 4 repeats and then
            // stops.
            titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleTextView.setSingleLine();
            titleTextView.setMarqueeRepeatLimit(4);
            titleTextView.setFocusable(true);
            titleTextView.setHorizontallyScrolling(true);
            titleTextView.setFocusableInTouchMode(true);
            titleTextView.requestFocus();
        }
        return (RecyclerView.ViewHolder)o;
    }

    /**
     * Calls super first, then unbind, so each holder can undo its binding whenever its row leaves
     * the window. The same holder may later be bound again to this or another item.
     */
    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        final BaseHolder baseHolder = (BaseHolder)holder;
        super.onViewDetachedFromWindow(baseHolder);
        baseHolder.unbind();
    }
}
