/*
 * One class serves many unrelated callback roles. The kind field chosen at construction decides
 * which role an instance plays, and payload holds the object that role works on, cast to the type
 * each method expects. Each kind must be paired with the matching payload type, or the casts throw
 * ClassCastException. getInstance shares one kind-0 instance whose payload is an ArrayList of
 * songs; replaceSongs fills it and PlayTrackTask reads it by index. Other roles forward reactive
 * callbacks, update song-list, playlist and song-selection screens, track consent statuses,
 * release a latch, or adapt Gson, Glide and bottom-sheet hooks.
 */
package app.player;

import resource.Resource;

import app.ui.adapter.StringFilter;

import reactive.ResponseCallback;
import reactive.ResultListener;

import presenters.SongsListPresenter;

import app.worker.ConsentType;
import app.worker.AppMeasurementService;
import measurement.ConsentStatus;
import measurement.ConsentUpdateListener;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.compat.CompatUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.y_2;
import androidx.recyclerview.widget.RecyclerView;

import sheet.BottomSheetDialog;
import sheet.InsetsCallback;

import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.ArtistsActivity;
import com.zallatix.backtrackit.activities.PlaylistActivity;
import com.zallatix.backtrackit.activities.SelectSongsActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import menu.MenuBuilder;
import menu.ViewCallback;

import widget.MenuItemListener;
import widget.MenuPresenter;

import app.tasks.BackgroundTask;
import app.database.DatabaseHelper;
import app.database.PlaylistSongsTask;
import app.billing.MusicUtils2;

import common.Options;
import actions.ActionCallback;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import drawable.ResourceDrawableDecoder;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import lifecycle.LifecycleListener;
import io.reactivex.rxjava3.core.Single;
import listeners.EventHandler;
import listeners.ChangeListener;
import listeners.DataListener;
import io.reactivex.rxjava3.schedulers.Schedulers;
import results.Result;
import config.ConfigListener;
import session.SessionData;
import events.ContextModule;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

public final class TaskDispatcher implements EventHandler, ChangeListener, DataListener, DataRewinder, LifecycleListener, ConsentUpdateListener, MenuItemListener, ResultListener, ResponseCallback, ViewCallback, OnApplyWindowInsetsListener, ObjectConstructor, MenuPresenter, ConfigListener {
    /**
     * Id passed with the most recent replaceSongs call, set under the same lock as the list.
     */
    public static String lastPlaylistId = "";
    /**
     * Lazily created shared instance; see getInstance.
     */
    public static TaskDispatcher instance;
    /**
     * Selects the role in methods that switch on it; fixed once constructed.
     */
    public final int kind;
    /**
     * Untyped target of the current role; its actual type depends on the kind and the constructor
     * used.
     */
    public Object payload;

