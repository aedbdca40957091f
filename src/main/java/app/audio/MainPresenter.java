/*
 * Screen callbacks, data helpers and small adapters share one class here: `kind` picks the branch
 * each switch takes, and `target` holds the object that branch acts on. Each interface method
 * casts `target` to the type it expects, so an instance only works with the methods that match the
 * target it was built with. The load callbacks hide a progress indicator and then either install
 * an adapter or show an empty or error message; `onError` undoes the same indicator per kind. The
 * other methods are self-contained: a big-endian byte reader over a `ByteBuffer`, a
 * Retrofit-to-`CompletableFuture` bridge, a Gson `EnumSet` constructor, count formatting, and
 * page-view storage with expiry.
 */
package app.audio;

import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsProviderImpl;
import app.billing.MusicUtils2;
import app.callbacks.BundleCallback;
import app.common.CompletionListener;
import app.common.ResultListener;
import app.format.CountFormatter;
import app.home.adapter.GenreAdapter;
import app.home.adapter.SongListAdapter;
import app.home.adapter.SpinnerAdapter;
import app.home.adapter.TrackListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.concurrent.CompletableFuture;
import reader.ByteReader;
import reader.EndOfFileException;
import app.loader.DataFetcherFactory;
import app.loader.LoadRequest;
import app.loader.ResourceCallback;
import app.loader.ResourceResult;
import app.loader.UriResourceLoader;
import androidx.appcompat.view.menu.MenuBuilder;
import app.net.ResponseCallback;
import genres.SubGenresPresenter;
import app.reactive.Subscription;
import app.storage.StorageHelper;
import app.ui.AddToPlaylistDialog;
import app.util.collect.FixedList;
import app.util.collect.FixedListIterator;
import app.widget.ViewStateListener;
import app.worker.AppContext;
import app.worker.ConfigFlag;
import app.worker.FeatureFlags;
import app.worker.PreferenceStore;
import app.worker.Scheduler;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.internal.play_billing.M0_2;
import com.google.android.material.navigation.NavigationView;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.TemposListActivity;
import com.zallatix.backtrackit.activities.subgenres.SubGenresActivity;
import com.zallatix.backtrackit.data.SubGenresAPIResponse;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.Section;
import com.zallatix.backtrackit.splittrack.SelectSongActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Every interface is implemented on one type, so which methods make sense for an instance depends
 * entirely on its `kind` and on the runtime type of `target`.
 */
public final class MainPresenter implements ResultListener, ResourceCallback, DataFetcherFactory, ByteReader, CountFormatter, ResponseCallback, BundleCallback, Callback, MenuBuilder.Callback, com.google.gson.internal.ObjectConstructor, CompletionListener, io.reactivex.rxjava3.core.Observer {
    /**
     * Fixed at construction; the constructors without a kind parameter set 4, 2 or 16 themselves.
     */
    public final int kind;
    /**
     * Left non-final because `setProductList` replaces it after construction; a target of the
     * wrong type fails with `ClassCastException` at the first cast.
     */
    public Object target;

    @Override
    public void onStart() {
    }

    @Override
    public void setListener(Subscription subscription) {
        // Kind 0 stores the subscription on the song-selection screen, kinds 1, 10, 11 and 12 drop
        // it, and every other kind stores it on the `SubGenresPresenter`; that includes
        // subscriptions arriving through `onSubscribe`.
        switch (this.kind) {
            case 0:
                ((SelectSongActivity) this.target).subscription = subscription;
                return;
            case 1:
            case 10:
            case 11:
            case 12:
                return;
            default:
                ((SubGenresPresenter) this.target).subscription = subscription;
                return;
        }
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((AnalyticsProviderImpl) (AnalyticsProvider) this.target).logEvent("clx", bundle, "_ae");
    }

