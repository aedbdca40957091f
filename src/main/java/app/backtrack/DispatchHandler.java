/*
 * One class that serves many unrelated callback roles, chosen per instance by kind and by the
 * object held in target. onSubscribe, onSuccess and onError switch on kind to update a playlist
 * dialog, the artists screen, a playlist screen or a song info screen, and for any other kind a
 * songs list presenter. The remaining methods ignore kind and cast target directly, so each works
 * only on an instance built with a target of the matching type. These include the HTTP callbacks,
 * the task continuation, the telemetry send, stream encoding, the menu callbacks and type lookup.
 * target is the shared state set by the constructors, and the int-only constructor seeds it with
 * an empty collection.
 */
package app.backtrack;

import result.ResultListener;

import tasks.AsyncResult;
import tasks.TaskContinuation;
import tasks.ServiceConnectionCallback;
import tasks.Completable;

import retrofit2.Call;
import retrofit2.Callback;
import java.util.concurrent.CompletableFuture;
import retrofit2.Response;

import invocation.Argument;
import invocation.Invoker;
import requests.RemoteCall;

import app.billing.MusicUtils2;
import app.home.adapter.TrackListAdapter;
import app.image.Encoder;
import app.image.Options;
import app.player.PlaylistChangedEvent;
import app.ui.AddToPlaylistDialog;
import app.worker.AnalyticsListener;
import app.worker.AppContext;
import app.worker.AppMeasurementService;
import app.worker.ConsentSettings;
import app.worker.ConsentStatus;
import app.worker.EventTask;
import app.worker.ServiceLogger;

import actionmenu.OverflowPresenter;

import appset.IdClient;

import com.google.android.gms.common.api.ApiException;

import retrofit2.HttpException;

import ipc.BaseProxy;
import ipc.ParcelHelper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.zallatix.backtrackit.objects.Artist;

import observers.Observer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import presenters.SongsListPresenter;

import registry.TypePair;

import holders.ContextHolder;
import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuModel;
import menu.MenuPresenter;

import toolbar.MenuModeListener;

import transport.TransportFactory;

import kotlin.jvm.functions.Function1;

import kotlin.Function;


import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.measurement.M1;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.ArtistsActivity;
import com.zallatix.backtrackit.activities.PlaylistActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.objects.Playlist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.x_2;
import androidx.appcompat.app.y_2;
import toolbar.Toolbar;
import androidx.fragment.app.L;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Apart from kind and target an instance holds no state; removeObserver and findMatchingTypes
 * synchronize on the instance itself.
 */
public final class DispatchHandler implements ResultListener, Encoder, TaskContinuation, AnalyticsListener, Callback, Invoker, MenuPresenter, MenuCallback, Provider, RemoteCall
{

    /**
     * Fixed at construction; it selects the branch in onSubscribe, onSuccess and onError and, in
     * the int-only constructor, the collection that target starts as.
     */
    public final int kind;
    /**
     * The object every method casts and acts on; its runtime type must match the method being
     * called or a ClassCastException follows.
     */
    public Object target;

    /**
     * Wraps a callback for invoke(); kind 15 has no case of its own in the kind switches below.
     */
    public DispatchHandler(final Function1 callback) {
        super();
        this.kind = 15;

        target = (Function) callback;
    }

