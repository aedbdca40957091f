/*
 * Holds one object whose role is picked by the constructor: each constructor sets kind and fills
 * the five generic slots target, source, state, sink and owner, and each method casts those slots
 * back to the types its kind stored, so calling a method on an instance of another kind ends in a
 * ClassCastException. The roles include ad-load callbacks that report success or failure and a
 * trace, a flags fetcher with a time throttle, a service client that queues one signals result, a
 * timed subtitle tree that yields cues, an HTTP request builder, a REST service factory, the
 * playlist presenter's cache-then-network streams, an equalizer with saved presets, a persisted
 * topic queue and a cached file reader. Some calls must come in order: build() needs url() first,
 * and the kind 14 loaders need view set before they run.
 */
package app.ads.loader;

import rest.BodyConverterFactory;
import rest.CallAdapter;
import rest.CallAdapterFactory;
import rest.ItemMapper;
import rest.ServiceInvocationHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.internal.ads.Ar;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.B5_2;
import com.google.android.gms.internal.ads.Bm;
import com.google.android.gms.internal.ads.Bt;
import com.google.android.gms.internal.ads.Bu;
import com.google.android.gms.internal.ads.C2_2;
import com.google.android.gms.internal.ads.Eo;
import com.google.android.gms.internal.ads.FI;
import com.google.android.gms.internal.ads.FN;
import com.google.android.gms.internal.ads.Fj;
import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.ads.J4;
import com.google.android.gms.internal.ads.Jj;
import com.google.android.gms.internal.ads.Kn;
import com.google.android.gms.internal.ads.Ln;
import com.google.android.gms.internal.ads.MI;
import com.google.android.gms.internal.ads.Nl;
import com.google.android.gms.internal.ads.Nr;
import com.google.android.gms.internal.ads.Qo;
import com.google.android.gms.internal.ads.Rf;
import com.google.android.gms.internal.ads.Sf;
import com.google.android.gms.internal.ads.Sr;
import com.google.android.gms.internal.ads.Tl;
import com.google.android.gms.internal.ads.V4_2;
import com.google.android.gms.internal.ads.Vt;
import com.google.android.gms.internal.ads.Wh;
import com.google.android.gms.internal.ads.Wp;
import com.google.android.gms.internal.ads.Wt;
import com.google.android.gms.internal.ads.Xh;
import com.google.android.gms.internal.ads.Xi;
import com.google.android.gms.internal.ads.Xt;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.Yk;
import com.google.android.gms.internal.ads.ai;
import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.cx;
import com.google.android.gms.internal.ads.d9;
import com.google.android.gms.internal.ads.dI;
import com.google.android.gms.internal.ads.du;
import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.eu;
import com.google.android.gms.internal.ads.ex;
import com.google.android.gms.internal.ads.fI;
import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.ads.iD;
import com.google.android.gms.internal.ads.ic;
import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.jv;
import com.google.android.gms.internal.ads.l6_2;
import com.google.android.gms.internal.ads.lD;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.mv;
import com.google.android.gms.internal.ads.nI;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.o6;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.r8;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.ro;
import com.google.android.gms.internal.ads.ru;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.si;
import com.google.android.gms.internal.ads.tm;
import com.google.android.gms.internal.ads.x2_2;
import com.google.android.gms.internal.ads.x8;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.yt;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.zj;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.data.ApiResponseMapper;
import com.zallatix.backtrackit.data.CacheReader;
import com.zallatix.backtrackit.data.MainPresenter;
import com.zallatix.backtrackit.data.SongsView;
import com.zallatix.backtrackit.data.TrackListMapper;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.player.BandPreset;
import com.zallatix.backtrackit.player.EqPreset;

import animation.LottieLog;
import backends.BackendRegistry;
import callback.CallbackExecutor;
import connection.PendingIntentHolder;
import dispatch.EventDispatcher;
import io.reactivex.rxjava3.disposables.Disposable;
import factory.InstanceFactory;
import future.PendingResult;
import injection.LazyProvider;
import jobs.ScheduleTask;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import platform.HttpMethods;
import platform.ModuleVersions;
import app.prefs.PreferencesHolder;
import provision.InstanceProvider;
import runtime.DeliveryContext;
import runtime.DeliveryRuntime;
import runtime.EncodedBody;
import runtime.EventBuilder;
import runtime.PendingEvent;
import scheduling.WorkScheduler;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import storage.EventStore;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import synchronization.SyncGuard;
import app.database.BackingTrackQueryTask;
import text.Strings;
import io.reactivex.rxjava3.schedulers.Schedulers;
import transport.PayloadEncoding;
import transport.PayloadTransformer;
import transport.ProductInfo;
import transport.ScheduleCallback;
import transport.TransportEvent;
import util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

