/*
 * Lets one class serve as many unrelated callbacks: Rx observers, a Retrofit callback that resumes
 * a Kotlin continuation, a byte reader over an InputStream, a deferred deep link response handler,
 * a Crashlytics settings cache reader, a ContentInfo wrapper, menu hover, window insets and search
 * query listeners, and a profile installer callback. Each instance fixes its role with the final
 * kind selector and keeps its collaborator in the loosely typed target field. Most methods cast
 * target to the type their role expects. A method called on an instance built for another role
 * therefore fails with a ClassCastException. Some callbacks, such as onSuccess, onError and
 * onSubscribe, switch on kind to choose the right cast and behaviour.
 */
package app.download;

import config.ConfigStore;

import sessions.SessionEvent;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.SingleObserver;

import reader.ByteReader;
import reader.EndOfFileException;

import okhttp3.OkHttpClient;

import app.worker.AnalyticsUtils;
import app.worker.ServiceLogger;
import app.worker.NetworkResponseListener;
import app.worker.AnalyticsPreferences;
import app.worker.AppContext;
import app.worker.DelayedTask;

import viewcompat.ViewCompatCache;
import viewcompat.ContentInfoWrapper;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Invocation;
import retrofit2.Retrofit;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;

import app.progress.ActivityHolder;
import app.ui.SongChangeListener;
import app.proxy.IntentHelper;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.ralrerix.ResultClickListener;
import app.ralrerix.SearchDialogFragment;
import app.home.adapter.TrackListAdapter;

import presenter.HomePresenter;

import io.reactivex.rxjava3.disposables.Disposable;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.M1;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.material.appbar.CollapsingToolbarInsets;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.AlbumsActivity;
import com.zallatix.backtrackit.activities.LoopsListActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumTracksListActivity;
import com.zallatix.backtrackit.data.InteractiveDrumTracksAPIResponse;
import com.zallatix.backtrackit.data.songanalyser.SearchResult;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;

import actions.CrashPersister;

import transport.Encoding;
import transport.Event;
import transport.Priority;
import transport.TransportFactory;

import transportruntime.TransportRuntimeFactory;

import scheduling.ScheduleCallback;

import ioutils.CommonUtils;

import measurement.OnEventListener;

import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;

import retrofit2.HttpException;

import kotlin.coroutines.Continuation;

import text.TextLayoutHelper;

import androidx.profileinstaller.ProfileInstaller;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.MenuItemHoverListener;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import inject.LazyHolder;

import analytics.ComponentAdapter;

import com.google.android.gms.common.wrappers.InstantApps;

public final class MultiRoleHandler implements SingleObserver, ByteReader, NetworkResponseListener, ContentInfoWrapper, MenuItemHoverListener, OnApplyWindowInsetsListener, Callback, CompletableObserver, com.google.gson.internal.ObjectConstructor, SearchView.OnQueryTextListener, ProfileInstaller.DiagnosticsCallback, Consumer {
    public static MultiRoleHandler sharedInstance;
    // Selects which role this instance plays in the shared callbacks.
    public final int kind;
    /**
     * The role's collaborator, such as a File for kind 19, a ContentInfo for kind 9, or an
     * InputStream for the byte reader methods. Its runtime type must match whatever the called
     * method casts it to.
     */
    public Object target;

    /**
     * Only the kind is set here, so target stays null until it is assigned through the public
     * field.
     */
    public MultiRoleHandler(int i7, boolean z9) {
        this.kind = i7;
    }

