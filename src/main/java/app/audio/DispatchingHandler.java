/*
 * Routes many unrelated callback interfaces through one class: the type code chosen at
 * construction picks the behaviour, and the untyped target holds the object it acts on, such as an
 * activity, dialog, metadata bundle, pool deque or analytics receiver. Callers must pair each type
 * with a target of the class that the called method casts to. The context constructors load an app
 * metadata bundle or the preferences holder, and the int constructor builds a main-thread Handler
 * or an empty pool. getInstance keeps one shared preferences-backed instance, and onEvent forwards
 * events only after registerHandler stores a receiver.
 */
package app.audio;

import app.worker.AppContext;
import app.worker.AppMeasurementService;
import app.worker.ServiceConfig;
import app.worker.ServiceLogger;
import app.worker.ServiceOptions;

import insets.InsetsListener;
import insets.InsetsValues;

import app.ui2.ChordListBaseActivity;
import app.ui2.MainTabListener;

import app.ui.AddToPlaylistDialog;
import app.ui.adapter.ListFilter;
import app.home.adapter.SongListAdapter;
import app.home.adapter.TrackListAdapter;
import app.billing.MusicUtils2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.data.BackingTrackPerformance;
import com.zallatix.backtrackit.data.BackingTrackPerformanceResponse;
import com.zallatix.backtrackit.splittrack.SelectSongActivity;

