/*
 * TabSession is a multi-role holder: its four untyped fields (target, key, initialized, source)
 * mean different things depending on which constructor filled them, and each group of methods
 * casts them back to the types its own constructor stored. The groups are a caching wrapper over a
 * track-output delegate (h, j, zzv), a per-renderer track list builder (a), an RxJava single
 * observer that applies a diff to a track adapter, a deduplicating enqueue over a marked store, a
 * Custom Tabs intent builder, a Firebase Messaging auto-init flag reader, a cache-entry edit
 * handle, and a preference-backed string. Calling a method after a non-matching constructor fails
 * with a ClassCastException or a null dereference.
 */
package D0;

import io.reactivex.rxjava3.core.SingleObserver;

import M6.f_2;

import Q2.e0_2;

import androidx.browser.customtabs.CustomTabColorSchemeParams;

import app.ui2.BasePreviewActivity;

import Z3.e_2;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AB;
import com.google.android.gms.internal.ads.CB;
import com.google.android.gms.internal.ads.JN;
import com.google.android.gms.internal.ads.KN;
import com.google.android.gms.internal.ads.ON;
import com.google.android.gms.internal.ads.RB;
import com.google.android.gms.internal.ads.RN;
import com.google.android.gms.internal.ads.T_2;
import com.google.android.gms.internal.ads.UN;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.l0_2;
import com.google.android.gms.internal.ads.s9;
import com.google.android.gms.internal.ads.xB;
import com.google.android.gms.internal.measurement.U1_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zallatix.BacktrackitApp;

import app.home.adapter.TrackListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import q.g_2;
import q.h;
import q.i;
import q.l_2;

import v2.m_2;

public final class TabSession implements T_2, RN, SingleObserver {
    /**
     * Untyped slot; depending on the constructor it holds a delegate, Uri, Context, VIEW intent,
     * cache entry, item list, cached string or AtomicMarkableReference.
     */
    public Object target;
    public Object key;
    public boolean initialized;
    public Object source;

    /**
     * Track-output wrapper: j() caches type-3 outputs by id in the SparseArray held in source,
     * wrapping each with the type map kept in key.
     */
    public TabSession(T_2 delegate, e2_2 objectTypeMap) {
        this.target = delegate;
        this.key = objectTypeMap;
        this.source = new SparseArray<>();
    }

    /**
     * Preference-backed string: source is the store and key the preference name, which must be
     * non-empty; initialized stays false until getStoredString first reads it.
     */
    public TabSession(e0_2 store, String prefKey) {
        this.source = store;
        Preconditions.checkNotEmpty(prefKey);
        this.key = prefKey;
    }

    public TabSession(Uri uri, String name, String value, boolean flag, boolean extraFlag) {
        this.target = uri;
        this.key = name;
        this.source = value;
        this.initialized = flag;
    }

    public TabSession(Context context, String name, m_2 callback, boolean flag) {
        this.target = context;
        this.key = name;
        this.source = callback;
        this.initialized = flag;
    }

    /**
     * Starts a Custom Tabs VIEW intent with no session extra; initialized is true here and
     * buildIntent later writes it as the instant-apps extra.
     */
    public TabSession() {
        target = new Intent("android.intent.action.VIEW");
        key = new CustomTabColorSchemeParams.Builder();
        initialized = true;
    }

    /**
     * With a non-null session, the intent is pinned to the session's package and carries its
     * binder under the session extra, so buildIntent does not add a null binder over it.
     */
    public TabSession(l_2 session) {
        Intent intent = new Intent("android.intent.action.VIEW");
        target = intent;
        key = new CustomTabColorSchemeParams.Builder();
        initialized = true;
        if (session != null) {
            intent.setPackage(session.d.getPackageName());
            q.e_2 binder = session.c;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            intent.putExtras(bundle);
        }
    }

    /**
     * Edit handle for one cache entry: when entry.e is false, key gets a flag array of cache.B
     * slots that records which indexes were written; when entry.e is true, key stays null.
     */
    public TabSession(y1.c_2 cache, y1.b_2 entry) {
        this.source = cache;
        this.target = entry;
        key = entry.e ? null : new boolean[cache.B];
    }

    @Override
    public void h(com.google.android.gms.internal.ads.e0_2 listener) {
        ((T_2) this.target).h(listener);
    }

    @Override
    public l0_2 j(int id, int type) {
        // Only type 3 is cached, so repeated calls with the same id return the same wrapper; any
        // other type goes straight to the delegate and sets initialized, which makes zzv flag
        // every cached wrapper.
        T_2 delegate = (T_2) this.target;
        if (type != 3) {
            initialized = true;
            return delegate.j(id, type);
        }
        SparseArray outputs = (SparseArray) this.source;
        h2_2 existing = (h2_2) outputs.get(id);
        if (existing != null) {
            return existing;
        }
        h2_2 created = new h2_2(delegate.j(id, 3), (e2_2) this.key);
        outputs.put(id, created);
        return created;
    }