// Shared holder whose fields are interpreted according to kind.
public final class BackingTracksPlaylistPresenter implements c2_2, zzg, iD, com.google.android.gms.common.internal.b_2,
        com.google.android.gms.common.internal.c_2, InstanceFactory {
    /**
     * Set only by the constructors and never changed; zzb(Object), zza(Throwable) and zzb() switch
     * on it, and anything outside their listed cases goes to their default branch.
     */
    public final int kind;
    /**
     * Holds the ad loader for kinds 6 to 9, the request for kind 5, version info for kind 3, the
     * HandlerThread for kind 10, the unmodifiable style map for kind 2, the cached file bytes for
     * kind 11, the tag map for the request builder, the call adapter factories for kind 1, the
     * default preset for kind 18, the asset manager for kind 16 and the executor for kind 19.
     */
    public Object owner;
    /**
     * Holds the sorted event times for kind 2, the application context for kind 3, the HTTP method
     * for the builder, the package name for kind 10, the reporter for kinds 6 to 9, the base file
     * for kind 11, the Equalizer for kind 18, the preference key for kind 19 and the transport
     * name in send.
     */
    public Object source;
    /**
     * Holds the trace for kinds 6 to 9, the lazily opened preferences for kind 3, the header
     * builder, the region map for kind 2, the ResponseCache for kind 14, the preset list for kind
     * 18, the separator for kind 19, the call source for kind 1 and the payload encoding in send.
     */
    public Object state;
    /**
     * Holds the success and failure listener for kinds 5 to 9, the lock for kind 3, the parsed URL
     * for the builder, the service client for kind 10, the root node for kind 2, the Context for
     * kind 18, the preferences for kind 19, the base URL for kind 1 and the delivery context in
     * send.
     */
    public Object target;
    /**
     * Holds the flags source for kind 3, the request body for the builder, the result queue for
     * kind 10, the image map for kind 2, the converter factories for kind 1, the selected preset
     * for kind 18, the deque for kind 19, the data file for kind 11 and the payload transformer in
     * send.
     */
    public Object sink;
    // Kind 14, the backing-tracks playlist presenter: the SongsView, the running request, the
    // loaded tracks and the list on screen.
    public Object view;
    /**
     * Both loaders dispose whatever subscription is held here before starting a new request, so an
     * older request does not keep delivering tracks over a newer one.
     */
    public Object disposable;
    public Object tracks;
    public Object displayedTracks;

    /**
     * Kind 3, the flags updater: target is a fresh lock object that updateFlags synchronizes on,
     * and state stays null until updateFlags first opens the preferences. Keeping the application
     * context instead of the caller's context means the holder does not keep a shorter-lived
     * context alive.
     */
    public BackingTracksPlaylistPresenter(Context context, ic flagsSource, VersionInfoParcel versionInfo) {
        kind = 3;
        target = new Object();
        source = context.getApplicationContext();
        owner = versionInfo;
        this.sink = flagsSource;
    }

    /**
     * Counts the distinct event times collected by the kind 2 constructor.
     */
    @Override
    public int zza() {
        return ((long[]) source).length;
    }

    /**
     * Returns the time at index in ascending order; an index outside 0 to zza() - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public long zzb(int index) {
        return ((long[]) source)[index];
    }

    /**
     * Kind 5: builds a loader component from the request's component, the ad listener and the
     * request source, publishes its binder into the holder, and only then asks the component for
     * the ad and hands it to the callback in target.
     */
    @Override
    public void zza(View view) {
        Ar adComponent = (Ar) ((xr) owner).e;
        lu adListener = (lu) this.state;
        Kn configuration = new Kn(new fy(adComponent, adListener), null, 1);
        Bu requestSource = new Bu((ru) source, adListener, null);
        gi graph = (gi) (Tl) adComponent.w;
        ei loaderComponent = new ei(graph.b, graph.c, requestSource, configuration);
        B5_2 binder = new B5_2(adComponent, loaderComponent);
        ay holder = (ay) this.sink;
        // Writing under the holder's own monitor lets other code that reads holder.w while holding
        // that monitor see the binder.
        synchronized (holder) {
            holder.w = binder;
        }
        Nl ad = loaderComponent.u();
        ((Sf) this.target).zzc(ad);
    }

    /**
     * Disconnects the service client for every kind but 5; p calls it once a result is queued, so
     * the client is released right after its single request.
     */
    @Override
    public void zzb() {
        switch (kind) {
            case 5:
                break;
            default:
                {
                    com.google.android.gms.common.internal.f_2 client = (cx) this.target;
                    // A null target or a client that is neither connected nor connecting is left
                    // alone, so calling this twice does no harm.
                    if (client != null && (client.isConnected() || client.isConnecting())) {
                        client.disconnect();
                    }
                    break;
                }
        }
    }

    /**
     * Kind 11: readBytes reads dataFile from sink, and owner stays null until the first successful
     * read caches the contents.
     */
    public BackingTracksPlaylistPresenter(j6_2 component, File baseFile, File dataFile, File auxFile) {
        kind = 11;
        this.target = component;
        this.source = baseFile;
        this.state = auxFile;
        this.sink = dataFile;
    }

    /**
     * Lets the caller pick any kind; the arguments land in target, source, state, sink and owner
     * in that order, which send and get rely on.
     */
    public BackingTracksPlaylistPresenter(Object first, Object second, Object third, Object fourth, Object fifth,
            int kind) {
        this.kind = kind;
        target = first;
        source = second;
        state = third;
        sink = fourth;
        owner = fifth;
    }

    /**
     * Success callback for kinds 6 to 9, with every other kind going to the rewarded branch. Each
     * branch locks its loader, calls b() on the ad, copies the loader's listener into the ad's
     * listener holder, hands the ad to the listener in target, and finishes the trace. When the
     * Y8.c switch is on and a reporter exists, the reporter gets the two ids and the trace.
     * Otherwise the trace is filled, marked successful and its zzm() entry goes to the loader's
     * own trace sink.
     */
    @Override
    public void zzb(Object result) {
        switch (this.kind) {
            // Native ad: the listener in target is a B5_2, and the loader's executor later runs an
            // Fj built with this holder.
            case 6:
                {
                    Eo nativeLoader = (Eo) owner;
                    zj ad = (zj) result;
                    // The whole hand-off runs under the loader's monitor, so listener wiring and
                    // trace reporting stay together against other code that locks the same loader.
                    synchronized (nativeLoader) {
                        if (ad != null) {
                            ad.b();
                        }
                        ay adHolder = ad.g.v;
                        Nr listener = (Nr) ((Bu) nativeLoader.y).x;
                        ((Yk) adHolder.w).w = listener;
                        ((B5_2) this.target).o(ad);
                        ((Xh) nativeLoader.w).b().execute(new Fj(this, 1));
                        mv reporter;
                        // The assignment inside the condition only runs when the switch is on, so
                        // with the switch off the reporter is never read and the else branch is
                        // taken even when one was given.
                        if ((Boolean) Y8.c.q() && (reporter = (mv) this.source) != null) {
                            reporter.e(ad.a.b);
                            reporter.g(ad.f.v);
                            jv trace = (jv) this.state;
                            trace.zzd(true);
                            reporter.a(trace);
                            reporter.h();
                        } else {
                            // Fallback path: the trace itself gets the ids through g and zzi,
                            // which the reporter received in the first branch.
                            nv traceSink = (nv) nativeLoader.z;
                            jv trace = (jv) this.state;
                            trace.g(ad.a.b);
                            trace.zzi(ad.f.v);
                            trace.zzd(true);
                            traceSink.b(trace.zzm());
                        }
                    }
                    return;
                }
            // App open ad: the listener is copied into the ad only when the x8.U8 flag is on.
            case 7:
                {
                    Bt appOpenLoader = (Bt) owner;
                    zj ad = (zj) result;
                    synchronized (appOpenLoader) {
                        if (ad != null) {
                            ad.b();
                        }
                        // Clears the loader's j field under the same lock before the ad is handed
                        // on.
                        appOpenLoader.j = null;
                        r8 flag = x8.U8;
                        if ((Boolean) zzbd.zzc().a(flag)) {
                            ay adHolder = ad.g.v;
                            At listener = appOpenLoader.d;
                            ((Yk) adHolder.w).y = listener;
                        }
                        ((Sr) this.target).o(ad);
                        mv reporter;
                        if ((Boolean) Y8.c.q() && (reporter = (mv) this.source) != null) {
                            reporter.e(ad.a.b);
                            reporter.g(ad.f.v);
                            jv trace = (jv) this.state;
                            trace.zzd(true);
                            reporter.a(trace);
                            reporter.h();
                        } else {
                            nv traceSink = appOpenLoader.h;
                            jv trace = (jv) this.state;
                            trace.g(ad.a.b);
                            trace.zzi(ad.f.v);
                            trace.zzd(true);
                            traceSink.b(trace.zzm());
                        }
                    }
                    return;
                }
            // Interstitial ad: the result is cast to Nl, and with x8.V8 on both the loader's d and
            // e are copied into the ad's listener holder.
            case 8:
                {
                    Xt interstitialLoader = (Xt) owner;
                    zj ad = (Nl) result;
                    synchronized (interstitialLoader) {
                        if (ad != null) {
                            ad.b();
                        }
                        // Clears the loader's i field under the lock, as the failure path does for
                        // this kind.
                        interstitialLoader.i = null;
                        r8 flag = x8.V8;
                        if ((Boolean) zzbd.zzc().a(flag)) {
                            ay adHolder = ad.g.v;
                            Nr listener = interstitialLoader.d;
                            Yk listeners = (Yk) adHolder.w;
                            listeners.w = listener;
                            listeners.z = interstitialLoader.e;
                        }
                        ((Sr) this.target).o(ad);
                        // Reads the same flag again, so the two Vt runnables are queued only when
                        // the listeners were wired above; they go to the loader's executor in the
                        // order 1 then 0.
                        if ((Boolean) zzbd.zzc().a(flag)) {
                            interstitialLoader.b.execute(new Vt(this, 1));
                            interstitialLoader.b.execute(new Vt(this, 0));
                        }
                        mv reporter;
                        if ((Boolean) Y8.c.q() && (reporter = (mv) this.source) != null) {
                            reporter.e(ad.a.b);
                            reporter.g(ad.f.v);
                            jv trace = (jv) this.state;
                            trace.zzd(true);
                            reporter.a(trace);
                            reporter.h();
                        } else {
                            nv traceSink = interstitialLoader.g;
                            jv trace = (jv) this.state;
                            trace.g(ad.a.b);
                            trace.zzi(ad.f.v);
                            trace.zzd(true);
                            traceSink.b(trace.zzm());
                        }
                    }
                    return;
                }
            // Rewarded ad for kind 9 and any other kind: the result is cast to In and the loader's
            // d listener is copied into the ad's holder.
            default:
                {
                    eu rewardedLoader = (eu) owner;
                    zj ad = (In) result;
                    synchronized (rewardedLoader) {
                        if (ad != null) {
                            ad.b();
                        }
                        ay adHolder = ad.g.v;
                        bu listener = rewardedLoader.d;
                        ((Yk) adHolder.w).z = listener;
                        ((Sr) this.target).o(ad);
                        Executor executor = rewardedLoader.b;
                        bu metadataListener = rewardedLoader.d;
                        // Queues a tm built from the same listener on the loader's executor, so it
                        // runs after this callback has handed the ad to the listener.
                        executor.execute(new tm(16, metadataListener));
                        mv reporter;
                        if ((Boolean) Y8.c.q() && (reporter = (mv) this.source) != null) {
                            reporter.e(ad.a.b);
                            reporter.g(ad.f.v);
                            jv trace = (jv) this.state;
                            trace.zzd(true);
                            reporter.a(trace);
                            reporter.h();
                        } else {
                            nv traceSink = rewardedLoader.g;
                            jv trace = (jv) this.state;
                            trace.g(ad.a.b);
                            trace.zzi(ad.f.v);
                            trace.zzd(true);
                            traceSink.b(trace.zzm());
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Sets kind 0 and leaves every slot null; the flag argument is not read.
     */
    public BackingTracksPlaylistPresenter(boolean flag) {
        kind = 0;
    }

    /**
     * Kind 4 stores the application context, or the given context when getApplicationContext
     * returns null, together with the two sh values and options.
     */
    public BackingTracksPlaylistPresenter(Context context, sh primary, sh secondary, ro options) {
        kind = 4;
        target = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.state = primary;
        this.source = secondary;
        owner = null;
        this.sink = options;
    }

    /**
     * Kind 10 starts a HandlerThread named "GassClient" and builds a client on its looper with
     * this holder as both callback objects, so p, j and o run on that thread. The result queue is
     * made before checkAvailabilityAndConnect, the last step, so any callback that arrives finds
     * target and sink already set.
     */
    public BackingTracksPlaylistPresenter(Context context, String packageName, String versionName) {
        kind = 10;
        this.source = packageName;
        this.state = versionName;
        HandlerThread thread = new HandlerThread("GassClient");
        owner = thread;
        thread.start();
        com.google.android.gms.common.internal.f_2 client = new cx(9200000, context, thread.getLooper(), this, this);
        target = client;
        sink = new LinkedBlockingQueue<>();
        client.checkAvailabilityAndConnect();
    }

    /**
     * Kind 2 asks the root for every event time into a TreeSet, which sorts and removes
     * duplicates, then copies them into a long array. For example, times 5000, 1000 and 5000 give
     * the array [1000, 5000], so zza() returns 2. The style map is wrapped unmodifiable; the
     * region and image maps are kept as given.
     */
    public BackingTracksPlaylistPresenter(z2_2 root, HashMap styles, HashMap regions, HashMap images) {
        kind = 2;
        this.target = root;
        this.state = regions;
        this.sink = images;
        owner = Collections.unmodifiableMap(styles);
        TreeSet times = new TreeSet<>();
        int index = 0;
        root.f(times, false);
        long[] eventTimes = new long[times.size()];
        Iterator iterator = times.iterator();
        while (iterator.hasNext()) {
            eventTimes[index] = (Long) iterator.next();
            index++;
        }
        source = eventTimes;
    }

    /**
     * Failure callback for kinds 6 to 9, with other kinds going to the rewarded branch. Each
     * branch may log the throwable, turns it into an ad error through Qo.p, passes the error to
     * the component's rk or to the loader's listener, logs through oo.i, tells the target listener
     * through zza_3, and finishes the trace as failed, again through the reporter when the Y8.c
     * switch is on and one exists, else through the loader's trace sink.
     */
    @Override
    public void zza(Throwable e) {
        switch (kind) {
            case 6:
                {
                    // The logging flag x8.k6 only controls the zze.zzb log line; the rest of the
                    // failure handling runs either way.
                    r8 logFlag = x8.k6;
                    if ((Boolean) zzbd.zzc().a(logFlag)) {
                        zze.zzb("Native ad failed to load", e);
                    }
                    Wh component = (Wh) this.sink;
                    // The error is built from the throwable and the l value of the component's Jj.
                    com.google.android.gms.ads.internal.client.zze adError = Qo.p(e, ((Jj) component.y0.zzb()).l);
                    ((rk) component.u0.zzb()).c(adError);
                    Eo nativeLoader = (Eo) owner;
                    ((Xh) nativeLoader.w).b().execute(new Wp(this, 4, adError));
                    oo.i(adError.zza, "NativeAdLoader.onFailure", e);
                    ((B5_2) target).zza_3();
                    boolean tracingEnabled = (Boolean) Y8.c.q();
                    jv trace = (jv) this.state;
                    // When tracing is on but the reporter is null, control falls through to the
                    // trace sink path below instead of returning.
                    if (tracingEnabled) {
                        mv reporter = (mv) this.source;
                        if (reporter != null) {
                            reporter.f(adError);
                            trace.b(e);
                            trace.zzd(false);
                            reporter.a(trace);
                            reporter.h();
                            return;
                        }
                    }
                    // Only this path stores the ad error in the trace through c; the reporter path
                    // hands the error to the reporter through f instead.
                    trace.c(adError);
                    trace.b(e);
                    trace.zzd(false);
                    lv entry = trace.zzm();
                    ((nv) nativeLoader.z).b(entry);
                    return;
                }
            // App open failure: the component may be null here, and then the error is built
            // without the l value and a different notify path is used.
            case 7:
                {
                    r8 logFlag = x8.k6;
                    if ((Boolean) zzbd.zzc().a(logFlag)) {
                        zze.zzb("App open ad failed to load", e);
                    }
                    Bt appOpenLoader = (Bt) owner;
                    Xi component = (Xi) appOpenLoader.e.zzd();
                    com.google.android.gms.ads.internal.client.zze adError;
                    if (component == null) {
                        adError = Qo.p(e, null);
                    } else {
                        adError = Qo.p(e, ((ai) component).zza().l);
                    }
                    synchronized (appOpenLoader) {
                        appOpenLoader.j = null;
                        // With a component, the error goes to its rk, and a Wp with code 5 is
                        // queued only when x8.U8 is on.
                        if (component != null) {
                            ((rk) ((ai) component).z0.zzb()).c(adError);
                            r8 flag = x8.U8;
                            if ((Boolean) zzbd.zzc().a(flag)) {
                                appOpenLoader.b.execute(new Wp(this, 5, adError));
                            }
                        } else {
                            // With no component, the loader's listener gets the error directly,
                            // and a component is built from the yt request in sink so that zzo can
                            // be called on it.
                            appOpenLoader.d.c(adError);
                            appOpenLoader.b((yt) this.sink).a().zza().f.zzo();
                        }
                        oo.i(adError.zza, "AppOpenAdLoader.onFailure", e);
                        ((Sr) target).zza_3();
                        mv reporter;
                        if ((Boolean) Y8.c.q() && (reporter = (mv) this.source) != null) {
                            reporter.f(adError);
                            jv trace = (jv) this.state;
                            trace.b(e);
                            trace.zzd(false);
                            reporter.a(trace);
                            reporter.h();
                        } else {
                            nv traceSink = appOpenLoader.h;
                            jv trace = (jv) this.state;
                            trace.c(adError);
                            trace.b(e);
                            trace.zzd(false);
                            traceSink.b(trace.zzm());
                        }
                    }
                    return;
                }
            // Interstitial failure: the component comes from sink, so the error is built before
            // taking the loader's lock.
            case 8:
                {
                    r8 logFlag = x8.k6;
                    if ((Boolean) zzbd.zzc().a(logFlag)) {
                        zze.zzb("Interstitial ad failed to load", e);
                    }
                    gi component = (gi) this.sink;
                    com.google.android.gms.ads.internal.client.zze adError = Qo.p(e, ((Jj) component.E0.zzb()).l);
                    Xt interstitialLoader = (Xt) owner;
                    synchronized (interstitialLoader) {
                        interstitialLoader.i = null;
                        ((rk) component.s0.zzb()).c(adError);
                        r8 flag = x8.V8;
                        if ((Boolean) zzbd.zzc().a(flag)) {
                            // With x8.V8 on, two Wt runnables carrying the same error are queued
                            // in the order 0 then 1.
                            interstitialLoader.b.execute(new Wt(this, adError, 0));
                            interstitialLoader.b.execute(new Wt(this, adError, 1));
                        }
                        oo.i(adError.zza, "InterstitialAdLoader.onFailure", e);
                        ((Sr) target).zza_3();
                        mv reporter;
                        if ((Boolean) Y8.c.q() && (reporter = (mv) this.source) != null) {
                            reporter.f(adError);
                            jv trace = (jv) this.state;
                            trace.b(e);
                            trace.zzd(false);
                            reporter.a(trace);
                            reporter.h();
                        } else {
                            nv traceSink = interstitialLoader.g;
                            jv trace = (jv) this.state;
                            trace.c(adError);
                            trace.b(e);
                            trace.zzd(false);
                            traceSink.b(trace.zzm());
                        }
                    }
                    return;
                }
            // Rewarded failure for kind 9 and any other kind: like the app open case the component
            // may be null, but a Wp with code 7 is queued whenever a component exists, with no
            // flag check.
            default:
                {
                    r8 logFlag = x8.k6;
                    if ((Boolean) zzbd.zzc().a(logFlag)) {
                        zze.zzb("Rewarded ad failed to load", e);
                    }
                    eu rewardedLoader = (eu) owner;
                    Ln component = (Ln) rewardedLoader.e.zzd();
                    com.google.android.gms.ads.internal.client.zze adError;
                    if (component == null) {
                        adError = Qo.p(e, null);
                    } else {
                        adError = Qo.p(e, ((ii) component).zza().l);
                    }
                    synchronized (rewardedLoader) {
                        if (component != null) {
                            ((rk) ((ii) component).A0.zzb()).c(adError);
                            rewardedLoader.b.execute(new Wp(this, 7, adError));
                        } else {
                            rewardedLoader.d.c(adError);
                            // The du request in sink is used to build a component only so that zzo
                            // can be called on it.
                            rewardedLoader.b((du) this.sink).b().zza().f.zzo();
                        }
                        oo.i(adError.zza, "RewardedAdLoader.onFailure", e);
                        ((Sr) target).zza_3();
                        mv reporter;
                        if ((Boolean) Y8.c.q() && (reporter = (mv) this.source) != null) {
                            reporter.f(adError);
                            jv trace = (jv) this.state;
                            trace.b(e);
                            trace.zzd(false);
                            reporter.a(trace);
                            reporter.h();
                        } else {
                            nv traceSink = rewardedLoader.g;
                            jv trace = (jv) this.state;
                            trace.c(adError);
                            trace.b(e);
                            trace.zzd(false);
                            traceSink.b(trace.zzm());
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 6: the reporter may be null, and then the callbacks always use the loader's own trace
     * sink.
     */
    public BackingTracksPlaylistPresenter(Eo nativeLoader, B5_2 listener, mv reporter, jv trace, Wh component) {
        kind = 6;
        this.target = listener;
        this.source = reporter;
        this.state = trace;
        this.sink = component;
        owner = nativeLoader;
    }

    /**
     * Kind 5: zza(View) uses all five values, and zzb() does nothing for this kind.
     */
    public BackingTracksPlaylistPresenter(xr request, Sf callback, ru requestSource, lu adListener, ay holder) {
        kind = 5;
        this.target = callback;
        this.source = requestSource;
        this.state = adListener;
        this.sink = holder;
        owner = request;
    }

    /**
     * Kind 7: the yt request is kept in sink only for the failure path taken when the loader has
     * no component.
     */
    public BackingTracksPlaylistPresenter(Bt appOpenLoader, Sr listener, mv reporter, jv trace, yt request) {
        kind = 7;
        this.target = listener;
        this.source = reporter;
        this.state = trace;
        this.sink = request;
        owner = appOpenLoader;
    }

    /**
     * Kind 8: the component in sink supplies the error details and the rk that receives the error.
     */
    public BackingTracksPlaylistPresenter(Xt interstitialLoader, Sr listener, mv reporter, jv trace, gi component) {
        kind = 8;
        this.target = listener;
        this.source = reporter;
        this.state = trace;
        this.sink = component;
        owner = interstitialLoader;
    }

    /**
     * Kind 9: the du request in sink plays the same role as kind 7's request on failure.
     */
    public BackingTracksPlaylistPresenter(eu rewardedLoader, Sr listener, mv reporter, jv trace, du request) {
        kind = 9;
        this.target = listener;
        this.source = reporter;
        this.state = trace;
        this.sink = request;
        owner = rewardedLoader;
    }

    /**
     * Kind 18: the equalizer preset holder. It builds ten presets plus a default taken from the
     * equalizer's current band levels, loads each saved preset from preferences and selects the
     * stored preset id.
     */
    public BackingTracksPlaylistPresenter(Context context, int audioSessionId) {
        kind = 18;
        this.target = context;
        // Creates an Equalizer with priority 1000 on the given audio session; whether it is
        // enabled comes from the "eqturnedon" preference, false when unset.
        source = new Equalizer(1000, audioSessionId);
        this.state = new ArrayList<>();
        boolean enabled = ((SharedPreferences) PreferencesHolder.getInstance(context).preferences).getBoolean("eqturnedon", false);
        ((Equalizer) source).setEnabled(enabled);
        short numberOfBands = ((Equalizer) source).getNumberOfBands();
        // Every preset gets the band level range reported by the device, index 0 the minimum and
        // index 1 the maximum.
        short minLevel = ((Equalizer) source).getBandLevelRange()[0];
        short maxLevel = ((Equalizer) source).getBandLevelRange()[1];
        ArrayList presets = (ArrayList) this.state;
        // Ids come from MI.k with the index and "eq_", giving ten presets that start with empty
        // band lists.
        for (int i = 0; i < 10; i++) {
            String presetId = MI.k(i, "eq_");
            presets.add(new EqPreset(presetId, minLevel, maxLevel, new ArrayList<>()));
        }
        // The default preset records one BandPreset per device band with its center frequency and
        // its level at this moment.
        owner = new EqPreset("default_eq", minLevel, maxLevel, new ArrayList<>());
        for (short band = 0; band < numberOfBands; band++) {
            int centerFreq = ((Equalizer) source).getCenterFreq(band);
            short bandLevel = ((Equalizer) source).getBandLevel(band);
            ((EqPreset) owner).bandPresets.add(new BandPreset(band, centerFreq, bandLevel));
        }
        // Each preset is read as JSON under its id and parsed with Gson; when parsing throws or
        // gives null, the preset gets copies of the default bands instead.
        for (EqPreset preset : (ArrayList<EqPreset>) presets) {
            PreferencesHolder holder = PreferencesHolder.getInstance(context);
            String id = preset.id;
            EqPreset saved;
            try {
                // An absent key reads as an empty string, which ends in the default branch below
                // when parsing throws or yields null.
                String json = ((SharedPreferences) holder.preferences).getString(id, "");
                saved = (EqPreset) ((com.google.gson.Gson) holder.gson).fromJson(json, EqPreset.class);
            } catch (Exception e) {
                e.printStackTrace();
                saved = null;
            }
            if (saved != null) {
                // Copies the saved list into a new ArrayList, so later changes to this preset's
                // list do not go through the parsed object's list.
                preset.bandPresets = new ArrayList<>(saved.bandPresets);
                continue;
            }
            preset.bandPresets = new ArrayList<>();
            for (BandPreset defaultBand : ((EqPreset) owner).bandPresets) {
                // Each band is copied through the BandPreset copy constructor, so changing one
                // preset's levels leaves the default and the other presets unchanged.
                preset.bandPresets.add(new BandPreset(defaultBand));
            }
        }
        try {
            // The stored id, "eq_0" when unset, is applied through applyPreset; if it matches no
            // preset id, sink stays null.
            String selectedId = ((SharedPreferences) PreferencesHolder.getInstance(context).preferences).getString("eqid2", "eq_0");
            if (!selectedId.isEmpty()) {
                applyPreset(selectedId);
            } else {
                // An empty stored id selects the first preset without setting any band level.
                this.sink = (EqPreset) presets.get(0);
            }
        } catch (Exception e) {
            // Any exception while reading or applying the choice is recorded with Crashlytics, and
            // the first preset is selected without setting band levels.
            FirebaseCrashlytics.getInstance().recordException(e);
            this.sink = (EqPreset) presets.get(0);
        }
    }

    /**
     * Kind 16: keeps the ".ttf" suffix in source and two empty HashMaps, plus the asset manager of
     * the View's context.
     */
    public BackingTracksPlaylistPresenter(Drawable.Callback callback) {
        kind = 16;
        target = new com.airbnb.lottie.model.MutablePair<>();
        state = new HashMap<>();
        sink = new HashMap<>();
        source = ".ttf";
        // A callback that is not a View has no context to take assets from, so owner stays null
        // and a warning is logged.
        if (!(callback instanceof View)) {
            LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
            owner = null;
        } else {
            owner = ((View) callback).getContext().getAssets();
        }
    }

    /**
     * Kind 14 stores only the ResponseCache; view must be assigned before loadPlaylist or
     * loadGenre, which call it first.
     */
    public BackingTracksPlaylistPresenter(ResponseCache repository) {
        kind = 14;
        this.state = repository;
    }

    /**
     * Kind 19: the queue starts empty, with the preference key "topic_operation_queue" and "," as
     * the separator; loadQueue fills it from preferences.
     */
    public BackingTracksPlaylistPresenter(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        kind = 19;
        sink = new ArrayDeque<>();
        this.target = preferences;
        source = "topic_operation_queue";
        state = ",";
        owner = executor;
    }

    /**
     * Kind 1: source starts as an empty ConcurrentHashMap, state is the call source, target the
     * base URL, sink the converter factories and owner the call adapter factories.
     */
    public BackingTracksPlaylistPresenter(CallSource callSource, WebAddress baseUrl, List converterFactories,
            List callAdapterFactories, CallbackExecutor callbackExecutor) {
        kind = 1;
        source = new ConcurrentHashMap<>();
        this.state = callSource;
        this.target = baseUrl;
        this.sink = converterFactories;
        owner = callAdapterFactories;
    }

    /**
     * The request builder starts as GET with no body, an empty header builder and the immutable
     * empty tag map that tag() swaps out on the first insert.
     */
    public BackingTracksPlaylistPresenter() {
        kind = 0;
        owner = Collections.emptyMap();
        source = "GET";
        state = new HeaderListBuilder(0);
    }

    /**
     * Builds a kind 19 holder and fills its deque from preferences while locked on the deque. The
     * stored text is split on the separator with limit -1 so trailing empty pieces are kept, then
     * empty pieces are skipped. For example, "a,,b," gives "a", "", "b" and "", and the deque
     * holds a and b. Text that has no separator at all, such as "a", is not loaded.
     */
    public static BackingTracksPlaylistPresenter loadQueue(SharedPreferences preferences,
            ScheduledThreadPoolExecutor executor) {
        BackingTracksPlaylistPresenter queue = new BackingTracksPlaylistPresenter(preferences, executor);
        ArrayDeque items = (ArrayDeque) queue.sink;
        synchronized (items) {
            ((ArrayDeque) queue.sink).clear();
            String stored = ((SharedPreferences) queue.target).getString((String) queue.source, "");
            if (!TextUtils.isEmpty(stored) && stored.contains((String) queue.state)) {
                String[] entries = stored.split((String) queue.state, -1);
                if (entries.length == 0) {
                    Log.e("FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String entry : entries) {
                    if (!TextUtils.isEmpty(entry)) {
                        ((ArrayDeque) queue.sink).add(entry);
                    }
                }
            }
        }
        return queue;
    }

    /**
     * Collects the fields sent with a flags request; package_name is added only when the d9.d
     * switch is on.
     */
    public static JSONObject buildFlagsRequest(Context context, VersionInfoParcel versionInfo) {
        JSONObject object = new JSONObject();
        try {
            if ((Boolean) d9.d.q()) {
                object.put("package_name", context.getPackageName());
            }
            object.put("js", versionInfo.afmaVersion);
            object.put("mf", d9.e.q());
            object.put("cl", "798351165");
            object.put("rapid_rc", "dev");
            object.put("rapid_rollup", "HEAD");
            object.put("admob_module_version", 12451000);
            object.put("dynamite_local_version", 253410000);
            object.put("dynamite_version", ModuleVersions.remoteVersion(context, "com.google.android.gms.ads.dynamite", false));
            object.put("container_version", 12451000);
        } catch (JSONException e) {}
        return object;
    }

    private final void noOp() {}

    /**
     * Builds the signals value that is queued in place of a real answer when the service is
     * unavailable or its call fails.
     */
    public static V4_2 defaultSignals() {
        J4 builder = V4_2.A0();
        builder.i(32768L);
        return (V4_2) builder.e();
    }

    /**
     * Needs url() to have set target first; otherwise it throws IllegalStateException.
     */
    public OutgoingRequest build() {
        if (target == null) {
            throw new IllegalStateException("url == null");
        }
        return new OutgoingRequest(this);
    }

    /**
     * Returns the cues for timeUs from the kind 2 tree: image cues first, then one text cue per
     * region in the TreeMap's key order. The root fills a list of region and image id pairs and a
     * map of region id to text builder. Each image id is looked up in sink as Base64 text, decoded
     * to a Bitmap and placed with its region's line, anchor, position, width and height; ids with
     * no encoded data are skipped.
     */
    @Override
    public ArrayList b(long timeUs) {
        z2_2 root = (z2_2) this.target;
        ArrayList images = new ArrayList<>();
        String namespace = root.h;
        root.g(timeUs, namespace, images);
        TreeMap regionOutputs = new TreeMap<>();
        root.h(timeUs, false, namespace, regionOutputs);
        HashMap regions = (HashMap) this.state;
        root.j(timeUs, (Map) owner, regions, namespace, regionOutputs);
        ArrayList cues = new ArrayList<>();
        int size = images.size();
        for (int i = 0; i < size; i++) {
            Pair pair = (Pair) images.get(i);
            Object imageId = pair.second;
            String encoded = (String) ((HashMap) sink).get(imageId);
            if (encoded != null) {
                byte[] bytes = Base64.decode(encoded, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The region is looked up by the pair's first value and must exist in the region
                // map, or reading its fields throws NullPointerException.
                C2_2 region = (C2_2) regions.get(pair.first);
                int verticalType = region.j;
                float line = region.c;
                int lineAnchor = region.e;
                float position = region.b;
                float width = region.f;
                float height = region.g;
                cues.add(new si(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE,
                        -3.4028235E38F, width, height, verticalType, 0.0F, 0));
            }
        }
        // Text cues: the text of each x2_2 span is removed first, then whitespace is normalized.
        // For example, " a  b \n c\n" becomes " a b \n c\n", then "a b \n c\n", "a b \nc\n", "a
        // b\nc\n" and finally "a b\nc".
        for (Map.Entry entry : (Set<Map.Entry>) regionOutputs.entrySet()) {
            C2_2 region = (C2_2) regions.get(entry.getKey());
            pi cue = (pi) entry.getValue();
            CharSequence text = cue.a;
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            for (x2_2 span : builder.getSpans(0, builder.length(), x2_2.class)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "");
            }
            // collapse runs of spaces
            int nextIndex;
            // Runs of spaces shrink to one before the newline passes, so each of those passes
            // needs to remove at most one space.
            for (int i = 0; i < builder.length(); i = nextIndex) {
                nextIndex = i + 1;
                if (builder.charAt(i) == ' ') {
                    int end;
                    for (end = nextIndex; end < builder.length() && builder.charAt(end) == ' '; end++) {}
                    int extraSpaces = end - nextIndex;
                    if (extraSpaces > 0) {
                        builder.delete(i, extraSpaces + i);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(0) == ' ') {
                builder.delete(0, 1);
            }
            // drop spaces that follow a line break
            int afterNewline;
            // After a deletion, i moves to the character that followed the space; the collapse
            // above has already left at most one space there.
            for (int i = 0; i < builder.length() - 1; i = afterNewline) {
                afterNewline = i + 1;
                if (builder.charAt(i) == '\n' && builder.charAt(afterNewline) == ' ') {
                    i += 2;
                    builder.delete(afterNewline, i);
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
                builder.delete(builder.length() - 1, builder.length());
            }
            // drop spaces that precede a line break
            int afterSpace;
            for (int i = 0; i < builder.length() - 1; i = afterSpace) {
                afterSpace = i + 1;
                if (builder.charAt(i) == ' ' && builder.charAt(afterSpace) == '\n') {
                    builder.delete(i, afterSpace);
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }
            // Copies the region's layout values onto the cue builder before it is built.
            cue.e = region.c;
            cue.f = region.d;
            cue.g = region.e;
            cue.h = region.b;
            cue.l = region.f;
            cue.k = region.i;
            cue.j = region.h;
            cue.n = region.j;
            cues.add(cue.a());
        }
        return cues;
    }

    /**
     * Returns the first non-null adapter, searching from the entry after the first null in the
     * factory list; with no null, indexOf gives -1 and the search starts at 0. For example, [A,
     * null, B] tries only B. When none matches, the exception lists every factory tried.
     */
    public CallAdapter callAdapter(Type returnType, Annotation[] annotations) {
        Objects.requireNonNull(returnType, "returnType == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List factories = (List) owner;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int i = start; i < size; i++) {
            CallAdapter adapter = ((CallAdapterFactory) factories.get(i)).get(returnType, annotations);
            if (adapter != null) {
                return adapter;
            }
        }
        StringBuilder builder = new StringBuilder("Could not locate call adapter for ");
        builder.append(returnType);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((CallAdapterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Walks the service interface and all its superinterfaces breadth first and rejects any that
     * declares type parameters, naming the service when the generic one is an ancestor. For
     * example, Api extending Base<T> fails with "Type parameters are unsupported on Base which is
     * an interface of Api". Valid interfaces get a dynamic proxy whose calls go to a
     * ServiceInvocationHandler built from this holder.
     */
    public Object create(Class service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque pending = new ArrayDeque<>(1);
        pending.add(service);
        while (!pending.isEmpty()) {
            Class candidate = (Class) pending.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != service) {
                    builder.append(" which is an interface of ");
                    builder.append(service.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(pending, candidate.getInterfaces());
        }
        return Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                new ServiceInvocationHandler(this, service));
    }

    /**
     * Shows loading, drops the previous request, then emits the cached tracks for "playlist" plus
     * the id and afterwards the network result. concat subscribes to the network only after the
     * cache read completes, so the view can receive two lists in turn.
     */
    public void loadPlaylist(BackingTracksPlaylist playlist) {
        ((SongsView) view).showLoading(true);
        Disposable subscription = (Disposable) this.disposable;
        if (subscription != null) {
            subscription.dispose();
        }
        ResponseCache repository = (ResponseCache) this.state;
        String cacheKey = "playlist" + playlist.getId();
        String playlistId = "" + playlist.getId();
        // retry(3) resubscribes after up to three errors, so the request is made at most four
        // times before the error goes downstream.
        Single request = repository.service.getPlaylistBackingTracks(playlistId).retry(3L);
        ApiResponseMapper writer = new ApiResponseMapper(repository, cacheKey, 2);
        Observable remote = new SingleMap(request, writer).toObservable();
        CacheReader reader = new CacheReader(repository, cacheKey, 1);
        Observable combined = Observable.concat(new ObservableFromCallable(reader), remote);
        TrackListMapper mapper = new TrackListMapper(0);
        // Work and the cache read run on the io scheduler, and results are delivered on the main
        // thread to a MainPresenter with code 1. The true flag delays errors until the items
        // already buffered have been delivered.
        new ObservableMap(combined, mapper).observeOn(AndroidSchedulers.mainThread(), true, Flowable.bufferSize())
                .subscribeOn(Schedulers.io())
                .subscribe(new MainPresenter(this, 1));
    }

    /**
     * The "favoriteTracks" genre is loaded through BackingTrackQueryTask without any network call.
     * Other genres follow the cache-then-network pattern. Key genres are cached by musicKey
     * ("genrekey…") and the rest by id ("genre…").
     */
    public void loadGenre(Genre genre) {
        ((SongsView) view).showLoading(true);
        Disposable subscription = (Disposable) this.disposable;
        if (subscription != null) {
            subscription.dispose();
        }
        if ("favoriteTracks".equals(genre.id)) {
            // Favorites come from a query task run once on the io scheduler, with its result
            // delivered on the main thread to a MainPresenter with code 0's sibling code 2.
            BackingTrackQueryTask loader = new BackingTrackQueryTask(0);
            Single deferred = Single.fromCallable(loader);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            deferred.observeOn(mainThread).subscribeOn(Schedulers.io())
                    .subscribe(new MainPresenter(this, 2));
        } else {
            ResponseCache repository = (ResponseCache) this.state;
            String cacheKey;
            if (genre.isKey) {
                cacheKey = "genrekey" + genre.musicKey;
            } else {
                cacheKey = "genre" + genre.id;
            }
            String id = genre.id;
            String musicKey = genre.musicKey;
            // The network call takes both id and musicKey, and like the playlist it is retried up
            // to three times after errors.
            Single request = repository.service.getBackingTracks(id, musicKey).retry(3L);
            ApiResponseMapper writer = new ApiResponseMapper(repository, cacheKey, 2);
            Observable remote = new SingleMap(request, writer).toObservable();
            CacheReader reader = new CacheReader(repository, cacheKey, 3);
            Observable combined = Observable.concat(new ObservableFromCallable(reader), remote);
            // Both cached and network items pass through TrackListMapper 3 and then
            // TrackListMapper 2 before reaching the MainPresenter with code 0.
            TrackListMapper firstMapper = new TrackListMapper(3);
            Observable mapped = new ObservableMap(combined, firstMapper);
            TrackListMapper secondMapper = new TrackListMapper(2);
            new ObservableMap(mapped, secondMapper).observeOn(AndroidSchedulers.mainThread(), true, Flowable.bufferSize())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MainPresenter(this, 0));
        }
    }

    /**
     * Resolves each of the five providers on every call and builds a new EventDispatcher from
     * them, so two calls give two dispatchers.
     */
    @Override
    public Object get() {
        Executor executor = (Executor) ((InstanceProvider) target).get();
        BackendRegistry registry = (BackendRegistry) ((InstanceProvider) source).get();
        WorkScheduler scheduler = (WorkScheduler) ((LazyProvider) state).get();
        EventStore store = (EventStore) ((InstanceProvider) sink).get();
        SyncGuard guard = (SyncGuard) ((InstanceProvider) owner).get();
        return new EventDispatcher(executor, registry, scheduler, store, guard);
    }

    /**
     * Checks that the method is non-null and non-empty, then matches the body to it: a body on a
     * method that HttpMethods does not allow fails, and POST, PUT, PATCH, PROPPATCH or REPORT
     * without a body fails. For example, "POST" with null throws "method POST must have a request
     * body.". Nothing is stored unless every check passes.
     */
    public void method(String method, RequestPayload body) {
        if (method == null) {
            throw new NullPointerException("method == null");
        }
        if (method.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        if (body != null && !HttpMethods.permitsRequestBody(method)) {
            throw new IllegalArgumentException(Strings.concat("method ", method, " must not have a request body."));
        }
        if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                || method.equals("PROPPATCH") || method.equals("REPORT"))) {
            throw new IllegalArgumentException(Strings.concat("method ", method, " must have a request body."));
        }
        this.source = method;
        this.sink = body;
    }

    /**
     * Removes every header with this name from the header builder in state.
     */
    public void removeHeader(String name) {
        ((HeaderListBuilder) state).removeAll(name);
    }

    /**
     * Connection failure on the kind 10 client: queues the fallback signals so a reader of the
     * queue gets a value; if the put is interrupted, nothing is queued.
     */
    @Override
    public void j(PendingIntentHolder result) {
        try {
            ((LinkedBlockingQueue) sink).put(defaultSignals());
        } catch (InterruptedException e) {}
    }

    /**
     * Uses the same search rule as callAdapter, from after the first null factory, but asks each
     * factory for a request converter of type.
     */
    public ItemMapper requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(methodAnnotations, "methodAnnotations == null");
        List factories = (List) this.sink;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int i = start; i < size; i++) {
            ItemMapper converter = ((BodyConverterFactory) factories.get(i)).forRequest(type);
            if (converter != null) {
                return converter;
            }
        }
        StringBuilder builder = new StringBuilder("Could not locate RequestBody converter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((BodyConverterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Like requestBodyConverter, but passes this holder to each factory along with the type and
     * annotations.
     */
    public ItemMapper responseBodyConverter(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List factories = (List) this.sink;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int i = start; i < size; i++) {
            ItemMapper converter = ((BodyConverterFactory) factories.get(i)).forResponse(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        StringBuilder builder = new StringBuilder("Could not locate ResponseBody converter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((BodyConverterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Builds a pending event and schedules it on the dispatcher's executor, then returns without
     * waiting. The event takes its time and uptime from the runtime's two clocks, the transport
     * name and the transformed payload in the encoding held in state, plus the product id when
     * product data exists. The context is copied with the event's priority.
     */
    public void send(TransportEvent event, ScheduleCallback callback) {
        DeliveryContext context = (DeliveryContext) this.target;
        String transportName = (String) this.source;
        PayloadTransformer transformer = (PayloadTransformer) this.sink;
        // The transformer is checked before any event is built, so a missing one fails before
        // anything is scheduled.
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        PayloadEncoding encoding = (PayloadEncoding) this.state;
        DeliveryRuntime runtime = (DeliveryRuntime) owner;
        DeliveryContext prioritized = context.withPriority(event.priority);
        EventBuilder builder = new EventBuilder();
        builder.metadata = new HashMap<>();
        builder.eventMillis = runtime.eventClock.now();
        builder.uptimeMillis = runtime.uptimeClock.now();
        builder.transportName = transportName;
        builder.payload = new EncodedBody(encoding, (byte[]) transformer.apply(event.payload));
        builder.code = null;
        ProductInfo productData = event.productData;
        if (productData != null) {
            builder.productId = productData.productId;
        }
        PendingEvent pending = builder.build();
        EventDispatcher dispatcher = (EventDispatcher) runtime.dispatcher;
        ScheduleTask task = new ScheduleTask(dispatcher, prioritized, callback, pending, 3);
        dispatcher.executor.execute(task);
    }

    /**
     * Selects the first preset whose id equals id and writes each of its band levels to the
     * equalizer; an unknown id leaves the selection and the levels unchanged.
     */
    public void applyPreset(String id) {
        for (EqPreset preset : (ArrayList<EqPreset>) state) {
            if (!preset.id.equals(id)) {
                continue;
            }
            sink = preset;
            for (BandPreset band : preset.bandPresets) {
                ((Equalizer) source).setBandLevel((short) band.id, band.level);
            }
            break;
        }
    }

    /**
     * Connection suspended: queues the same fallback signals as a connection failure, ignoring
     * interruption.
     */
    @Override
    public void o(int cause) {
        try {
            ((LinkedBlockingQueue) sink).put(defaultSignals());
        } catch (InterruptedException e) {}
    }

    /**
     * Runs on the kind 10 handler thread once connected: asks the service for signals with the
     * package and version names and queues the answer. If the service cannot be obtained, it
     * returns without queuing anything or disconnecting.
     */
    @Override
    public void p(Bundle bundle) {
        LinkedBlockingQueue results = (LinkedBlockingQueue) this.sink;
        HandlerThread thread = (HandlerThread) owner;
        l6_2 service = null;
        try {
            service = (fx) ((cx) target).getService();
        } catch (IllegalStateException | DeadObjectException e) {}
        if (service != null) {
            try {
                dx request = new dx(1, (String) this.source, (String) state);
                Parcel data = service.zza();
                o6.c(data, request);
                Parcel reply = service.zzde(1, data);
                ex response = (ex) o6.b(reply, ex.CREATOR);
                reply.recycle();
                // When the reply carries only bytes, they are parsed into w and x is cleared; a
                // parse failure becomes an IllegalStateException that the outer catch turns into
                // the fallback value.
                if (response.w == null) {
                    try {
                        byte[] bytes = response.x;
                        response.w = V4_2.z0(bytes, nI.b);
                        response.x = null;
                    } catch (FI | NullPointerException e) {
                        throw new IllegalStateException(e);
                    }
                }
                response.zzb();
                results.put(response.w);
            } catch (Throwable e) {
                // Any failure of the request queues the fallback signals, so the queue still
                // receives exactly one value.
                try {
                    results.put(defaultSignals());
                } catch (InterruptedException interrupted) {} catch (Throwable failure) {
                    // If queuing the fallback fails with something other than interruption, the
                    // client is still disconnected and the thread stopped before the failure is
                    // rethrown.
                    zzb();
                    thread.quit();
                    throw failure;
                }
            }
            // After a result is queued, the client is released and the handler thread's looper
            // told to quit.
            zzb();
            thread.quit();
            return;
        }
    }

    public void stringConverter(Type type, Annotation[] annotations) {
        // Only type is checked for null; annotations may be null.
        Objects.requireNonNull(type, "type == null");
        List factories = (List) this.sink;
        int size = factories.size();
        // no factory supplies a string converter; each entry is only checked for null
        for (int i = 0; i < size; i++) {
            ((BodyConverterFactory) factories.get(i)).getClass();
        }
    }

    /**
     * A null tag removes any entry for type. A non-null tag is cast to type, which throws
     * ClassCastException when it is not an instance of it, and stored. The first insert swaps the
     * immutable empty map for a LinkedHashMap, which keeps insertion order; an empty map is
     * swapped again, which only discards an empty one.
     */
    public void tag(Class type, Object tag) {
        if (type == null) {
            throw new NullPointerException("type == null");
        }
        if (tag == null) {
            ((Map) owner).remove(type);
        } else {
            if (((Map) owner).isEmpty()) {
                owner = new LinkedHashMap<>();
            }
            ((Map) owner).put(type, type.cast(tag));
        }
    }

    public void url(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        WebAddressBuilder builder = new WebAddressBuilder();
        builder.parse(null, url);
        target = builder.build();
    }

    /**
     * Returns the int at index from the array held in target.
     */
    public int valueAt(int index) {
        return ((int[]) target)[index];
    }

    /**
     * Kind 3: opens the preferences once under the lock, then skips the fetch when the last update
     * is newer than the interval from d9.f, returning lD.w at once. With no stored time lastUpdate
     * is 0, so the difference is the current time and a fetch is made. The fetch sends
     * buildFlagsRequest's object through the flags source and chains a pe built with this holder
     * on Rf.g.
     */
    public PendingResult updateFlags() {
        Object lock = this.target;
        synchronized (lock) {
            if (this.state == null) {
                this.state = ((Context) this.source).getSharedPreferences("google_ads_flags_meta", 0);
            }
        }
        SharedPreferences preferences = (SharedPreferences) this.state;
        long lastUpdate = preferences != null ? preferences.getLong("js_last_update", 0L) : 0L;
        if (System.currentTimeMillis() - lastUpdate < (Long) d9.f.q()) {
            return lD.w;
        }
        Context context = (Context) this.source;
        VersionInfoParcel versionInfo = (VersionInfoParcel) owner;
        return Bm.N(((ic) sink).a(buildFlagsRequest(context, versionInfo)), new pe(0, this), Rf.g);
    }

    /**
     * Returns the FN at index from the array held in source.
     */
    public FN entryAt(int index) {
        return ((FN[]) source)[index];
    }

    /**
     * Reads the file once and caches its bytes in owner, returning a fresh copy each time so
     * callers cannot change the cache. Buffers double from 256 up to 8192 bytes. For example, a
     * 1000-byte file fills 256 and 512, then 232 bytes of a 1024 buffer; the next 2048 buffer gets
     * nothing, which ends the loop and joins the three chunks.
     */
    public byte[] readBytes() {
        if (owner == null) {
            File file = (File) this.sink;
            FileInputStream stream = null;
            byte[] contents;
            try {
                stream = new FileInputStream(file);
                ArrayList chunks = new ArrayList<>();
                int chunkSize = 256;
                // read in growing chunks until the stream is exhausted
                while (true) {
                    byte[] buffer = new byte[chunkSize];
                    int filled;
                    int read;
                    // Fills the buffer until it is full or read returns -1, so a short read from
                    // the stream does not end a chunk early.
                    for (filled = 0; filled < chunkSize; filled += read) {
                        read = stream.read(buffer, filled, chunkSize - filled);
                        if (read == -1) {
                            break;
                        }
                    }
                    dI chunk;
                    if (filled == 0) {
                        chunk = null;
                    } else {
                        chunk = fI.u(buffer, 0, filled);
                    }
                    if (chunk == null) {
                        contents = fI.v(chunks).w();
                        break;
                    }
                    chunks.add(chunk);
                    // Chunk size goes 256, 512, 1024 and so on up to 8192, then stays there.
                    chunkSize = Math.min(chunkSize + chunkSize, 8192);
                }
            } catch (IOException e) {
                // On an IOException the cache stays null, so the next call tries to read the file
                // again and this call returns null.
                contents = null;
            } finally {
                StreamUtils.closeQuietly(stream);
            }
            owner = contents;
        }
        byte[] cached = (byte[]) owner;
        if (cached == null) {
            return null;
        }
        return Arrays.copyOf(cached, cached.length);
    }

    @Override
    public void zzc() {}
}