import accessibility.ViewCommand;
import analytics.AnalyticsListener;
import breadcrumbs.BreadcrumbRegistrar;
import callbacks.CallbackAdapter;
import calls.AsyncResultHolder;
import calls.AsyncSource;
import calls.FlowConverter;
import kotlin.jvm.internal.Intrinsics;
import compat.AsyncHandlers;
import crashreport.AnalyticsEventReceiver;
import crashreport.BreadcrumbTask;
import crashreport.CrashReportingHost;
import disposables.SubscriptionHandle;
import holders.ContextHolder;
import inject.ValueProvider;
import layout.InsetsPadding;
import loader.ContentUriLoader;
import loader.FetcherFactory;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import menu.MenuCallback;
import menu.MenuModel;
import pm.PackageInfoSource;
import pool.PooledObject;
import app.prefs.PreferencesHolder;
import rx.SingleResultObserver;
import rx.StreamObserver;
import tables.CharTable;
import transport.DataSourceFactory;
import viewmodel.Extras;
import viewmodel.Initializer;
import widget.MenuItemClickListener;
import widget.QueryTextListener;
import wrappers.PackageManagerProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchingHandler implements QueryTextListener, SingleResultObserver, LoaderFactory, FetcherFactory,
        BreadcrumbRegistrar, AnalyticsListener, StreamObserver, FlowConverter, MenuItemClickListener, ViewCommand,
        ValueProvider, V_2, MenuCallback, InsetsListener {
    /**
     * Shared instance, created lazily by getInstance, whose target is a PreferencesHolder.
     */
    public static DispatchingHandler instance;

    /**
     * Selects which branch the shared callback methods take. It is fixed at construction.
     */
    public final int type;

    /**
     * Object the selected behaviour acts on. Each method casts it to the class it expects, so a
     * type paired with the wrong target fails with ClassCastException.
     */
    public Object target;

    public DispatchingHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public DispatchingHandler(Context context, int type) {
        // Any throwable, including the checked name-not-found error from getApplicationInfo, is
        // rethrown unchecked through sneakyThrow.
        try {
            this.type = type;
            switch (type) {
                case 4: {
                    Intrinsics.checkNotNullParameter(context, "context");
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                    // A missing metadata block becomes Bundle.EMPTY, so getSessionsEnabled can
                    // query it without a null check.
                    this.target = metaData == null ? Bundle.EMPTY : metaData;
                    return;
                }
                default:
                    // Every type other than 4 stores the application-context preferences holder.
                    // getInstance relies on this by passing type 0.
                    this.target = PreferencesHolder.getInstance(context.getApplicationContext());
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public DispatchingHandler(AppMeasurementService appMeasurementService) {
        // Type 7 keeps the service's app context for isInstallReferrerSupported.
        this.type = 7;
        this.target = appMeasurementService.appContext;
    }

    public DispatchingHandler(Initializer[] initializers) {
        // Type 18 keeps the initializer array that the view-model factory method j searches.
        this.type = 18;
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.target = initializers;
    }

    public DispatchingHandler(int type) {
        Handler handler;
        this.type = type;
        switch (type) {
            case 6:
                Looper mainLooper = Looper.getMainLooper();
                // From API 28 a helper builds an asynchronous main-thread Handler. Older releases
                // reach the hidden three-argument constructor by reflection and pass true for
                // async.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        // If that constructor cannot be reached, an ordinary Handler on the main
                        // looper is used and a warning is logged.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown inside the constructor are unwrapped: runtime
                        // exceptions and errors are rethrown as themselves, and anything checked
                        // is wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                break;
            // Type 9 leaves target null.
            case 9:
                break;
            default:
                char[] chars = CharTable.CHARS;
                // All other types start with an empty pool, which recycle fills with cleared
                // objects.
                this.target = new ArrayDeque(0);
                break;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context of the
     * first call wins and later contexts are ignored.
     */
    public static synchronized DispatchingHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DispatchingHandler(context, 0);
        }
        return instance;
    }

    private final void ignoreError(Throwable e) {
    }

    private final void ignoreSubscription(SubscriptionHandle handle) {
    }

    private final void ignoreLateSubscription(SubscriptionHandle handle) {
    }

    /**
     * Serialises an event as an object with the name and a parameters object holding every bundle
     * entry. For example, name play with bundle {id=5} yields name play and parameters {id:5}. A
     * JSONException from put reaches the caller.
     */
    public static String buildEventJson(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        switch (this.type) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onComplete() {
    }

    // As an RxJava Single or Observable observer, the subscription arrives as a SubscriptionHandle.
    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        onSubscribe((SubscriptionHandle) disposable::dispose);
    }

    @Override
    public void onSubscribe(SubscriptionHandle subscription) {
        // Type 10 keeps the handle on the backing-track page activity. Type 2 and all other types
        // ignore it.
        switch (this.type) {
            case 2:
                break;
            case 10:
                ((BackingTrackPageActivity) this.target).subscription = subscription;
                break;
            default:
                return;
        }
    }

    @Override
    public boolean perform(View view) {
        // START and END gravity are first resolved against the view's layout direction, so START
        // in a right-to-left layout becomes RIGHT before the side-edge test.
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        int gravity = Gravity.getAbsoluteGravity(((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity, view.getLayoutDirection());
        // Lock mode 2 keeps a drawer locked open, so such a drawer is left alone and false is
        // returned.
        if ((gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0 && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    @Override
    public void onNext(Object obj) {
        BackingTrackPerformanceResponse backingTrackPerformanceResponse = (BackingTrackPerformanceResponse) obj;
        BackingTrackPageActivity backingTrackPageActivity = (BackingTrackPageActivity) this.target;
        // The loaded flag lets only the first response reach the list; later emissions are
        // dropped.
        if (backingTrackPageActivity.loaded) {
            return;
        }
        List<BackingTrackPerformance> items = backingTrackPerformanceResponse.performances;
        ListFilter item = new ListFilter();
        item.items = items;
        backingTrackPageActivity.adapter.addItem(item);
        TrackListAdapter trackListAdapter = backingTrackPageActivity.adapter;
        // The new item was appended, so its index is the count minus one. With three existing
        // items, position 3 is reported as inserted.
        trackListAdapter.notifyItemInserted(trackListAdapter.getItemCount() - 1);
        backingTrackPageActivity.loaded = true;
    }

    @Override
    public void registerHandler(AnalyticsEventReceiver analyticsEventReceiver) {
        // onEvent forwards analytics events only once a receiver has been stored here.
        this.target = analyticsEventReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public Type responseType() {
        return (Type) this.target;
    }

    @Override
    public Object get() {
        // Each call builds a new data source factory from the held context, with fresh config and
        // options objects.
        Context context = (Context) ((ContextHolder) this.target).context;
        ServiceConfig serviceConfig = new ServiceConfig(14);
        ServiceOptions serviceOptions = new ServiceOptions(14);
        return new DataSourceFactory(context, serviceConfig, serviceOptions);
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        Object tabListener = new MainTabListener((MainActivity) ((BottomNavigationView) this.target).getContext());
        if (tabListener == null) {
            return false;
        }
        MainTabListener mainTabListener = (MainTabListener) tabListener;
        int actionPanelButton = MainActivity.actionPanelButton;
        MainActivity mainActivity = mainTabListener.activity;
        int itemId = menuItem.getItemId();
        // The home, tools and library items select pager pages 0, 1 and 2, and each logs a
        // crash-report breadcrumb. Any other id leaves the page unchanged but still returns true.
        if (itemId == R.id.navigation_track) {
            FirebaseCrashlytics.getInstance().log("3MainActivity Clicked on Home Tab");
            mainActivity.viewPager.setCurrentItem(0);
        } else if (itemId == R.id.navigation_splittrack) {
            FirebaseCrashlytics.getInstance().log("3MainActivity Clicked on Tools Tab");
            mainActivity.viewPager.setCurrentItem(1);
        } else if (itemId == R.id.navigation_library) {
            FirebaseCrashlytics.getInstance().log("3MainActivity Clicked on Library Tab");
            mainActivity.viewPager.setCurrentItem(2);
        }
        return true;
    }

    @Override
    public ViewModel j(Class modelClass, Extras extras) {
        Initializer[] initializers = (Initializer[]) this.target;
        ViewModel viewModel = null;
        // The loop does not stop at a match, so with duplicate entries for one class every match
        // is invoked and the last result is kept.
        for (Initializer initializer : initializers) {
            if (initializer.modelClass.equals(modelClass)) {
                viewModel = (ViewModel) initializer.initializer.invoke(extras);
            }
        }
        // No match, or a matching initializer that returns null, is reported as an
        // IllegalArgumentException naming the class.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
        }
        return viewModel;
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        // Events that arrive while no receiver is set are dropped.
        AnalyticsEventReceiver analyticsEventReceiver = (AnalyticsEventReceiver) this.target;
        if (analyticsEventReceiver != null) {
            try {
                // The breadcrumb is the event JSON with a $A$: prefix. It is timestamped with the
                // milliseconds since the host's start time and written on the host's common
                // worker.
                String breadcrumb = "$A$:" + buildEventJson(name, bundle);
                CrashReportingHost host = analyticsEventReceiver.host;
                host.getClass();
                long elapsed = System.currentTimeMillis() - host.startTime;
                host.workers.common.submit(new BreadcrumbTask(host, elapsed, breadcrumb, 0));
            } catch (JSONException e) {
                // A serialisation failure drops the event with a warning rather than propagating.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public DataFetcher openFetcher(Uri uri) {
        // Builds a fresh fetcher for each URI over the held content resolver.
        return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public Object adapt(AsyncSource source) {
        // The same holder goes to the enqueued callback and is returned to the caller right after
        // enqueueing.
        AsyncResultHolder holder = new AsyncResultHolder(source);
        source.enqueue(new CallbackAdapter(14, holder));
        return holder;
    }

    @Override
    public InsetsValues onApplyWindowInsets(View view, InsetsValues insets) {
        int left = insets.getLeft();
        InsetsPadding insetsPadding = (InsetsPadding) this.target;
        // Only the left, top and right insets are copied before apply; bottom is not used, and the
        // insets are returned unchanged.
        insetsPadding.left = left;
        insetsPadding.top = insets.getTop();
        insetsPadding.right = insets.getRight();
        insetsPadding.apply();
        return insets;
    }

    @Override
    public void onError(Throwable th2) {
        switch (this.type) {
            // Type 2 clears the playlist dialog's loading state, type 10 ignores errors, and all
            // other types hide the chord list's progress bar (8 is GONE).
            case 2:
                ((AddToPlaylistDialog) this.target).setLoading(false);
                return;
            case 10:
                break;
            default:
                ((ChordListBaseActivity) this.target).progressBar.setVisibility(8);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Forwards the click with a first argument of 0 and returns whatever that call reports.
        return ((androidx.appcompat.app.G_2) this.target).b.v.onMenuItemSelected(0, menuItem);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 2:
                // Type 2 receives the playlist name. A null name clears loading but keeps the
                // dialog open.
                String str = (String) obj;
                AddToPlaylistDialog addToPlaylistDialog = (AddToPlaylistDialog) this.target;
                addToPlaylistDialog.setLoading(false);
                if (str != null) {
                    // The wording follows the track count: one track gives Song added to X, and
                    // any other count gives Songs added to X.
                    if (addToPlaylistDialog.tracks.size() == 1) {
                        str = "Song added to " + str;
                    } else {
                        str = "Songs added to " + str;
                    }
                    MusicUtils2.showToast(BacktrackitApp.instance, 0, str);
                    addToPlaylistDialog.dismiss();
                }
                break;
            default:
                // Other types receive the loaded song list, hide the progress bar, store the list
                // and then refresh the view.
                ArrayList list = (ArrayList) obj;
                ChordListBaseActivity chordListBaseActivity = (ChordListBaseActivity) this.target;
                chordListBaseActivity.progressBar.setVisibility(8);
                chordListBaseActivity.songFiles = list;
                chordListBaseActivity.refreshView();
                break;
        }
    }

    public Boolean getSessionsEnabled() {
        Bundle bundle = (Bundle) this.target;
        // Null means the key is absent, which lets callers tell an unset flag from an explicit
        // false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        return new ContentUriLoader(this);
    }

    public synchronized void recycle(PooledObject pooledObject) {
        // Clearing data and listener before pooling drops references the idle object would
        // otherwise keep. The method is synchronized because the deque itself is not thread-safe.
        pooledObject.data = null;
        pooledObject.listener = null;
        ((ArrayDeque) this.target).offer(pooledObject);
    }

    @Override
    public boolean onQueryTextChange(String str) {
        switch (this.type) {
            case 1:
                // Type 1 filters the song list with the query text. Any exception is swallowed,
                // and false is returned either way.
                String[] strArr = SelectSongActivity.supportedExtensions;
                SelectSongActivity selectSongActivity = (SelectSongActivity) this.target;
                selectSongActivity.getClass();
                try {
                    SongListAdapter songListAdapter = selectSongActivity.songAdapter;
                    if (songListAdapter != null) {
                        songListAdapter.songFilter.filter(str);
                        selectSongActivity.songAdapter.notifyDataSetChanged();
                    }
                    return false;
                } catch (Exception unused) {
                    return false;
                }
            default:
                ((PlaylistsActivity) this.target).onQueryTextChange(str);
                return false;
        }
    }

    public boolean isInstallReferrerSupported() {
        AppContext appContext = (AppContext) this.target;
        try {
            // Returns false after logging when no package manager wrapper is available or when any
            // lookup fails, for example when the store package is not installed.
            PackageInfoSource packageInfoSource = PackageManagerProvider.getPackageManager(appContext.context);
            if (packageInfoSource == null) {
                ServiceLogger serviceLogger = appContext.logger;
                AppContext.checkInitialized(serviceLogger);
                serviceLogger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            PackageInfo packageInfo = packageInfoSource.getPackageInfo(128, "com.android.vending");
            // Support requires the store package's versionCode to be at least this fixed
            // threshold.
            return packageInfo.versionCode >= 80837300;
        } catch (Exception e) {
            ServiceLogger serviceLogger = appContext.logger;
            AppContext.checkInitialized(serviceLogger);
            serviceLogger.error.log(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