    /**
     * Kind 22 instance holding the shared preferences file named below. Whenever the marker file
     * in the no-backup directory is missing, it creates it; Android excludes that directory from
     * backups.
     */
    public TaskDispatcher(Context context) {
        this.kind = 22;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.payload = sharedPreferences;
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // A freshly created marker file means the stored state came from a restored backup
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            // commit writes synchronously, so the cleared state is on disk before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // If the marker cannot be created, the stored state is kept and the error is only
                // logged at debug level.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Writes the session fields of the payload's second SessionData to that object's storage;
     * user_id alone comes from the first one. The opt-out flag is stored as the number 1 or 0.
     */
    public void persistSessionIdentity() {
        BackgroundTask task = (BackgroundTask) this.payload;
        SessionData sessionData = (SessionData) task.second;
        sessionData.storage.putString("device_id", sessionData.deviceId);
        sessionData.storage.putString("user_id", ((SessionData) task.first).userId);
        sessionData.storage.putLong("opt_out", sessionData.optOut ? 1L : 0L);
        sessionData.storage.putLong("previous_session_id", sessionData.previousSessionId);
        sessionData.storage.putLong("last_event_time", sessionData.lastEventTime);
    }

    /**
     * Kind 14 turns any non-null response into a fresh Result(0) for the wrapped callback, and a
     * null response throws instead. Every other kind treats the value as a song index coming from
     * the presenter's stream.
     */
    @Override
    public void onNext(Object o) {
        switch (this.kind) {
            case 14: {
                if (o == null) {
                    throw new NullPointerException("response == null");
                }
                Result result = new Result(0);
                ((ResponseCallback) this.payload).onNext(result);
                return;
            }
            default: {
                Integer num = (Integer) o;
                SongsListPresenter songsListPresenter = (SongsListPresenter) this.payload;
                SongsListActivity songsListActivity = (SongsListActivity) songsListPresenter.view;
                if (songsListActivity != null) {
                    int intValue = num;
                    // The row at that index is redrawn only when the adapter exists.
                    RecyclerView.Adapter adapter = songsListActivity.songListAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(intValue);
                    }
                    SongsListActivity activity = (SongsListActivity) songsListPresenter.view;
                    // The counter shows a one-based position: index 2 of 10 songs gives (3/10). It
                    // becomes the title of the sortDateItem menu entry, which is made visible
                    // first.
                    String counter = "(" + (num.intValue() + 1) + "/" + ((List) songsListPresenter.songs).size() + ")";
                    MenuItem counterItem = activity.sortDateItem;
                    if (counterItem != null) {
                        counterItem.setVisible(true);
                        activity.sortDateItem.setTitle(counter);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 1 releases the latch, kind 11 handles a playlist save result, and every other kind
     * closes the song selection screen.
     */
    @Override
    public void onSuccess(Object o) {
        switch (this.kind) {
            case 1:
                ((CountDownLatch) this.payload).countDown();
                return;
            case 11: {
                Integer num = (Integer) o;
                int i = PlaylistActivity.DEFAULT_INDEX;
                PlaylistActivity playlistActivity = (PlaylistActivity) this.payload;
                // Loading is turned off, then back on only when a database write follows.
                playlistActivity.setLoading(false);
                // A null count means the save failed and a toast is shown; otherwise the
                // reordered songs are written to its playlist off the main thread.
                if (num != null) {
                    playlistActivity.setLoading(true);
                    ArrayList list = new ArrayList<>();
                    // Each saved item is cast to SongFile, so an item of another StringFilter type
                    // throws ClassCastException.
                    for (StringFilter item : (List<? extends StringFilter>) playlistActivity.savedSongs) {
                        list.add((SongFile) item);
                    }
                    DatabaseHelper database = BacktrackitApp.databaseHelper;
                    Playlist playlist = playlistActivity.playlist;
                    PlaylistSongsTask playlistSongsTask = new PlaylistSongsTask(database, playlist, list);
                    Single callableSource = Single.fromCallable(playlistSongsTask);
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    // fromCallable runs the database write on the io scheduler and delivers its
                    // result on the main thread to an ActionCallback of kind 12 for this activity.
                    callableSource.observeOn(scheduler).subscribeOn(Schedulers.io()).subscribe(new ActionCallback(12, playlistActivity));
                } else {
                    MusicUtils2.showToast(playlistActivity, 0, playlistActivity.getString(2131951832));
                }
                return;
            }
            default: {
                // The screen hides its progress, reports -1, which is Activity.RESULT_OK, to its
                // caller, and closes.
                int i = SelectSongsActivity.DEFAULT_SELECTION;
                ((SelectSongsActivity) this.payload).setProgressVisible(false);
                ((SelectSongsActivity) this.payload).setResult(-1);
                ((SelectSongsActivity) this.payload).finish();
                return;
            }
        }
    }

    /**
     * Kind 6 consent holder. The given entries are copied into a new EnumMap keyed by ConsentType,
     * so later puts here leave the caller's map unchanged.
     */
    public TaskDispatcher(EnumMap payload) {
        this.kind = 6;
        EnumMap enumMap = new EnumMap<>(ConsentType.class);
        this.payload = enumMap;
        enumMap.putAll(payload);
    }

    /**
     * Kind 14 forwards completion. Otherwise the presenter's analyzing flag is cleared before the
     * activity is told, so it reads false even when no view is attached.
     */
    @Override
    public void onComplete() {
        switch (this.kind) {
            case 14:
                ((ResponseCallback) this.payload).onComplete();
                return;
            default: {
                SongsListPresenter songsListPresenter = (SongsListPresenter) this.payload;
                songsListPresenter.analyzing = false;
                SongsListActivity songsListActivity = (SongsListActivity) songsListPresenter.view;
                if (songsListActivity != null) {
                    // The analysis ended: the activity restores its menu and says it finished.
                    songsListActivity.onAnalysisCompleted(true);
                }
                return;
            }
        }
    }

    /**
     * Used with a latch payload. When the latch was built by the kind-1 constructor its count is
     * 1, so the first of onSuccess, onFailure or onDone releases all waiters and later calls do
     * nothing.
     */
    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Forwards all five network-response values unchanged to the AppMeasurementService payload.
     */
    @Override
    public void onData(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((AppMeasurementService) this.payload).handleNetworkResponse(str, i, iOException, bArr, map);
    }

    /**
     * Stores a status directly, replacing any earlier one for that type; setConsentFromCode does
     * the same starting from a numeric code.
     */
    public void putConsentStatus(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap) this.payload).put(consentType, consentStatus);
    }

    /**
     * Provides the package name from the wrapped ContextModule's context; a null name throws
     * rather than being returned.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((ContextModule) this.payload).context).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Each new insets value replaces the dialog's edge-to-edge callback. The old callback is
     * removed from the sheet behavior before a fresh one, built from these insets and the dialog
     * window, is added, so only one stays registered. The insets are returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.payload;
        InsetsCallback insetsCallback = bottomSheetDialog.edgeToEdgeCallback;
        if (insetsCallback != null) {
            bottomSheetDialog.behavior.removeBottomSheetCallback(insetsCallback);
        }
        InsetsCallback insetsCallback2 = new InsetsCallback(bottomSheetDialog.bottomSheet, windowInsetsCompat);
        bottomSheetDialog.edgeToEdgeCallback = insetsCallback2;
        insetsCallback2.setWindow(bottomSheetDialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.behavior;
        InsetsCallback insetsCallback3 = bottomSheetDialog.edgeToEdgeCallback;
        bottomSheetBehavior.addBottomSheetCallback(insetsCallback3);
        return windowInsetsCompat;
    }

    /**
     * Builds an instance of the payload class through Gson's UnsafeAllocator, which skips
     * constructors, so fields keep their default values. Any failure becomes a RuntimeException
     * that names the class and keeps the cause.
     */
    @Override
    public Object construct() {
        Class cls = (Class) this.payload;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to create instance of ");
            sb.append(cls);
            sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            throw new RuntimeException(sb.toString(), e);
        }
    }

    /**
     * Synchronized so concurrent first calls create only one instance. The instance is kind 0, so
     * its payload is an empty ArrayList that replaceSongs fills.
     */
    public static synchronized TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher(0);
        }
        return instance;
    }