    /**
     * The caller must pair the kind with a target of the type that kind's branches cast to.
     */
    public MainPresenter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Calling `order` changes the byte order of the passed buffer object itself. The reads below
     * assemble bytes by hand, so they do not depend on it.
     */
    public MainPresenter(ByteBuffer buffer) {
        this.kind = 4;
        this.target = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 2 owns a new `StorageHelper` built from the given context.
     */
    public MainPresenter(Context context) {
        this.kind = 2;
        StorageHelper database = new StorageHelper(context);
        this.target = database;
    }

    /**
     * `target` stays null until `setProductList` fills it.
     */
    public MainPresenter() {
        this.kind = 16;
    }

    @Override
    public ResourceResult createFactory(LoadRequest request) {
        // The request is ignored; the loader wraps this instance, so it reaches
        // `createDataFetcher` below.
        return new UriResourceLoader(this);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createDataFetcher(Uri uri) {
        // The target must be a `ContentResolver`; the Glide fetcher reads the uri through it.
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public void onSuccess(Object obj) {
        // Used only by kind 1, where 0 is `View.VISIBLE` and 8 is `View.GONE`.
        int visibility = 0;
        switch (this.kind) {
            // Kind 0: a non-empty list replaces the activity's songs and gets a new adapter with
            // icons hidden. A null or empty list only makes `emptyView` visible.
            case 0: {
                List arrayList = (List) obj;
                String[] strArr = SelectSongActivity.supportedExtensions;
                SelectSongActivity activity = (SelectSongActivity) this.target;
                activity.setProgressVisible(false);
                activity.setProgressVisible(false);
                if (arrayList != null && !arrayList.isEmpty()) {
                    activity.songs = arrayList;
                    SongListAdapter adapter = new SongListAdapter(activity, activity.songs, activity);
                    activity.songAdapter = adapter;
                    adapter.showIcon = false;
                    activity.songList.setAdapter(activity.songAdapter);
                    return;
                }
                activity.emptyView.setVisibility(0);
                return;
            }
            // Kind 1: each playlist's "more" button flag is cleared before the list is copied into
            // the adapter.
            case 1: {
                ArrayList<Playlist> arrayList = (ArrayList) obj;
                AddToPlaylistDialog dialog = (AddToPlaylistDialog) this.target;
                dialog.setLoading(false);
                if (arrayList != null) {
                    Iterator<Playlist> it = arrayList.iterator();
                    while (it.hasNext()) {
                        it.next().showMoreButton = false;
                    }
                }
                // A null list is treated as empty, so the empty message is shown.
                ArrayList arrayList2 = new ArrayList();
                if (arrayList != null) {
                    arrayList2.addAll(arrayList);
                }
                dialog.setLoading(false);
                // With nothing to show, `visibility` is still 0, so the message view becomes
                // visible.
                if (arrayList2.isEmpty()) {
                    dialog.messageView.setVisibility(visibility);
                    return;
                }
                TrackListAdapter adapter2 = new TrackListAdapter(arrayList2, dialog, null, null);
                dialog.recyclerView.setAdapter(adapter2);
                // The list is non-empty at this point, so `visibility` becomes 8 and the message
                // is hidden.
                if (arrayList2.size() != 0) {
                    visibility = 8;
                }
                dialog.messageView.setVisibility(visibility);
                return;
            }
            // Kind 10: `obj` is the destination text appended to the toast. For example, saved
            // name "take1.wav" and destination "Music" give "take1.wav exported to Music".
            case 10: {
                String str = (String) obj;
                int i = BackingTrackPageActivity.DEFAULT_RESULT;
                BackingTrackPageActivity activity2 = (BackingTrackPageActivity) this.target;
                activity2.logEvent("Successful exporting backing track");
                MusicUtils2.showToast(activity2, 1, activity2.backingTrack.getSavedFileName() + " exported to " + str);
                return;
            }
            // Kind 11: any non-null result reloads the playlists, and a null result shows an
            // error-string toast instead.
            case 11: {
                String result = (String) obj;
                int i = PlaylistsActivity.DEFAULT_INDEX;
                PlaylistsActivity activity3 = (PlaylistsActivity) this.target;
                activity3.setLoading(false);
                if (result != null) {
                    activity3.loadPlaylists();
                    return;
                } else {
                    MusicUtils2.showToast(activity3, 0, activity3.getString(2131951832));
                    return;
                }
            }
            // Every remaining kind is treated as the tempo list. Null shows one string resource,
            // an empty list shows another, and only a non-empty list installs the grid adapter.
            default: {
                ArrayList list = (ArrayList) obj;
                int i = TemposListActivity.DEFAULT_INDEX;
                TemposListActivity activity4 = (TemposListActivity) this.target;
                activity4.setProgressVisible(false);
                if (list == null) {
                    activity4.statusText.setText(activity4.getString(2131951832));
                    return;
                } else if (list.isEmpty()) {
                    activity4.statusText.setText(activity4.getString(2131952088));
                    return;
                } else {
                    // Besides the constructor arguments, the items, inflater and click listener
                    // are assigned as fields; the listener is the activity itself.
                    SpinnerAdapter adapter3 = new SpinnerAdapter(activity4, 2131558570, list, 1);
                    adapter3.items = list;
                    adapter3.inflater = (LayoutInflater) activity4.getSystemService("layout_inflater");
                    adapter3.listener = activity4;
                    activity4.tempoGrid.setAdapter(adapter3);
                    return;
                }
            }
        }
    }

    // As an Observer (SubGenresActivity), each emitted subgenres response goes to onResponse.
    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        // The disposable's `dispose` is wrapped as a `Subscription`, so where it is stored follows
        // the kind rules in `setListener`.
        setListener(disposable::dispose);
    }

    @Override
    public void onNext(Object obj) {
        // `onResponse` casts to `SubGenresAPIResponse` whatever the kind, so only subgenre
        // instances should receive emissions.
        onResponse(obj);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResponse(Object obj) {
        // The loading indicator is hidden before the result is checked, so it goes away on both
        // the success and the error path.
        SubGenresAPIResponse data = (SubGenresAPIResponse) obj;
        SubGenresPresenter holder = (SubGenresPresenter) this.target;
        SubGenresActivity subGenresActivity = (SubGenresActivity) holder.view;
        subGenresActivity.showLoading(false);
        List<Section> list2 = data.sections;
        // Only the first section's data is shown; a null or empty section list shows the error
        // message instead.
        if (list2 != null && !list2.isEmpty()) {
            List list3 = data.sections.get(0).data;
            // Kept on the presenter so that `onError` can tell whether a list is already on
            // screen.
            holder.subGenres = list3;
            SubGenresActivity activity5 = (SubGenresActivity) holder.view;
            activity5.errorText.setVisibility(8);
            // The layout id is passed to the constructor and also written to `layoutResId`, next
            // to the other fields set directly.
            GenreAdapter adapter4 = new GenreAdapter(activity5, 2131558735, list3);
            adapter4.genres = list3;
            adapter4.inflater = (LayoutInflater) activity5.getSystemService("layout_inflater");
            adapter4.activity = activity5;
            adapter4.layoutResId = 2131558735;
            activity5.subGenreList.setAdapter(adapter4);
            return;
        }
        SubGenresActivity activity6 = (SubGenresActivity) holder.view;
        activity6.showErrorMessage(2131951832);
    }

    @Override
    public void onError(Throwable th) {
        // Most kinds only clear their loading indicator here. Kind 10 also logs an analytics
        // event, shows a toast and prints the stack trace.
        switch (this.kind) {
            case 0: {
                String[] strArr = SelectSongActivity.supportedExtensions;
                ((SelectSongActivity) this.target).setProgressVisible(false);
                return;
            }
            case 1:
                ((AddToPlaylistDialog) this.target).setLoading(false);
                return;
            case 10: {
                int i = BackingTrackPageActivity.DEFAULT_RESULT;
                BackingTrackPageActivity activity = (BackingTrackPageActivity) this.target;
                activity.logEvent("Error exporting backing track");
                MusicUtils2.showToast(activity, 1, "Error exporting the track. Please contact us at support@audio-app.example.");
                th.printStackTrace();
                return;
            }
            case 11: {
                int i = PlaylistsActivity.DEFAULT_INDEX;
                ((PlaylistsActivity) this.target).setLoading(false);
                return;
            }
            case 12: {
                int i = TemposListActivity.DEFAULT_INDEX;
                ((TemposListActivity) this.target).setProgressVisible(false);
                return;
            }
            // The error message appears only when no subgenres were loaded earlier; a failure
            // after data arrived leaves the shown list in place.
            default: {
                String s = "Error loading songs";
                Log.e("MainPresenter", s, th);
                SubGenresPresenter holder = (SubGenresPresenter) this.target;
                List list = (List) holder.subGenres;
                if (list == null || list.isEmpty()) {
                    SubGenresActivity activity2 = (SubGenresActivity) holder.view;
                    activity2.showErrorMessage(2131951832);
                    return;
                }
                return;
            }
        }
    }

    private final void onMenuDismissed(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The item is never reported as handled. In the default branch, `getClass()` throws on a
        // null target, and the cast fails for a non-`NavigationView` target.
        switch (this.kind) {
            case 15:
                return false;
            default:
                ((NavigationView) this.target).getClass();
                return false;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Kind 15: if the overflow menu is showing, the panel is reported closed. Otherwise the
        // window callback must first agree to prepare the panel before it is reported opened.
        switch (this.kind) {
            case 15:
                androidx.appcompat.app.G_2 actionBar = (androidx.appcompat.app.G_2) this.target;
                boolean isOpen = actionBar.a.a.isOverflowMenuShowing();
                androidx.appcompat.app.u_2 windowCallback = actionBar.b;
                if (isOpen) {
                    windowCallback.onPanelClosed(108, menu);
                    return;
                } else if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public Object construct() {
        // The target holds the declared field type. For example, `EnumSet<Color>` yields
        // `EnumSet.noneOf(Color.class)`, an empty set for Gson to fill. A raw `EnumSet`, or an
        // argument that is not a `Class` such as a wildcard, throws `JsonIOException`.
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (type2 instanceof Class) {
            return EnumSet.noneOf((Class) type2);
        }
        throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    private final void onSelectionChanged(Subscription subscription) {
    }

    private final void onDownloadStarted(Subscription subscription) {
    }

    private final void onDownloadFinished(Subscription subscription) {
    }

    private final void onExportStarted(Subscription subscription) {
    }

    public void setProductList(FixedList productList) {
        // Null and empty lists are rejected before any product is read.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // The distinct `b` values are collected, skipping one excluded value. For example, two
        // products sharing one value plus one product with the excluded value leave a set of size
        // 1, which passes; two different values fail.
        HashSet hashSet = new HashSet();
        FixedListIterator iterator = productList.listIterator(0);
        while (iterator.hasNext()) {
            com.android.billingclient.api.k_2 product = (com.android.billingclient.api.k_2) iterator.next();
            if (!"play_pass_subs".equals(product.b)) {
                hashSet.add(product.b);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // Only a list that passed both checks replaces `target`.
        this.target = M0_2.o(productList);
    }

    @Override
    public int getUInt16() throws EndOfFileException {
        // Java evaluates the left operand first, so the first byte becomes the high byte: bytes
        // 0x12, 0x34 give 0x1234 = 4660. With only one byte left, that byte is consumed before the
        // second read throws.
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfFileException {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // An exhausted buffer raises `EndOfFileException` rather than the buffer's own underflow
        // exception.
        if (buffer.remaining() < 1) {
            throw new EndOfFileException();
        }
        // Masking removes sign extension, so the stored byte -1 is returned as 255.
        return (short) (buffer.get() & 255);
    }

    @Override
    public int read(int i, byte[] bArr) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // Up to `i` bytes are copied to the start of `bArr`. -1 is returned whenever `min` is 0,
        // which also covers a request for 0 bytes.
        int min = Math.min(i, buffer.remaining());
        if (min == 0) {
            return -1;
        }
        buffer.get(bArr, 0, min);
        return min;
    }

    @Override
    public long skip(long j) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // The skip is clamped to what remains: with 10 bytes left, `skip(25)` advances 10 and
        // returns 10.
        int min = (int) Math.min(buffer.remaining(), j);
        ((Buffer) buffer).position(buffer.position() + min);
        return min;
    }

    @Override
    public String formatCount(int i) {
        // The target is a format pattern given the count as its only argument. For example, "%d
        // songs" with 3 gives "3 songs"; digits follow the device's default locale.
        Locale locale = Locale.getDefault();
        Object[] args = {Integer.valueOf(i)};
        return String.format(locale, (String) this.target, args);
    }

    public void hideView(View view) {
        // The view is only hidden when it has a parent, but the listener gets state 0 in both
        // cases.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewStateListener) this.target).onStateChanged(0);
    }

    public void logPageView(String pageName, Bundle bundle) {
        // This must run on the scheduler's worker thread, and it does nothing while the context is
        // disabled.
        AppContext appContext = (AppContext) this.target;
        Scheduler scheduler = appContext.scheduler;
        AppContext.requireScheduler(scheduler);
        scheduler.checkOnWorkerThread();
        if (appContext.isDisabled()) {
            return;
        }
        String str = null;
        // The page name becomes the uri path and each bundle entry a query parameter. For example,
        // an empty name with {a: "1"} gives "auto?a=1". An empty bundle leaves `str` null, so
        // nothing is stored.
        if (!bundle.isEmpty()) {
            if (pageName.isEmpty()) {
                pageName = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(pageName);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            str = builder.build().toString();
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PreferenceStore preferences = appContext.preferences;
        AppContext.requirePreferences(preferences);
        // The string is stored first and its timestamp second; `isStored` and `isExpired` read
        // only the timestamp.
        preferences.lastPageView.set(str);
        AppContext.requirePreferences(preferences);
        // The time comes from `System.currentTimeMillis()`; the clock field is only dereferenced.
        appContext.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        preferences.lastPageViewTime.set(currentTimeMillis);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((CompletableFuture) this.target).complete(response);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ((CompletableFuture) this.target).completeExceptionally(th);
    }

    public boolean isStored() {
        PreferenceStore preferences = ((AppContext) this.target).preferences;
        AppContext.requirePreferences(preferences);
        // A stored timestamp counts only when it is above zero.
        return preferences.lastPageViewTime.get() > 0;
    }

    public boolean isExpired() {
        // With nothing stored the entry never counts as expired. Otherwise the elapsed
        // milliseconds must strictly exceed the configured limit: with a limit of 60000, an entry
        // stored 100000 ms ago is expired.
        if (!isStored()) {
            return false;
        }
        AppContext appContext = (AppContext) this.target;
        appContext.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore preferences = appContext.preferences;
        AppContext.requirePreferences(preferences);
        long elapsed = currentTimeMillis - preferences.lastPageViewTime.get();
        ConfigFlag flag = FeatureFlags.pageViewExpiry;
        return elapsed > appContext.config.getLong(null, flag);
    }
}