    /**
     * Builds one JN per track in the group (group.a of them), passing each track's
     * support[trackIndex] and the shared KN; the result array starts with 4 slots and is copied
     * only when xB.d returns a larger capacity, so the first copy can happen on the fifth track.
     */
    @Override
    public RB a(int rendererIndex, s9 group, int[] support) {
        ON on;
        KN kn = new KN((UN) this.target, on = (ON) this.key);
        int rendererFlag = ((int[]) this.source)[rendererIndex];
        AB defaults = CB.w;
        fo.r(4, "initialCapacity");
        Object[] items = new Object[4];
        int trackIndex = 0;
        int count = 0;
        while (trackIndex < group.a) {
            JN track = new JN(rendererIndex, group, trackIndex, on, support[trackIndex], initialized, kn);
            int length = items.length;
            int nextCount = count + 1;
            int newCapacity = xB.d(length, nextCount);
            if (newCapacity > length) {
                items = Arrays.copyOf(items, newCapacity);
            }
            items[count] = track;
            trackIndex++;
            count = nextCount;
        }
        return CB.w(count, items);
    }

    /**
     * Forwards to the delegate first; then, only if j() was ever called with a non-3 type, sets i
     * on every cached type-3 wrapper.
     */
    @Override
    public void zzv() {
        ((T_2) this.target).zzv();
        if (initialized) {
            int index = 0;
            while (true) {
                SparseArray outputs = (SparseArray) this.source;
                if (index < outputs.size()) {
                    ((h2_2) outputs.valueAt(index)).i = true;
                    index++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onSuccess(Object obj) {
        DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) obj;
        // target holds the new item list and source the adapter; copying the list keeps later
        // changes to target out of adapter.items, and visibleItems is then refilled from the copy.
        ArrayList list = new ArrayList<>((ArrayList) target);
        TrackListAdapter adapter = (TrackListAdapter) source;
        adapter.items = list;
        ArrayList visible = adapter.visibleItems;
        visible.clear();
        visible.addAll(adapter.items);
        boolean empty = TextUtils.isEmpty(adapter.filterQuery);
        boolean active = adapter.filterActive;
        // The precomputed diff is dispatched only when no downloaded filter and no query is
        // active; otherwise the filters rebuild the visible list, e.g. an active filter with query
        // "rock" runs filterDownloaded and then filter("rock").
        if (!active && empty) {
            diffResult.dispatchUpdatesTo(new androidx.recyclerview.widget.AdapterListUpdateCallback(adapter));
            boolean premium = BacktrackitApp.instance.isFlagEnabled();
            if (initialized && !premium) {
                adapter.items.size();
            }
        } else {
            if (active) {
                adapter.filterDownloaded((BasePreviewActivity) key, false);
            }
            if (!empty) {
                adapter.filter(adapter.filterQuery);
            }
        }
    }

    /**
     * large chooses a store of 8192 instead of 1024; key starts as an empty slot for a pending
     * task, and the mark on target starts false.
     */
    public TabSession(d4.c_2 metadata, boolean large) {
        this.source = metadata;
        this.key = new AtomicReference<>(null);
        this.initialized = large;

        e_2 store = new e_2(large ? 8192 : 1024);
        this.target = new AtomicMarkableReference<>(store, false);
    }

    /**
     * Returns false only when the store rejects the pair; otherwise it marks the reference and
     * schedules at most one pending task, since the compare-and-set installs the new task only
     * into an empty slot and returns true without scheduling when another task already sits there.
     */
    public boolean tryEnqueue(String sessionId, String eventType) {
        synchronized (this) {
            AtomicMarkableReference reference = (AtomicMarkableReference) this.target;
            e_2 store = (e_2) reference.getReference();
            if (!store.b(sessionId, eventType)) {
                return false;
            }
            // The mark is set under the same lock that guarded the insert, so a reader never sees
            // the new entry without the mark.
            reference.set(store, true);
        }

        f_2 task = new f_2(11, this);

        AtomicReference atomicReference = (AtomicReference) this.key;
        while (!atomicReference.compareAndSet(null, task)) {
            if (atomicReference.get() != null) {
                return true;
            }
        }

        ((Y3.c_2) ((d4.c_2) this.source).x).b.a(task);

        return true;
    }

    /**
     * Fills defaults before handing out the intent: a null session binder if none was set, the
     * instant-apps flag taken from initialized, share state 0, and an Accept-Language header.
     */
    public com.android.billingclient.api.d_2 buildIntent() {
        Intent intent = (Intent) this.target;
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", initialized);

        intent.putExtras(new Bundle());

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        int sdkInt = Build.VERSION.SDK_INT;

        String language = h.a();
        // No header is added when h.a() returns an empty language; an existing headers bundle is
        // reused, and a caller-set Accept-Language is kept.
        if (!TextUtils.isEmpty(language)) {
            Bundle headers;
            if (intent.hasExtra("com.android.browser.headers")) {
                headers = intent.getBundleExtra("com.android.browser.headers");
            } else {
                headers = new Bundle();
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", language);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }

        // On API 34 and up, ActivityOptions are created when missing and passed through i.a with
        // false; below that, source is used as set, and when it is null the options bundle is
        // null.
        if (sdkInt >= 34) {
            if ((ActivityOptions) this.source == null) {
                this.source = g_2.a();
            }
            i.a((ActivityOptions) this.source, false);
        }

        ActivityOptions options = (ActivityOptions) this.source;
        Bundle bundle = (options == null) ? null : options.toBundle();
        return new com.android.billingclient.api.d_2(intent, bundle, 20, false);
    }

    /**
     * Checks in this order: the stored auto_init preference, then the manifest meta-data flag,
     * then null; flag 128 is GET_META_DATA, needed for metaData to be filled, and a
     * NameNotFoundException also yields null.
     */
    public Boolean readAutoInitFlag() {
        K3.g_2 app = ((FirebaseMessaging) source).a;
        app.a();
        Context context = app.a;
        SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (preferences.contains("auto_init")) {
            return preferences.getBoolean("auto_init", false);
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null && applicationInfo.metaData != null
                        && applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    /**
     * Valid only while this handle is still the entry's editor (entry.f); otherwise it throws
     * IllegalStateException. It marks index 0 as written when entry.e is false and creates the
     * directory held in the cache's v before returning the file.
     */
    public File getFile() {
        File file;
        y1.c_2 cache = (y1.c_2) this.source;
        synchronized (cache) {
            y1.b_2 entry = (y1.b_2) this.target;
            if (entry.f == this) {
                if (!entry.e) {
                    ((boolean[]) this.key)[0] = true;
                }
                file = entry.d[0];
                ((y1.c_2) this.source).v.mkdirs();
            } else {
                throw new IllegalStateException();
            }
        }
        return file;
    }

    public void abortEdit() throws IOException {
        y1.c_2.d((y1.c_2) source, this, false);
    }

    /**
     * Runs its body once: it caches readAutoInitFlag() in key and, when neither the preference nor
     * the manifest gives a value, registers a handler with the subscriber in target. initialized
     * is set in that case too, so the handler is never registered twice.
     */
    public synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        if ((key = readAutoInitFlag()) == null) {
            b4.a_2 handler = new b4.a_2(16);
            R3.k_2 subscriber = (R3.k_2) target;
            subscriber.a(subscriber.c, handler);
        }
        initialized = true;
    }

    /**
     * A stored or manifest value wins; with neither, the result falls back to h() on the messaging
     * instance's app object.
     */
    public synchronized boolean isAutoInitEnabled() {
        ensureInitialized();
        Boolean enabled = (Boolean) key;
        return enabled != null ? enabled.booleanValue() : ((FirebaseMessaging) source).a.h();
    }

    /**
     * The three factories differ only in the boxed value and the last argument: 1 for long, 2 for
     * String and 0 for boolean.
     */
    public U1_2 createLong(String name, long value) {
        Long boxed = value;
        Object sentinel = U1_2.g;
        return new U1_2(this, name, boxed, 1);
    }

    public U1_2 createString(String name, String value) {
        Object sentinel = U1_2.g;
        return new U1_2(this, name, value, 2);
    }

    public U1_2 createBoolean(String name, boolean value) {
        Boolean boxed = value;
        Object sentinel = U1_2.g;
        return new U1_2(this, name, boxed, 0);
    }

    /**
     * The preference is read only once; later calls return the cached target even when that read
     * gave null.
     */
    public String getStoredString() {
        if (!initialized) {
            initialized = true;
            target = ((e0_2) source).o().getString((String) key, null);
        }
        return (String) target;
    }

    /**
     * apply() writes asynchronously, so the cache is updated at once and getStoredString returns
     * the new value right away.
     */
    public void setStoredString(String value) {
        SharedPreferences.Editor editor = ((e0_2) source).o().edit();
        editor.putString((String) key, value);
        editor.apply();
        this.target = value;
    }

    public TabSession(int ignored) {}
}