    /**
     * Replaces the queue contents in place under the list's own lock, dropping null entries, and
     * records the playlist id in the same critical section. An empty list leaves the queue empty,
     * and the list object itself is never swapped.
     */
    public void replaceSongs(String str, List<? extends SongFile> list) {
        synchronized ((ArrayList) this.payload) {
            ((ArrayList) this.payload).clear();
            for (SongFile songFile : list) {
                if (songFile != null) {
                    ((ArrayList) this.payload).add(songFile);
                }
            }
            lastPlaylistId = str;
        }
    }

    /**
     * Kinds 11 and 12 ignore the subscription and kind 14 passes it on. Every other kind adds it
     * to the presenter's CompositeDisposable, so it is disposed along with the presenter's other
     * subscriptions.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 11:
            case 12:
                break;
            case 14:
                ((ResponseCallback) this.payload).onSubscribe(disposable);
                break;
            default:
                ((CompositeDisposable) ((SongsListPresenter) this.payload).subscriptions).add(disposable);
                return;
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        ((y_2) this.payload).r(menuBuilder);
    }

    private final void ignoreMessage(Disposable disposable) {
    }

    private final void ignoreResult(Disposable disposable) {
    }

    /**
     * Creates the payload each role needs: a latch with count 1 for kind 1, an empty ConsentType
     * map for kind 6, and an empty ArrayList for any other kind, including the shared kind 0.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.payload = new CountDownLatch(1);
                return;
            case 6:
                this.payload = new EnumMap<>(ConsentType.class);
                return;
            default:
                this.payload = new ArrayList<>();
                return;
        }
    }

    /**
     * Wraps an existing object; the caller must pass the type that the chosen kind casts to.
     */
    public TaskDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Submitting a query is not handled here; returning false leaves it to the default behavior.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public void cleanup() {
    }