    /**
     * This constructor builds target itself. Kind 10 gets a new ComponentAdapter, and every other
     * kind gets a Retrofit instance.
     */
    public MultiRoleHandler(int i7) {
        this.kind = i7;
        switch (i7) {
            case 10:
                this.target = new ComponentAdapter(9);
                return;
            default:
                // Builds the REST client for the configured track splitter endpoint.
                String splitterUrl = ((ConfigStore) ComponentAdapter.getInstance().delegate).getString("track_splitter_url");
                OkHttpClient client = BacktrackitApp.httpClient;
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(splitterUrl);
                // The Gson converter lets Retrofit turn JSON bodies into the declared request and
                // response types.
                Gson gson = new Gson();
                GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converterFactory);
                // If the app-wide OkHttpClient has not been created yet, this fails at once with
                // "client == null" rather than passing null on to Retrofit.
                Objects.requireNonNull(client, "client == null");
                builder.client(client);
                this.target = builder.build();
                return;
        }
    }

    /**
     * The caller supplies a target whose type must suit the given kind.
     */
    public MultiRoleHandler(int i7, Object obj) {
        this.kind = i7;
        this.target = obj;
    }

    /**
     * Sets up the settings cache role: target becomes the settings JSON file inside the
     * persister's files directory, and readCachedSettings reads that file.
     */
    public MultiRoleHandler(CrashPersister crashPersister) {
        this.kind = 19;
        this.target = new File((File) crashPersister.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Wraps a platform ContentInfo as kind 9. Calling getClass() on a null argument throws a
     * NullPointerException here, so the wrapper never holds null.
     */
    public MultiRoleHandler(ContentInfo contentInfo) {
        this.kind = 9;
        contentInfo.getClass();
        this.target = contentInfo;
    }

    private void onSubscribeIgnored(Disposable message2) {
    }

    private void onDisposableIgnored(Disposable message2) {
    }

    private void onDisposableUnused(Disposable message2) {
    }

    /**
     * Gets the transport factory from the lazy holder in target and opens the app-quality sessions
     * transport with JSON encoding. It then schedules the session event at default priority. The
     * holder built around this handler is passed in alongside the encoding.
     */
    public void publishSession(SessionEvent sessionEvent) {
        TransportFactory transportFactory = (TransportFactory) ((LazyHolder) this.target).get();
        Encoding encoding = new Encoding("json");
        ActivityHolder activityHolder = new ActivityHolder(7, this);
        ((TransportRuntimeFactory) transportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, activityHolder).schedule(new Event(sessionEvent, Priority.DEFAULT, null), new ScheduleCallback(5));
    }

    /**
     * Both kinds return false, so a submitted query is never marked as handled here and the
     * SearchView keeps its default submit behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String str) {
        switch (this.kind) {
            case 11:
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns the JSON parsed from the settings file in target. It returns null when the file does
     * not exist, cannot be read or does not hold valid JSON. Any failure is logged and never
     * thrown.
     */
    public JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG; the missing-file message further down uses level 2, which is
        // Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.target;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String json = CommonUtils.streamToString(fileInputStream);
                jSONObject = new JSONObject(json);
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including the one where the file did not exist and
            // fileInputStream is still null.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * Registers each listener at most once. A listener that equals the first element of a stored
     * pair is rejected with a warning. A new listener is stored alongside a new delegate that
     * wraps it. The delegate is then registered directly on service.h. If h is null, or the call
     * throws one of the caught exceptions, registration is handed instead to the service's e(...)
     * method as an n0_2 task.
     */
    public void registerEventListener(OnEventListener event) {
        j0_2 service = (j0_2) target;
        service.getClass();
        List listeners = service.e;
        i0_2 delegate;
        // The duplicate check and the add share this lock, so two concurrent calls cannot both
        // pass the check for the same listener.
        synchronized (listeners) {
            for (int i7 = 0; i7 < service.e.size(); i7++) {
                if (event.equals(((Pair) service.e.get(i7)).first)) {
                    Log.w(service.a, "OnEventListener already registered.");
                    return;
                }
            }
            delegate = new i0_2(event);
            service.e.add(new Pair(event, delegate));
        }
        // The remote registration runs outside the lock, using the delegate created inside it.
        if (service.h != null) {
            try {
                service.h.registerOnMeasurementEventListener(delegate);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e8) {
                Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        service.e(new n0_2(service, delegate, 3));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Kinds 1, 2 and 13 ignore the subscription. Kind 16 stores it on the HomePresenter, and every
     * other kind stores it as the SearchDialogFragment's analysisDisposable.
     */
    @Override
    public void onSubscribe(Disposable message2) {
        switch (this.kind) {
            case 1:
            case 2:
            case 13:
                return;
            case 16:
                ((HomePresenter) this.target).disposable = message2;
                return;
            default:
                ((SearchDialogFragment) this.target).analysisDisposable = message2;
                return;
        }
    }

    /**
     * Turns the profile installer result code into its name for the log. Code 9 and unknown codes
     * log an empty string. For example, code 7 logs "RESULT_IO_EXCEPTION" at error level.
     */
    @Override
    public void onResultReceived(int i10, Object serializable) {
        String str;
        switch (i10) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with the payload cast to Throwable, so for those
        // codes the payload must be a Throwable or null. All other codes are logged at debug
        // level.
        if (i10 != 6 && i10 != 7 && i10 != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i10);
    }

    /**
     * Handles the response to the deferred deep link request. Only status 200, 204 or 304 with no
     * exception counts as success. Anything else, such as a 500 or a set IOException, is logged as
     * a warning and stops here.
     */
    @Override
    public void onNetworkResponse(int i7, IOException iOException, byte[] bArr) {
        AppContext appContext = (AppContext) this.target;
        if (!(i7 == 200 || i7 == 204 || i7 == 304) || iOException != null) {
            ServiceLogger logger = appContext.logger;
            AppContext.checkReady(logger);
            logger.warnLog.logPair("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(i7), iOException);
            return;
        }
        AnalyticsPreferences preferences = appContext.preferences;
        AnalyticsUtils utils = appContext.utils;
        AppContext.checkInitialized(preferences);
        // The fetched flag is set before the body is examined, so an empty or malformed body still
        // marks the link as fetched.
        preferences.deferredDeepLinkFetched.set(true);
        ServiceLogger responseLogger = appContext.logger;
        if (bArr == null || bArr.length == 0) {
            AppContext.checkReady(responseLogger);
            responseLogger.verboseLog.log("Deferred Deep Link response empty.");
            return;
        }
        String str = new String(bArr);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A missing "deeplink" key yields "" and is logged as empty. A missing timestamp
            // defaults to 0.0.
            String optString = jSONObject.optString("deeplink", "");
            if (TextUtils.isEmpty(optString)) {
                AppContext.checkReady(responseLogger);
                responseLogger.verboseLog.log("Deferred Deep Link is empty.");
                return;
            }
            String optString2 = jSONObject.optString("gclid", "");
            String optString3 = jSONObject.optString("gbraid", "");
            String optString4 = jSONObject.optString("gad_source", "");
            double optDouble = jSONObject.optDouble("timestamp", 0.0d);
            Bundle bundle = new Bundle();
            AppContext.checkInitialized(utils);
            AppContext appContext2 = (AppContext) utils.owner;
            boolean isEmpty = TextUtils.isEmpty(optString);
            if (!isEmpty) {
                // The link is only valid if at least one activity can handle a VIEW intent for its
                // URI. If none can, control falls through to the validation warning at the end.
                List<ResolveInfo> activities = appContext2.context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(optString)), 0);
                if (activities != null && !activities.isEmpty()) {
                    // gbraid and gad_source are only added when they are non-empty. gclid is
                    // always added, even as an empty string.
                    if (!TextUtils.isEmpty(optString3)) {
                        bundle.putString("gbraid", optString3);
                    }
                    if (!TextUtils.isEmpty(optString4)) {
                        bundle.putString("gad_source", optString4);
                    }
                    bundle.putString("gclid", optString2);
                    bundle.putString("_cis", "ddp");
                    // The "_cmp" event is logged whether or not the broadcast below is sent.
                    appContext.eventLogger.logEvent("auto", bundle, "_cmp");
                    // The broadcast is only sent when isNewDeepLink accepts this link and
                    // timestamp.
                    if (!TextUtils.isEmpty(optString) && utils.isNewDeepLink(optString, optDouble)) {
                        appContext2.context.sendBroadcast(new Intent("android.google.analytics.action.DEEPLINK_ACTION"));
                        return;
                    }
                    return;
                }
            }
            AppContext.checkReady(responseLogger);
            responseLogger.warnLog.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", optString2, optString3, optString);
        } catch (JSONException e) {
            // Malformed JSON is logged as an error, and the fetched flag stays set.
            AppContext.checkReady(responseLogger);
            responseLogger.errorLog.logThrowable(e, "Failed to parse the Deferred Deep Link response. exception");
        }
    }

    /**
     * Applies a drum-track API response to the HomePresenter. The first response creates the track
     * list and shows it with showBackingTracks. Later responses clear the same list, refill it in
     * place and show it with showHomeSections.
     */
    @Override
    public void accept(Object obj) {
        InteractiveDrumTracksAPIResponse interactiveDrumTracksAPIResponse = (InteractiveDrumTracksAPIResponse) obj;
        ArrayList<InteractiveDrumTrack> arrayList = interactiveDrumTracksAPIResponse.tracks;
        HomePresenter homePresenter = (HomePresenter) this.target;
        homePresenter.getClass();
        ArrayList arrayList2 = (ArrayList) homePresenter.tracks;
        if (arrayList2 == null) {
            ArrayList newTracks = new ArrayList();
            homePresenter.tracks = newTracks;
            newTracks.addAll(interactiveDrumTracksAPIResponse.tracks);
            InteractiveDrumTracksListActivity activity = (InteractiveDrumTracksListActivity) homePresenter.view;
            ArrayList currentTracks = (ArrayList) homePresenter.tracks;
            currentTracks.size();
            activity.showBackingTracks(currentTracks);
            return;
        }
        arrayList2.clear();
        ((ArrayList) homePresenter.tracks).addAll(interactiveDrumTracksAPIResponse.tracks);
        InteractiveDrumTracksListActivity activity = (InteractiveDrumTracksListActivity) homePresenter.view;
        ArrayList currentTracks = (ArrayList) homePresenter.tracks;
        currentTracks.size();
        activity.showHomeSections(currentTracks);
    }

    /**
     * Cancels any pending hover tasks tagged with this menu, so a submenu that onItemHoverEnter
     * scheduled for it does not open.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItemImpl) {
        ((CascadingMenuPopup) this.target).subMenuHoverHandler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Reads two bytes big-endian, with the first read forming the high byte because Java evaluates
     * the left operand first. For example, bytes 0x01 and 0x02 give 0x0102, which is 258. Either
     * read throws EndOfFileException at the end of the stream.
     */
    @Override
    public int getUInt16() throws IOException {
        return (getUInt8() << 8) | getUInt8();
    }

    public void onTypefaceLoaded(Typeface typeface) {
        TextLayoutHelper content = (TextLayoutHelper) this.target;
        // The layout is only recalculated when setTypeface reports that the typeface changed.
        if (content.setTypeface(typeface)) {
            content.recalculate(false);
        }
    }

    /**
     * Logs the same message whatever the code and data are.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Resumes the suspended coroutine with a failure result wrapping the throwable, so the
     * awaiting caller sees it thrown.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Object failure = ResultKt.createFailure(throwable);
        ((Continuation) this.target).resumeWith(failure);
    }

    /**
     * Skips up to j10 bytes and returns how many were actually skipped; a negative count skips
     * nothing. When InputStream.skip makes no progress, one byte is read to tell a stall from the
     * end of the stream: a byte read counts as one skipped, and -1 stops. For example, asking for
     * 10 with 4 bytes left can skip 4, then skip 0 and read -1, returning 10-6=4.
     */
    @Override
    public long skip(long j10) throws IOException {
        if (j10 < 0) {
            return 0L;
        }
        long j11 = j10;
        while (j11 > 0) {
            long skip = ((InputStream) this.target).skip(j11);
            if (skip <= 0) {
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                j11--;
            } else {
                j11 -= skip;
            }
        }
        return j10 - j11;
    }

    /**
     * Takes the flags before the package name, the reverse of PackageManager's order. An unknown
     * package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo(int i7, String str) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getApplicationInfo(str, i7);
    }

    /**
     * Returns the next byte as a value from 0 to 255. End of stream (-1) raises EndOfFileException
     * instead of being returned.
     */
    @Override
    public short getUInt8() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfFileException();
    }

    /**
     * Keeps the insets on the layout only when it fits system windows, and otherwise stores null.
     * A layout is only requested when the stored value actually changes, so repeated identical
     * dispatches cost nothing.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
        WeakHashMap weakHashMap = ViewCompatCache.viewMap;
        WindowInsetsCompat windowInsetsCompat2 = null;
        if (collapsingToolbarLayout.getFitsSystemWindows()) {
            windowInsetsCompat2 = windowInsetsCompat;
        }
        if (!Objects.equals(CollapsingToolbarInsets.get(collapsingToolbarLayout), windowInsetsCompat2)) {
            CollapsingToolbarInsets.set(collapsingToolbarLayout, windowInsetsCompat2);
            collapsingToolbarLayout.requestLayout();
        }
        // The system window insets are always consumed, whatever was stored.
        return windowInsetsCompat.consumeSystemWindowInsets();
    }

    /**
     * Cancels all pending hover tasks, then finds the hovered menu among the showing menus by
     * identity; if it is not found, nothing happens. Otherwise it posts a task due in 200 ms,
     * tagged with the menu so onItemHoverExit can cancel it. The task carries the next showing
     * menu: with two menus, hovering index 0 passes index 1, and hovering index 1 passes null.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menuBuilder, MenuItem menuItemImpl) {
        CascadingMenuPopup popup = (CascadingMenuPopup) this.target;
        popup.subMenuHoverHandler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.showingMenus;
        int size2 = arrayList.size();
        int i7 = 0;
        while (true) {
            if (i7 >= size2) {
                i7 = -1;
                break;
            } else if (menuBuilder == ((CascadingMenuInfo) arrayList.get(i7)).menu) {
                break;
            } else {
                i7++;
            }
        }
        if (i7 == -1) {
            return;
        }
        int i10 = i7 + 1;
        DelayedTask delayedTask = new DelayedTask(this, i10 < arrayList.size() ? (CascadingMenuInfo) arrayList.get(i10) : null, menuItemImpl, menuBuilder, 12);
        popup.subMenuHoverHandler.postAtTime(delayedTask, menuBuilder, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Handles a failed request according to kind. Kind 1 clears the loading state on the activity.
     * Kind 2 shows a toast. Kind 13 passes a null playlist to removePlaylist. Kind 16 and the
     * default search dialog are handled below.
     */
    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 1:
                ((SplitTracksListActivity) ((M1) this.target).w).setLoading(false);
                return;
            case 2:
                MusicUtils2.showToast(((androidx.appcompat.app.AlertDialog) ((CrashPersister) this.target).dialog).getContext(), 0, "Sorry, something went wrong");
                return;
            case 13:
                PlaylistsActivity.removePlaylist((PlaylistsActivity) this.target, null);
                return;
            case 16:
                Log.e("InterDrumListPresenter", "Error loading songs", th);
                HomePresenter homePresenter = (HomePresenter) this.target;
                // The error message only appears when the view exists and no tracks are loaded, so
                // a failed refresh leaves the tracks already shown in place.
                if (((InteractiveDrumTracksListActivity) homePresenter.view) != null && (((ArrayList) homePresenter.tracks) == null || ((ArrayList) homePresenter.tracks).isEmpty())) {
                    ((InteractiveDrumTracksListActivity) homePresenter.view).showErrorMessage(R.string.unable_load_songs_internet_connection);
                    return;
                }
                return;
            default:
                th.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(th);
                SearchDialogFragment searchDialogFragment = (SearchDialogFragment) this.target;
                // 8 is View.GONE and 0 is View.VISIBLE.
                searchDialogFragment.progressView.setVisibility(8);
                searchDialogFragment.messageTextView.setVisibility(0);
                // Only the cause is checked, not the throwable itself. A network exception thrown
                // directly therefore gets the "could not find song" text.
                if ((th.getCause() instanceof UnknownHostException) || (th.getCause() instanceof SocketTimeoutException) || (th.getCause() instanceof SocketException)) {
                    searchDialogFragment.messageTextView.setText("There was a network issue. Please go online.");
                    return;
                } else {
                    searchDialogFragment.messageTextView.setText("Sorry, could not find song. Please enter the correct name.");
                    return;
                }
        }
    }

    /**
     * Handles a successful result according to kind. Kind 1 calls q() on target. Kind 2 reports
     * the song change to the listener and then closes the dialog. Kind 13 passes the playlist to
     * removePlaylist. The default kind fills the search dialog with the result.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 1:
                Boolean bool = (Boolean) obj;
                ((M1) this.target).q();
                return;
            case 2:
                Boolean bool2 = (Boolean) obj;
                CrashPersister crashPersister = (CrashPersister) this.target;
                ((SongChangeListener) crashPersister.listener).onSongChanged((SongFile) crashPersister.songFile);
                ((androidx.appcompat.app.AlertDialog) crashPersister.dialog).dismiss();
                return;
            case 13:
                PlaylistsActivity.removePlaylist((PlaylistsActivity) this.target, (Playlist) obj);
                return;
            default:
                SearchResult searchResult = (SearchResult) obj;
                SearchDialogFragment searchDialogFragment = (SearchDialogFragment) this.target;
                searchDialogFragment.progressView.setVisibility(8);
                // 4 is View.INVISIBLE, so the message still takes up its space while the results
                // group is shown.
                searchDialogFragment.messageTextView.setVisibility(4);
                searchDialogFragment.resultsGroup.setVisibility(0);
                searchDialogFragment.tapForMoreInfoTextView.setVisibility(0);
                // The two click listeners differ only in their last argument, 0 for the info text
                // and 1 for the whistle text.
                searchDialogFragment.tapForMoreInfoTextView.setOnClickListener(new ResultClickListener(this, searchResult, 0));
                searchDialogFragment.usersWhistleTextView.setOnClickListener(new ResultClickListener(this, searchResult, 1));
                searchDialogFragment.titleTextView.setText(searchResult.getSongTitle());
                searchDialogFragment.subtitleTextView.setText(searchResult.getArtistName());
                // The key and tempo are formatted using the app-wide naming convention and set as
                // spannable text.
                searchDialogFragment.resultTextView.setText(MusicUtils.formatTrackTitle(searchResult.getKey(), searchResult.getTempo(), BacktrackitApp.namingConvention, true), TextView.BufferType.SPANNABLE);
                Glide.with(searchDialogFragment.getContext()).load(Uri.parse(searchResult.getAlbumImageUrl())).into(searchDialogFragment.songPic);
                return;
        }
    }

    /**
     * Fills up to i7 bytes, looping because InputStream.read may return fewer bytes than asked. It
     * returns the count read, which is only short at the end of the stream. For example, asking
     * for 8 with 5 bytes left returns 5. EndOfFileException is only thrown when the stream ended
     * before any byte was read. i7 = 0 returns 0 without reading.
     */
    @Override
    public int read(int i7, byte[] bArr) throws IOException {
        int i10 = 0;
        int i11 = 0;
        while (i10 < i7) {
            i11 = ((InputStream) this.target).read(bArr, i10, i7 - i10);
            if (i11 == -1) {
                break;
            }
            i10 += i11;
        }
        if (i10 != 0 || i11 != -1) {
            return i10;
        }
        throw new EndOfFileException();
    }

    /**
     * Looks up the label with flags 0; an unknown package throws NameNotFoundException.
     */
    public CharSequence getApplicationLabel(String str) throws PackageManager.NameNotFoundException {
        Context context = (Context) this.target;
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(str, 0));
    }

    /**
     * Never returns an instance: it always throws, with target supplying the message.
     */
    @Override
    public Object construct() {
        throw new JsonIOException((String) this.target);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    /**
     * Only kind 9 holds a ContentInfo to show, so any other kind falls back to Object's form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    /**
     * As the query text changes, filters the track list of the albums screen for kind 11, or of
     * the loops screen for any other kind. A null adapter, or any exception thrown while
     * filtering, is silently ignored. False is always returned.
     */
    @Override
    public boolean onQueryTextChange(String str) {
        switch (this.kind) {
            case 11:
                AlbumsActivity albumsActivity = (AlbumsActivity) this.target;
                albumsActivity.getClass();
                try {
                    TrackListAdapter trackListAdapter = albumsActivity.adapter;
                    if (trackListAdapter == null) {
                        return false;
                    }
                    trackListAdapter.filter(str);
                    return false;
                } catch (Exception unused) {
                    return false;
                }
            default:
                int i7 = LoopsListActivity.NO_FLAGS;
                LoopsListActivity loopsListActivity = (LoopsListActivity) this.target;
                loopsListActivity.getClass();
                try {
                    TrackListAdapter trackListAdapter2 = loopsListActivity.loopAdapter;
                    if (trackListAdapter2 == null) {
                        return false;
                    }
                    trackListAdapter2.filter(str);
                    return false;
                } catch (Exception unused2) {
                    return false;
                }
        }
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Completes the suspended coroutine. A response outside 200–299 resumes it with an
     * HttpException. A successful response with a null body resumes it with a
     * KotlinNullPointerException naming the interface method. Any other response resumes it with
     * the body.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        boolean successful = response.raw().isSuccessful();
        Continuation continuation = (Continuation) this.target;
        if (!successful) {
            continuation.resumeWith(ResultKt.createFailure(new HttpException(response)));
            return;
        }
        Object obj = response.body();
        if (obj == null) {
            // The request's Invocation tag identifies the interface method, and checkNotNull
            // throws if the tag is absent.
            Object cast = call.request().tag(Invocation.class);
            Intrinsics.checkNotNull(cast);
            Invocation invocation = (Invocation) cast;
            continuation.resumeWith(ResultKt.createFailure(new KotlinNullPointerException("Response from " + invocation.method().getDeclaringClass().getName() + "." + invocation.method().getName() + " was null but response body type was declared as non-null")));
            return;
        }
        continuation.resumeWith(obj);
    }

    /**
     * Takes the flags before the package name, the reverse of PackageManager's order.
     */
    public PackageInfo getPackageInfo(int i7, String str) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getPackageInfo(str, i7);
    }

    /**
     * When the binder caller is this app's own uid, InstantApps checks this app itself. Otherwise
     * the package manager is asked about the caller's package name. A uid that maps to no name
     * yields false.
     */
    public boolean isCallingAppInstant() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = (Context) this.target;
        if (callingUid == myUid) {
            return InstantApps.isInstantApp(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