    /**
     * Seeds target with an empty collection: kind 5 gets the LinkedHashSet that removeObserver
     * expects, kind 6 the ArrayList of TypePair that findMatchingTypes iterates, and every other
     * kind except 20 an ArrayDeque; kind 20 leaves target null.
     */
    public DispatchHandler(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                target = new LinkedHashSet();
                return;
            case 6:
                target = new ArrayList<>();
                return;
            case 20:
                break;
            default:

                target = new ArrayDeque();
                return;
        }
    }

    /**
     * Stores the given object as target unchanged; TelemetryClient uses this with kind 0 and a
     * TelemetryData for execute.
     */
    public DispatchHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void onFirstEvent(final Disposable message2) {

    }

    private void onSecondEvent(final Disposable message2) {

    }

    private void onThirdEvent(final Disposable message2) {

    }

    /**
     * Builds a kind-7 handler holding a ConsentStatus read from a one-character code. A null or
     * empty string, or one longer than one character, gives UNINITIALIZED; for example "ab" is
     * rejected on length, while "x" passes 'x' to ConsentSettings.fromCode.
     */
    public static DispatchHandler ofCharacter(final String  value) {
        ConsentStatus consentStatus;
        if (!TextUtils.isEmpty(((CharSequence)value)) && value.length() <= 1) {
            consentStatus = ConsentSettings.fromCode(value.charAt(0));
        }
        else {
            consentStatus = ConsentStatus.UNINITIALIZED;
        }
        return new DispatchHandler(7, consentStatus);
    }

    /**
     * Requires the kind-5 LinkedHashSet target; removing an observer that is absent changes
     * nothing.
     */
    public synchronized void removeObserver(final Observer observer) {
        ((LinkedHashSet) this.target).remove(observer);
    }

    /**
     * Records a new subscription with its owner. Kind 1 ignores it, kind 11 adds it to the
     * activity's artistsSource, and kinds 12 and 13 return at once. Any other kind treats target
     * as a SongsListPresenter, keeps the Disposable in its message field and adds it to its
     * CompositeDisposable, then falls through to the return.
     */
    @Override
    public void onSubscribe(final Disposable message2) {
        switch (this.kind) {
            case 1:
                break;
            case 11:
                ((ArtistsActivity)this.target).artistsSource.add(message2);
                break;
            default:
                final SongsListPresenter songsListPresenter = (SongsListPresenter)this.target;
                songsListPresenter.message = message2;
                ((CompositeDisposable)songsListPresenter.subscriptions).add(message2);
            case 12:
            case 13:
                return;
        }
    }

    /**
     * Without an app id the event is dropped, and an error naming the event is logged only when
     * the service has an AppContext. Otherwise the name, bundle and app id are wrapped with this
     * handler in an EventTask and posted to the service's scheduler.
     */
    @Override
    public void logEvent(final String appId, final Bundle bundle, final String eventName) {
        if (TextUtils.isEmpty((CharSequence)appId)) {
            final AppContext appContext = ((AppMeasurementService)this.target).appContext;
            if (appContext != null) {
                final ServiceLogger logger = appContext.logger;
                AppContext.checkInitialized(logger);
                logger.error.log(eventName, "AppId not known when logging event");
            }
            return;
        }
        ((AppMeasurementService)this.target).getScheduler().post(new EventTask(this, appId, eventName, bundle));
    }

    /**
     * Only the root menu triggers a notification. When the target's a0 is true, G has a window
     * callback and l0 is false, that callback gets onMenuOpened with id 108. The method returns
     * true whether or not anything was notified.
     */
    @Override
    public boolean onOpenMenu(final MenuBuilder menuBuilder) {
        if (menuBuilder == menuBuilder.getRootMenu()) {
            final y_2 delegate = (y_2)this.target;
            if (delegate.a0) {
                final Window.Callback callback = delegate.G.getCallback();
                if (callback != null && !delegate.l0) {
                    callback.onMenuOpened(108, menuBuilder);
                }
            }
        }
        return true;
    }

    /**
     * Delivers an async result to the UI object chosen by kind, and the type of o depends on kind.
     * It is a Playlist for 1, a list of Artist for 11, ignored for 12 and a Boolean for 13; for
     * any other kind it is a List of songs.
     */
    @Override
    public void onSuccess(final Object o) {
        switch (kind) {
            case 1: {
                final Playlist mTemp = (Playlist)o;
                final AddToPlaylistDialog addToPlaylistDialog = (AddToPlaylistDialog)this.target;
                addToPlaylistDialog.setLoading(false);
                final ArrayList tracks = addToPlaylistDialog.tracks;
                String message;
                // Exactly one track gives "Song added to"; zero or several give "Songs added to".
                if (tracks.size() == 1) {
                    message = "Song added to " + mTemp.title;
                }
                else {
                    message = "Songs added to " + mTemp.title;
                }
                MusicUtils2.showToast(BacktrackitApp.instance, 0, message);
                // Tells EventBus subscribers the playlist id, as a string, together with the same
                // tracks list that was added.
                EventBus.getDefault().post(new PlaylistChangedEvent(String.valueOf(mTemp.mId), tracks));
                addToPlaylistDialog.dismiss();
                return;
            }
            case 11: {
                final ArrayList list = (ArrayList)o;
                final int noFlags = ArtistsActivity.noFlags;
                final ArtistsActivity artistsActivity = (ArtistsActivity)this.target;
                artistsActivity.setLoading(false);
                final ArrayList artists = new ArrayList();
                // Each element is cast to Artist, so a list holding anything else fails here
                // before the UI changes.
                for (int i = 0; i < list.size(); ++i) {
                    artists.add((Artist) list.get(i));
                }
                final int count = list.size();
                artistsActivity.setLoading(false);
                // A non-empty list installs a new adapter, a LinearLayoutManager with orientation
                // 1 (vertical, not reversed) and a divider matching that orientation.
                if (!artists.isEmpty()) {
                    artistsActivity.adapter = new TrackListAdapter(artists, artistsActivity, null, null);
                    artistsActivity.artistsRecycler.setVisibility(View.VISIBLE);
                    final LinearLayoutManager manager = new LinearLayoutManager(artistsActivity, 1, false);
                    artistsActivity.artistsRecycler.setLayoutManager(manager);
                    artistsActivity.artistsRecycler.addItemDecoration(new DividerItemDecoration(artistsActivity.artistsRecycler.getContext(), manager.getOrientation()));
                    artistsActivity.artistsRecycler.setAdapter(artistsActivity.adapter);
                    // count equals the list size, so one artist gives the subtitle "1 artist" and,
                    // for example, seven give "7 artists".
                    if (count > 0) {
                        if (count == 0) {
                            artistsActivity.getSupportActionBar().setSubtitle((CharSequence)"");
                        }
                        else if (count == 1) {
                            artistsActivity.getSupportActionBar().setSubtitle((CharSequence)"1 artist");
                        }
                        else {
                            artistsActivity.getSupportActionBar().setSubtitle((CharSequence)(count + " artists"));
                        }
                    }
                }
                else {
                    // An empty list hides the recycler and shows the empty view with a string
                    // resource in its place.
                    artistsActivity.artistsRecycler.setVisibility(View.GONE);
                    artistsActivity.emptyView.setText((CharSequence)artistsActivity.getString(2131952081));
                    artistsActivity.emptyView.setVisibility(View.VISIBLE);
                    artistsActivity.setLoading(false);
                }
                return;
            }
            // Kind 12 ignores o; it clears loading, confirms the save with a toast and reloads the
            // songs.
            case 12: {
                final int defaultIndex = PlaylistActivity.DEFAULT_INDEX;
                final PlaylistActivity playlistActivity = (PlaylistActivity)this.target;
                playlistActivity.setLoading(false);
                MusicUtils2.showToast(playlistActivity, 0, "Changes saved");
                playlistActivity.loadSongs();
                return;
            }
            // Kind 13 unboxes o, so a null result throws NullPointerException; true and false
            // choose between two string resources for the toast.
            case 13: {
                int messageId;
                if ((boolean)o) {
                    messageId = 2131951960;
                }
                else {
                    messageId = 2131951832;
                }
                MusicUtils2.showToast(BacktrackitApp.instance, 0, ((SongInfoActivity)this.target).getString(messageId));
                return;
            }
            // The songs are stored on the presenter even when no view is attached, and the view is
            // updated only when present.
            default: {
                final List songs = (List)o;
                FirebaseCrashlytics.getInstance().log("3SongsListPresenterScan all songs task onPostExecute");
                final SongsListPresenter songsListPresenter = (SongsListPresenter)this.target;
                songsListPresenter.songs = songs;
                final SongsListActivity songsListActivity = (SongsListActivity)songsListPresenter.view;
                if (songsListActivity != null) {
                    songsListActivity.showSongs(songs);
                }
                return;
            }
        }
    }

    /**
     * Always returns false, so the selection is reported as not consumed.
     */
    @Override
    public boolean onMenuItemSelected(final MenuModel menuBuilder, final MenuItem menuItem) {
        final MenuModeListener listener = ((Toolbar)this.target).m0;
        return false;
    }

    /**
     * Transport-level failures complete the future exceptionally with the original Throwable; HTTP
     * error codes are handled in onResponse.
     */
    @Override
    public void onFailure(final Call httpCall, final Throwable t) {
        ((CompletableFuture)this.target).completeExceptionally(t);
    }

    /**
     * Passes the task through unchanged unless it failed, was not cancelled and failed with an
     * ApiException. Codes 43001, 43002, 43003 and 17 replace it with a new getId() task from the
     * IdClient in the target. Codes 43000 and 15 replace it with a task from d_2.q wrapping a
     * fixed message, and any other code or exception type keeps the original failed task.
     */
    @Override
    public Object then(Completable task) {
        final M1 m1 = (M1)target;
        // The cast to AsyncResult is needed to read cancelled, so the task must be one.
        if (!task.isSuccessful() && !((AsyncResult)task).cancelled) {
            final Exception exception = task.getException();
            if (exception instanceof ApiException) {
                final int statusCode = ((ApiException)exception).getStatusCode();
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        task = com.bumptech.glide.d_2.q(new Exception(
                                "Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    else if (statusCode == 15) {
                        task = com.bumptech.glide.d_2.q(new Exception(
                                "The operation to get app set ID timed out. Please try again later."));
                    }
                }
                else {
                    task = ((IdClient)m1.x).getId();
                }
            }
        }

        return task;
    }

    /**
     * Forwards the argument to the wrapped Function1 from the kind-15 constructor and returns its
     * result unchanged.
     */
    @Override
    public Object invoke(final Argument obj) {
        return ((Function1)(Function)this.target).invoke(obj);
    }

    /**
     * Sends the TelemetryData target to the remote service in one binder transaction with flag 1
     * (one-way, hence no reply parcel), then reports completion with a null result. The parcel
     * holds the interface token, then 0 for null data, or 1 followed by the data. Any Throwable,
     * checked ones included, is rethrown through sneakyThrow.
     */
    @Override
    public void execute(final Object clientObject, final Object sourceObject) {
        try {
            final GmsClient client = (TelemetryServiceClient)clientObject;
            final ServiceConnectionCallback serviceConnectionCallback = (ServiceConnectionCallback)sourceObject;
            final BaseProxy service = (TelemetryService)client.getService();
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(service.descriptor);
            final int parcelFlag = ParcelHelper.FLAG;
            final TelemetryData data = (TelemetryData)target;
            if (data == null) {
                obtain.writeInt(0);
            }
            else {
                obtain.writeInt(1);
                data.writeToParcel(obtain, 0);
            }
            // The parcel is recycled even when transact throws; setResult runs only after the send
            // returns normally.
            try {
                service.remote.transact(1, obtain, (Parcel)null, 1);
            }
            finally {
                obtain.recycle();
            }
            serviceConnectionCallback.setResult(null);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }
    /**
     * Lists the types reachable from obj that are assignable to obj2. If obj already is an obj2
     * the result is just [obj2] and no pairs are consulted. Otherwise each TypePair in the kind-6
     * list whose fromClass accepts obj adds its toClass when that is an obj2, once each, in
     * registration order. For example, pairs (A,X), (A,X) and (C,Y) queried with (A,X) give [X].
     */
    public synchronized ArrayList findMatchingTypes(final Class<?> obj, final Class<?> obj2) {
        final ArrayList list = new ArrayList();
        if (obj2.isAssignableFrom(obj)) {
            list.add(obj2);
        }
        else {
            for (final TypePair typePair : (ArrayList<TypePair>) this.target) {
                if (typePair.fromClass.isAssignableFrom(obj)) {
                    final Class<?> toClass = typePair.toClass;
                    if (obj2.isAssignableFrom(toClass) && !list.contains(toClass)) {
                        list.add(toClass);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Mirrors onSuccess by kind without inspecting the Throwable. Kinds 1, 11 and 12 only clear
     * their loading state, and 13 shows a fixed string resource as a toast. Any other kind passes
     * null to showSongs on the presenter's view when one is attached.
     */
    @Override
    public void onError(final Throwable t) {
        switch (kind) {
            case 1:
                ((AddToPlaylistDialog)this.target).setLoading(false);
                return;
            case 11: {
                final int noFlags = ArtistsActivity.noFlags;
                ((ArtistsActivity)this.target).setLoading(false);
                return;
            }
            case 12: {
                final int defaultIndex = PlaylistActivity.DEFAULT_INDEX;
                ((PlaylistActivity)this.target).setLoading(false);
                return;
            }
            case 13:
                MusicUtils2.showToast(BacktrackitApp.instance, 0,
                        ((SongInfoActivity)this.target).getString(2131951832));
                return;
            default: {
                final SongsListActivity songsListActivity = (SongsListActivity)((SongsListPresenter)target).view;
                if (songsListActivity != null) {
                    songsListActivity.showSongs(null);
                }
                return;
            }
        }
    }

    @Override
    public void onResponse(final Call httpCall, final Response httpResponse) {
        // A raw status in the 2xx range completes the future with the converted body. Any other
        // status completes it exceptionally with an HttpException wrapping the response, so
        // callers see both HTTP errors and onFailure errors through the same future.
        if (httpResponse.raw().isSuccessful()) {
            ((CompletableFuture)this.target).complete(httpResponse.body());
            return;
        }
        ((CompletableFuture)this.target).completeExceptionally(new HttpException(httpResponse));
    }

    /**
     * Each call builds a new TransportFactory from the held context, a fixed backend name and the
     * schema version.
     */
    @Override
    public Object get() {
        final Context context = (Context)((ContextHolder)this.target).context;
        final int version = Integer.valueOf(TransportFactory.SCHEMA_VERSION);
        return new TransportFactory(context, "com.google.android.datatransport.events", version);
    }

    /**
     * A close is matched to the panel of its root menu: a submenu is first mapped to its root, and
     * g0 is searched for the panel whose h is that menu. For a submenu, q and then s(panel, true)
     * are called; for a root menu, allMenusAreClosing is passed to s. A null g0 or no match does
     * nothing.
     */
    @Override
    public void onCloseMenu(final MenuBuilder menuBuilder, final boolean allMenusAreClosing) {
        final MenuBuilder rootMenu = menuBuilder.getRootMenu();
        final boolean isSubMenu = rootMenu != menuBuilder;
        MenuBuilder menu = menuBuilder;
        if (isSubMenu) {
            menu = rootMenu;
        }
        final y_2 delegate = (y_2)this.target;
        final x_2[] panels = delegate.g0;
        int i = 0;
        int length;
        if (panels != null) {
            length = panels.length;
        }
        else {
            length = 0;
        }
        x_2 panel = null;
        // Linear search that skips null slots and stops at the first match.
        while (i < length) {
            final x_2 candidate = panels[i];
            if (candidate != null && candidate.h == menu) {
                panel = candidate;
                break;
            }
            ++i;
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.q(panel.a, panel, rootMenu);
                delegate.s(panel, true);
            }
            else {
                delegate.s(panel, allMenusAreClosing);
            }
        }
    }

    /**
     * Unless the overflow presenter exists and is showing, each L in e0.x gets s(menuBuilder)
     * through its a. Iterating the CopyOnWriteArrayList walks a snapshot, so changes made during
     * the loop do not affect it. The toolbar's listener, when set, is then told of the change in
     * every case.
     */
    @Override
    public void onMenuModeChange(final MenuModel menuBuilder) {
        final Toolbar toolbar = (Toolbar)this.target;
        final OverflowPresenter presenter = toolbar.v.O;
        if (presenter == null || !presenter.isShowing()) {
            for (final L provider : (CopyOnWriteArrayList<L>) toolbar.e0.x) {
                provider.a.s(menuBuilder);
            }
        }
        final MenuModeListener listener = toolbar.m0;
        if (listener != null) {
            listener.onMenuModeChange(menuBuilder);
        }
    }


    /**
     * Copies the InputStream into file through a 65536-byte (64 KiB) buffer borrowed from the
     * ArrayPool target. It returns true only when the whole stream was written and the file
     * closed. An IOException is logged when debug logging is enabled and yields false. The buffer
     * is returned to the pool in finally on every path, and the input stream is not closed here.
     */
    @Override
    public boolean encode(final Object data, final File file, final Options options) {
        final InputStream is = (InputStream)data;
        final ArrayPool byteArrayPool = (ArrayPool)this.target;
        final byte[] localBuffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        OutputStream os = null;
        boolean success = false;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(localBuffer)) != -1) {
                os.write(localBuffer, 0, read);
            }
            // Closing inside try makes a failed close count as a failed encode; the later close in
            // finally has no effect on an already closed FileOutputStream.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }

        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            byteArrayPool.put(localBuffer);
        }
        return success;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site, so checked
        // exceptions escape with no throws clause. The RuntimeException return type only allows
        // callers to write throw sneakyThrow(t), since the method never returns.
        throw (T) thrown;
    }
}