    /**
     * Counts the latch down, like onSuccess with kind 1 and onFailure.
     */
    @Override
    public void onDone() {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Returns null for a null resource; otherwise it wraps the resource with the payload's
     * Resources in a ResourceDrawableDecoder.
     */
    @Override
    public Resource transform(Resource drawableResource, Options options) {
        return drawableResource == null ? null : new ResourceDrawableDecoder((Resources) this.payload, drawableResource);
    }

    /**
     * Resets the buffer's position to 0 so the next reader starts from the first byte; the limit
     * and contents are untouched.
     */
    @Override
    public Object rewindAndGet() {
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Notifies the window callback, if there is one, that a menu opened, and returns true whether
     * or not a callback exists.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = ((y_2) this.payload).G.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    /**
     * Maps a numeric code to a consent status and stores it. -30 gives TCF, -20 and 0 give API,
     * -10 gives MANIFEST, 30 gives INITIALIZATION, and any other code, for example 15, stores
     * UNSET.
     */
    public void setConsentFromCode(ConsentType consentType, int i) {
        ConsentStatus consentStatus = ConsentStatus.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i != 0) {
                        if (i == 30) {
                            consentStatus = ConsentStatus.INITIALIZATION;
                        }
                    } else {
                        consentStatus = ConsentStatus.API;
                    }
                } else {
                    consentStatus = ConsentStatus.MANIFEST;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.payload).put(consentType, consentStatus);
    }

    /**
     * Forwards each text change to the artists screen and returns false.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        ((ArtistsActivity) this.payload).onQueryTextChange(newText);
        return false;
    }

    /**
     * Kind 6 encodes consent as "1" followed by each ConsentType's status code in declaration
     * order, with missing entries counted as UNSET, so every type appears exactly once. Kind 2
     * wraps its string payload in angle brackets, and other kinds use Object.toString.
     */
    @Override
    public String toString() {
        int i = this.kind;
        if (i != 2) {
            if (i != 6) {
                return super.toString();
            }
            StringBuilder sb = new StringBuilder("1");
            for (ConsentType consentType : ConsentType.values()) {
                ConsentStatus status = (ConsentStatus) ((EnumMap) this.payload).get(consentType);
                if (status == null) {
                    status = ConsentStatus.UNSET;
                }
                sb.append(status.code);
            }
            return sb.toString();
        }
        String str = (String) this.payload;
        return "<" + str + ">";
    }

    /**
     * Leaves payload null, so only methods that never read payload can be used on this instance.
     */
    public TaskDispatcher(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Kinds 11 and 12 just hide the screen's loading indicator. Kind 14 turns the error into a
     * normal result followed by completion. Other kinds clear the analyzing flag and end the song
     * analysis as failed.
     */
    @Override
    public void onError(Throwable e) {
        switch (this.kind) {
            case 11: {
                int i = PlaylistActivity.DEFAULT_INDEX;
                ((PlaylistActivity) this.payload).setLoading(false);
                return;
            }
            case 12: {
                int i2 = SelectSongsActivity.DEFAULT_SELECTION;
                ((SelectSongsActivity) this.payload).setProgressVisible(false);
                return;
            }
            case 14: {
                ResponseCallback responseCallback = (ResponseCallback) this.payload;
                try {
                    // A null error throws here and is caught below, so the wrapped callback
                    // receives that NullPointerException through onError.
                    if (e == null) {
                        throw new NullPointerException("error == null");
                    }
                    responseCallback.onNext(new Result(0));
                } catch (Throwable th) {
                    // If delivering the result fails, the failure goes to the wrapped onError and
                    // onComplete is skipped. If onError itself throws, the second throwable goes
                    // to CompatUtils.rethrowFatal, and then both are reported as one
                    // CompositeException.
                    try {
                        responseCallback.onError(th);
                        return;
                    } catch (Throwable th2) {
                        CompatUtils.rethrowFatal(th2);
                        CompatUtils.reportError(new CompositeException(th, th2));
                        return;
                    }
                }
                responseCallback.onComplete();
                return;
            }
            default: {
                SongsListPresenter songsListPresenter = (SongsListPresenter) this.payload;
                songsListPresenter.analyzing = false;
                SongsListActivity songsListActivity = (SongsListActivity) songsListPresenter.view;
                if (songsListActivity != null) {
                    // The analysis failed: the activity restores its menu and says so.
                    songsListActivity.onAnalysisCompleted(false);
                }
                return;
            }
        }
    }
}
