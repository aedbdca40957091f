/*
 * Bundles many unrelated callback behaviours into one class, chosen by the integer kind and
 * working on a single target object whose real type depends on that kind. Each interface method
 * casts target to the type it expects, so calling a method on an instance built for another kind
 * throws ClassCastException. Constructors either take a ready target or build one (a list, a
 * latch, a set, a queue) from the kind alone. The methods cover search filtering, artist page
 * loading, animation parsing and caching, scan-callback lookup, window-inset layout, crash report
 * sending, menu forwarding, resource loader creation and latch release.
 */
package app.dispatch;

import app.audio.DispatchRunnable;

import app.progress.ActivityHolder;

import app.composition.ResourceBundle;
import app.composition.CompositionFactory;

import resource.LoadRequest;
import app.resource.ResourceType;
import app.resource.ResourceLoader;
import resource.ResourceResult;
import resource.ResourceCallback;
import app.resource.ResourceFetcher;
import app.resource.ResourceHook;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import app.lookup.LookupKey;

import app.timing.TimeoutQueue;

import app.worker.ServiceConfig;
import app.worker.ServiceLogger;
import app.worker.AdRequest2;
import app.worker.AppContext;

import viewcompat.ViewCompatCache;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import app.task.EventHandler;
import tasks.ChangeListener;
import tasks.AsyncResult;
import app.task.FailureListener;
import app.task.ErrorListener;

import app.billing.MusicUtils2;

import app.mapping.ItemMapper;

import app.proxy.IntentHelper;

import android.app.Service;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.y_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallatix.backtrackit.activities.ArtistPageActivity;
import com.zallatix.backtrackit.activities.PlaylistActivity;
import com.zallatix.backtrackit.activities.SelectSongsActivity;
import com.zallatix.backtrackit.objects.BarStyle;

import app.animation.LottieCompositionParser;
import app.animation.LottieResult;

import app.home.adapter.SongListAdapter;
import app.home.adapter.TrackListAdapter;

import app.ui2.ArtistAlbumsCallable;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import io.reactivex.rxjava3.schedulers.Schedulers;

import analytics.ComponentAdapter;

import app.holder.ViewHolderCallback;

import app.crash.CrashPersister;

import app.settings.AppSettings;

import app.image.ImageLoader;

import animation.LottieLog;

import app.prefs.PreferencesHolder;

import app.reporting.CrashReportingCore;

import app.callback.Callback;

import D0.Listenable;

import app.event.Event;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.ToolbarMenuAccess;
import app.widget.ViewUtilsApi29;
import app.widget.ViewUtilsReflection;
import widget.MenuPresenter;

import androidx.appcompat.view.menu.MenuBuilder;
import app.menu.MenuCallback;

import no.nordicsemi.android.support.v18.scanner.a_2;
import no.nordicsemi.android.support.v18.scanner.j_2;
import no.nordicsemi.android.support.v18.scanner.p;

import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

public final class TaskDispatcher implements Callback, Listenable, ResourceCallback, ResourceHook, WebViewStartUpCallbackBoundaryInterface, EventHandler, FailureListener, ErrorListener, SingleObserver, SearchView.OnQueryTextListener, ChangeListener, ItemMapper, OnApplyWindowInsetsListener, ViewHolderCallback, MenuCallback {
    // Selects which of the combined behaviours this instance provides.
    public final int kind;
    /**
     * Holds the object this instance acts on; there is no setter, so the kind chosen at
     * construction fixes which methods can run without a cast failure.
     */
    public final Object target;

    /**
     * Uses kind 0 with the animation cache as target; the config argument is not stored.
     */
    public TaskDispatcher(LottieCache lottieCache, ServiceConfig serviceConfig) {
        this.kind = 0;
        this.target = lottieCache;
    }

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the target from the kind: 8 gives an empty list, 11 a latch with count 1 released by
     * the success, failure and cancel callbacks, 23 the wrapper set searched by findScanResult,
     * and every other value a TimeoutQueue measured in minutes.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.target = new ArrayList();
                return;
            case 11:
                this.target = new CountDownLatch(1);
                return;
            case 23:
                this.target = new HashSet();
                return;
            default:
                this.target = new TimeoutQueue(TimeUnit.MINUTES);
                return;
        }
    }

    @Override
    public void onSuccess(InvocationHandler invocationHandler) {
        // Adapts the raw invocation handler to the start-up result interface and rejects a null
        // adaptation before anything is posted.
        WebViewStartUpResultBoundaryInterface startUpResult = (WebViewStartUpResultBoundaryInterface) IntentHelper.castTo(WebViewStartUpResultBoundaryInterface.class, invocationHandler);
        Objects.requireNonNull(startUpResult);
        LottieCache lottieCache = new LottieCache(startUpResult);
        ActivityHolder activityHolder = (ActivityHolder) this.target;
        activityHolder.getClass();
        // Hands the new cache and the holder's request to a kind-5 DispatchRunnable on the main
        // looper, so that work runs on the UI thread whatever thread delivered this callback.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable((AdRequest2) activityHolder.request, 5, lottieCache));
    }

    public TaskDispatcher(EditText editText) {
        this.kind = 21;
        this.target = new com.android.billingclient.api.d_2(editText);
    }

    /**
     * The factory's argument order differs from obtain's: columnSpan comes last here but is passed
     * fourth, and heading goes before selected, so callers must follow this method's order.
     */
    public static TaskDispatcher collectionItemInfo(int rowIndex, int rowSpan, int columnIndex, boolean heading, boolean selected, int columnSpan) {
        return new TaskDispatcher(10, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Kind 13 filters the playlist screen's adapter; every other kind treats target as the
        // song selection screen.
        Object obj = this.target;
        switch (kind) {
            case 13:
                int defaultIndex = PlaylistActivity.DEFAULT_INDEX;
                PlaylistActivity playlistActivity = (PlaylistActivity) obj;
                playlistActivity.getClass();
                try {
                    TrackListAdapter trackListAdapter = playlistActivity.songAdapter;
                    if (trackListAdapter != null) {
                        // A null adapter means the list is not built yet, so the query is dropped
                        // rather than queued.
                        trackListAdapter.filter(query);
                    }
                    // Returning false leaves the SearchView to its default handling; any exception
                    // from filtering is swallowed and also yields false.
                    return false;
                } catch (Exception ignored) {
                    return false;
                }
            default:
                int defaultSelection = SelectSongsActivity.DEFAULT_SELECTION;
                SelectSongsActivity selectSongsActivity = (SelectSongsActivity) obj;
                selectSongsActivity.getClass();
                try {
                    SongListAdapter songListAdapter = selectSongsActivity.songAdapter;
                    if (songListAdapter != null) {
                        songListAdapter.songFilter.filter(query);
                        // The selection adapter's filter is followed by an explicit change
                        // notification so the list redraws at once.
                        selectSongsActivity.songAdapter.notifyDataSetChanged();
                    }
                    return false;
                } catch (Exception ignored) {
                    return false;
                }
        }
    }

    @Override
    public void onError(Throwable th) {
        // A failed artist load only clears the loading indicator; the error itself is not shown or
        // logged.
        int noFlags = ArtistPageActivity.noFlags;
        ((ArtistPageActivity) this.target).setLoading(false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both branches return false, so submitting a query is never consumed here and only live
        // text changes filter.
        switch (kind) {
            case 13:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onSubscribe(Disposable message2) {
    }

    public LottieResult parseComposition(String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        // A missing content type counts as JSON, so only an explicit zip type or the URL suffix
        // selects ZIP.
        boolean contains = (contentType == null ? "application/json" : contentType).contains("application/zip");
        LottieCache lottieCache = (LottieCache) this.target;
        // The query string is cut at the first question mark before the suffix test, so
        // "anim.lottie?v=2" splits to "anim.lottie" and is parsed as ZIP.
        LottieFormat lottieFormat = (contains || url.split("\\?")[0].endsWith(".lottie")) ? LottieFormat.ZIP : LottieFormat.JSON;
        boolean isZip = lottieFormat == LottieFormat.ZIP;
        LottieResult lottieResult = null;
        if (isZip) {
            LottieLog.initialize();
            // Without a cache key the stream is parsed directly and nothing is written to disk.
            if (cacheKey == null) {
                lottieResult = LottieCompositionParser.parseZip(new ZipInputStream(inputStream), null);
            } else {
                // With a cache key the stream is first copied to a temp file and parsed from that
                // file, so the copy exists for the rename step below.
                lottieResult = LottieCompositionParser.parseZip(new ZipInputStream(new FileInputStream(lottieCache.writeTempFile(url, inputStream, lottieFormat))), url);
            }
        } else if (lottieFormat == LottieFormat.JSON) {
            LottieLog.initialize();
            if (cacheKey == null) {
                lottieResult = LottieCompositionParser.parseJson(inputStream, null);
            } else {
                File tempFile = lottieCache.writeTempFile(url, inputStream, lottieFormat);
                FileInputStream fileInputStream = new FileInputStream(new File(tempFile.getAbsolutePath()));
                lottieResult = LottieCompositionParser.parseJson(fileInputStream, url);
            }
        }
        // Renaming happens only when a cache key was given and parsing produced a value, so a
        // failed parse leaves the temp file as it is.
        if (cacheKey != null && lottieResult.value != null) {
            String cacheName = LottieCache.buildCacheName(url, lottieFormat, true);
            File cacheDir = lottieCache.getCacheDir();
            File file = new File(cacheDir, cacheName);
            String absolutePath = file.getAbsolutePath();
            // The cache name is built with the temp flag set, and removing ".temp" from the whole
            // absolute path gives the final name; a ".temp" elsewhere in the path would be removed
            // as well.
            File renamedFile = new File(absolutePath.replace(".temp", ""));
            boolean renamed = file.renameTo(renamedFile);
            renamedFile.toString();
            LottieLog.initialize();
            // A failed rename is only logged; the parsed result is still returned to the caller.
            if (!renamed) {
                LottieLog.error("Unable to rename cache file " + file.getAbsolutePath() + " to " + renamedFile.getAbsolutePath() + ".");
            }
        }
        return lottieResult;
    }

    @Override
    public Object create() {
        // Reads seven fields from the persister target and passes them on; the loaders come first
        // and the two bundles after them, unlike the order they are read.
        CrashPersister crashPersister = (CrashPersister) this.target;
        ImageLoader primaryLoader = (ImageLoader) crashPersister.primaryLoader;
        ResourceBundle bundle = (ResourceBundle) crashPersister.bundle;
        ResourceBundle fallbackBundle = (ResourceBundle) crashPersister.fallbackBundle;
        ImageLoader thumbLoader = (ImageLoader) crashPersister.thumbLoader;
        ImageLoader fullLoader = (ImageLoader) crashPersister.fullLoader;
        ImageLoader previewLoader = (ImageLoader) crashPersister.previewLoader;
        android.support.v4.media.session.p sessionProvider = (android.support.v4.media.session.p) crashPersister.sessionProvider;
        return new CompositionFactory(primaryLoader, thumbLoader, fullLoader, previewLoader, bundle, fallbackBundle, sessionProvider);
    }

    @Override
    public void attachListener(Event event) {
    }

    /**
     * Scans the wrapper set for the one holding the given callback, either directly in h or as the
     * value returned by a.get() of a p held in h.
     */
    public a_2 findScanResult(j_2 callback) {
        Iterator it = ((HashSet) this.target).iterator();
        while (it.hasNext()) {
            a_2 wrapper = (a_2) it.next();
            j_2 wrappedCallback = wrapper.h;
            // A direct identity match returns the wrapper and leaves it in the set.
            if (wrappedCallback == callback) {
                return wrapper;
            }
            // A match through p removes the wrapper through the iterator before returning it, the
            // only removal that is safe while iterating.
            if ((wrappedCallback instanceof p) && ((j_2) ((p) wrappedCallback).a.get()) == callback) {
                it.remove();
                return wrapper;
            }
        }
        // Drop wrappers whose weakly referenced callback has been collected.
        LinkedList linkedList = new LinkedList();
        // This cleanup runs only when no match was found, so a successful lookup never prunes the
        // set.
        for (a_2 candidate : (HashSet<a_2>) this.target) {
            j_2 candidateCallback = candidate.h;
            if ((candidateCallback instanceof p) && ((p) candidateCallback).a.get() == null) {
                linkedList.add(candidate);
            }
        }
        // Removal happens in a second pass over the collected list so the set is not changed while
        // the for-each loop is reading it.
        Iterator it2 = linkedList.iterator();
        while (it2.hasNext()) {
            a_2 stale = (a_2) it2.next();
            ((HashSet) this.target).remove(stale);
        }
        return null;
    }

    @Override
    public String getLabel() {
        // Returns target as the label, so it must have been built with a String target.
        return (String) this.target;
    }

    public ServiceLogger getSessionState() {
        // Builds the context from the service target with no other arguments and checks that its
        // logger is initialised before returning it.
        ServiceLogger logger = AppContext.of((Service) this.target, null, null).logger;
        AppContext.checkInitialized(logger);
        return logger;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View host, WindowInsetsCompat windowInsetsCompat) {
        // Keeps the incoming top inset so the final step can tell whether it was altered and must
        // be replaced.
        int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
        y_2 delegate = (y_2) this.target;
        delegate.getClass();
        int newInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
        View view = delegate.Q;
        boolean showStatusGuard;
        // The inset layout work runs only when Q has margin parameters; otherwise the status guard
        // X is hidden and the insets pass on unchanged.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.Q.getLayoutParams();
            boolean zIsShown = delegate.Q.isShown();
            boolean layoutChanged = true;
            if (zIsShown) {
                // The two rectangles are made once and reused on later inset passes to avoid
                // allocating on every layout.
                if (delegate.x0 == null) {
                    delegate.x0 = new Rect();
                    delegate.y0 = new Rect();
                }
                Rect rect = delegate.x0;
                Rect rect2 = delegate.y0;
                rect.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                ViewGroup viewGroup = delegate.V;
                // From API 29 the fit computation goes through the public helper; earlier versions
                // look up the hidden View method by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean reflectionTried = ViewUtilsReflection.reflectionTried;
                    ViewUtilsApi29.computeFitSystemWindows(viewGroup, rect, rect2);
                } else {
                    // The reflective lookup is attempted only once, guarded by the static flag, so
                    // a missing method is not searched for on every inset change.
                    if (!ViewUtilsReflection.reflectionTried) {
                        ViewUtilsReflection.reflectionTried = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            ViewUtilsReflection.computeFitSystemWindowsMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                ViewUtilsReflection.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ignored) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = ViewUtilsReflection.computeFitSystemWindowsMethod;
                    // If the lookup failed the rectangle keeps the raw system insets just set, and
                    // those become the margins.
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e6) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e6);
                        }
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                WeakHashMap tagMap = ViewCompatCache.viewMap;
                // The root insets supply the guard's side margins; with no root insets yet both
                // default to 0.
                WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(delegate.V);
                int systemWindowInsetLeft = rootWindowInsets == null ? 0 : rootWindowInsets.getSystemWindowInsetLeft();
                int systemWindowInsetRight = rootWindowInsets == null ? 0 : rootWindowInsets.getSystemWindowInsetRight();
                boolean marginsChanged;
                // Tracks whether the margins really changed so the layout parameters are reapplied
                // only when needed, avoiding extra layout passes.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                Context context = delegate.F;
                // A guard is created only when the top inset is positive and none exists; with an
                // existing guard its size is resynced instead, even to a top of 0.
                if (top <= 0 || delegate.X != null) {
                    View guardView = delegate.X;
                    if (guardView != null) {
                        ViewGroup.MarginLayoutParams guardLayoutParams = (ViewGroup.MarginLayoutParams) guardView.getLayoutParams();
                        int height = guardLayoutParams.height;
                        int topMargin = marginLayoutParams.topMargin;
                        // The guard's height follows Q's top margin and its sides follow the root
                        // insets; for a top of 63 the guard becomes 63 tall.
                        if (height != topMargin || guardLayoutParams.leftMargin != systemWindowInsetLeft || guardLayoutParams.rightMargin != systemWindowInsetRight) {
                            guardLayoutParams.height = topMargin;
                            guardLayoutParams.leftMargin = systemWindowInsetLeft;
                            guardLayoutParams.rightMargin = systemWindowInsetRight;
                            delegate.X.setLayoutParams(guardLayoutParams);
                        }
                    }
                } else {
                    // The new guard starts with visibility 8 (View.GONE) and spans the full width
                    // at the top-left of V; the end of this method decides whether it is shown.
                    View newGuardView = new View(context);
                    delegate.X = newGuardView;
                    newGuardView.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = systemWindowInsetLeft;
                    layoutParams.rightMargin = systemWindowInsetRight;
                    delegate.V.addView(delegate.X, -1, layoutParams);
                }
                View statusGuard = delegate.X;
                showStatusGuard = statusGuard != null;
                // The colour is set only while the guard is not visible, picking one of two
                // colours from a bit of the window's system UI flags.
                if (showStatusGuard && statusGuard.getVisibility() != 0) {
                    View guard = delegate.X;
                    guard.setBackgroundColor((guard.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(2131099654) : context.getColor(2131099653));
                }
                // When c0 is false and a guard exists, the top inset is treated as used up, so
                // views below receive a top inset of 0.
                if (!delegate.c0 && showStatusGuard) {
                    newInsetTop = 0;
                }
                layoutChanged = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
            } else {
                showStatusGuard = false;
                layoutChanged = false;
            }
            if (layoutChanged) {
                delegate.Q.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View statusGuardView = delegate.X;
        // A guard made on an earlier pass is shown or hidden here even when this pass skipped the
        // layout work.
        if (statusGuardView != null) {
            statusGuardView.setVisibility(showStatusGuard ? 0 : 8);
        }
        // New insets are built only when the top was altered; for an incoming top of 63 consumed
        // above, the copy carries 0 with left, right and bottom kept.
        return ViewCompat.onApplyWindowInsets(host, systemWindowInsetTop != newInsetTop ? windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), newInsetTop, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom()) : windowInsetsCompat);
    }

    @Override
    public AsyncResult mapResult(Object obj) {
        AsyncResult result;
        AppSettings appSettings = (AppSettings) obj;
        // Null settings only log a warning; non-null settings prepare the reporting core, send
        // cached reports and then persist, in that order.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            // Both branches return the value of r(null), so callers cannot tell from the result
            // whether reports were sent.
            result = com.bumptech.glide.d_2.r(null);
        } else {
            PreferencesHolder preferencesHolder = (PreferencesHolder) this.target;
            CrashReportingCore.prepare((CrashReportingCore) preferencesHolder.value);
            CrashReportingCore crashReportingCore = (CrashReportingCore) preferencesHolder.value;
            crashReportingCore.reportSender.sendReports(crashReportingCore.settingsHolder.settings, null);
            crashReportingCore.persister.persist(null);
            result = com.bumptech.glide.d_2.r(null);
        }
        return result;
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createFetcher(AssetManager assetManager, String path) {
        // Supplies the asset-path fetcher used by the kind-3 ResourceFetcher, which receives this
        // instance as its hook.
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            // Kind 11 only releases the latch and ignores the delivered value.
            case 11:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                // Any other kind treats the value as the artist's track list and target as the
                // artist page.
                ArrayList list = (ArrayList) obj;
                int noFlags = ArtistPageActivity.noFlags;
                ArtistPageActivity artistPageActivity = (ArtistPageActivity) this.target;
                artistPageActivity.setLoading(false);
                artistPageActivity.setLoading(false);
                if (list != null) {
                    // Puts a spacer item 16 dp tall at the head of the list so the tracks start
                    // below that gap.
                    list.add(0, new BarStyle((int) MusicUtils2.dpToPx(16.0f, artistPageActivity), artistPageActivity.getColor(2131100553)));
                    artistPageActivity.adapter = new TrackListAdapter(list, artistPageActivity, null, null);
                    artistPageActivity.trackRecycler.setLayoutManager(new LinearLayoutManager(artistPageActivity, 1, false));
                    artistPageActivity.trackRecycler.setAdapter(artistPageActivity.adapter);
                }
                // Albums are requested even when the track list is null, so the page still fills
                // its album section.
                ArtistAlbumsCallable artistAlbumsCallable = new ArtistAlbumsCallable(artistPageActivity, 1);
                Single observable = Single.fromCallable(artistAlbumsCallable);
                Scheduler scheduler = AndroidSchedulers.mainThread();
                // The callable runs on the io scheduler wherever subscribeOn appears in the chain,
                // and its result is delivered on the main thread to the kind-10 adapter.
                observable.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new ComponentAdapter(10, artistPageActivity));
                return;
        }
    }

    @Override
    public Object map(Object obj) {
        LookupKey lookupKey = (LookupKey) obj;
        // Wraps the delegate mapper's result in an Optional, so a null lookup result becomes an
        // empty Optional rather than null.
        return Optional.ofNullable(((ItemMapper) this.target).map(lookupKey));
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // Forwards the mode change only when the menu view has a callback set; otherwise it is
        // dropped.
        MenuBuilder.Callback menuCallback = ToolbarMenuAccess.menuBuilderCallback((ActionMenuView) this.target);
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The click listener stored on the menu view must be a player-package TaskDispatcher whose
        // payload is the owning Toolbar, or the casts fail.
        MenuPresenter menuPresenter = (MenuPresenter) ToolbarMenuAccess.onMenuItemClickListener((ActionMenuView) this.target);
        boolean handled = false;
        if (menuPresenter != null) {
            Toolbar toolbar = (Toolbar) ((app.player.TaskDispatcher) menuPresenter).payload;
            // The toolbar's menu host helper gets the first chance to handle the item; the
            // toolbar's own click listener runs only if the helper does not.
            boolean consumed = ToolbarMenuAccess.menuHostHelper(toolbar).onMenuItemSelected(menuItem);
            boolean clicked;
            if (consumed) {
                clicked = true;
            } else {
                Toolbar.OnMenuItemClickListener menuItemClickListener = ToolbarMenuAccess.onMenuItemClickListener(toolbar);
                clicked = menuItemClickListener != null ? menuItemClickListener.onMenuItemClick(menuItem) : false;
            }
            if (clicked) {
                handled = true;
            }
            // Returns true when either handler consumed the item, and false when there is no
            // presenter or neither handler took it.
            return handled;
        }
        return handled;
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public ResourceResult createLoader(LoadRequest loadRequest) {
        int loaderKind = this.kind;
        Object obj = this.target;
        // Kind 3 builds an asset fetcher that calls back into this instance, kind 4 reads raw
        // resources, and any other kind uses the context-based loader with mode 2.
        switch (loaderKind) {
            case 3:
                return new ResourceFetcher((AssetManager) obj, 0, this);
            case 4:
                return new ResourceFetcher((Resources) obj, ResourceType.RAW);
            default:
                return new ResourceLoader((Context) obj, 2);
        }
    }
}
