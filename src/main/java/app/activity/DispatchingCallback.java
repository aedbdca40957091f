/*
 * Implements several unrelated callback interfaces in one object, choosing what each method does
 * from the int kind fixed at construction. Each method switches on kind, and any value that no
 * case names falls into that method's default branch. The cases cover building components from a
 * container, handling errors, forwarding a request to an invoker and mapping config results. The
 * only state shared between calls is the kind field and the lazily created static
 * UniqueKeyRegistry.
 */
package app.activity;

import android.util.Log;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.linc.amplituda.callback.AmplitudaErrorListener;
import com.linc.amplituda.exceptions.AmplitudaException;
import com.masoudss.lib.utils.WaveformOptions;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

import components.ComponentContainer;
import components.ComponentKey;
import components.ComponentRegistrar;

import config.ConfigUpdate;
import config.ExperimentConfig;

import functions.Consumer;

import operations.Invoker;
import operations.Operation;
import operations.Request;

import setup.ConfigTarget;
import setup.Configurator;

import tasks.AsyncResult;
import tasks.ChangeListener;

import toggles.Toggle;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class DispatchingCallback implements ComponentRegistrar, ChangeListener, androidx.activity.result.ActivityResultCallback,
        Consumer, Operation, Toggle, Configurator, AmplitudaErrorListener {
    /**
     * Read by every switch below. One instance keeps the same branch in each method, and an
     * unlisted value always takes the default branch.
     */
    public final int kind;

    public DispatchingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object object) {
        // The cast throws ClassCastException for anything but a Boolean, and getClass dereferences
        // the value, so a null result throws NullPointerException. Nothing else is done with it.
        Boolean result = (Boolean) object;
        int count = SplitTrackActivity.DEFAULT_ACTION;
        result.getClass();
    }

    @Override
    public void accept(Object object) {
        Throwable error = (Throwable) object;
        // Only kind 4 logs the error locally. Every other kind sends it to Crashlytics as a
        // recorded exception, and nothing reaches the log.
        switch (kind) {
            case 4: {
                    int count = SplitTrackActivity.DEFAULT_ACTION;
                    Log.e("SplitTrackActivity", "Error receiving progress", error);
                    return;
                }
            default: {
                    boolean splitting = AudioshakeSplitTrackService.isSplitting;
                    FirebaseCrashlytics.getInstance().recordException(error);
                    return;
                }
        }
    }

    /**
     * Leaves the target unchanged for every kind.
     */
    @Override
    public void configure(ConfigTarget target) {
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0: {
                    // Gathers every LibraryVersion registered in the container into one set, which
                    // goes into the component with the shared registry.
                    Set set = container.setOf(ComponentKey.of(LibraryVersion.class));
                    UniqueKeyRegistry registry = UniqueKeyRegistry.INSTANCE;
                    // Double-checked lazy creation of the shared registry
                    if (registry == null) {
                        synchronized (UniqueKeyRegistry.class) {
                            // Re-read under the class lock, because another thread may have
                            // created the registry between the unlocked read and taking the lock.
                            // Without this, two registries could be created and one would be lost.
                            registry = UniqueKeyRegistry.INSTANCE;
                            if (registry == null) {
                                registry = new UniqueKeyRegistry();
                                // Keys is filled before INSTANCE is published. Because INSTANCE is
                                // volatile, any thread that sees the registry also sees a non-null
                                // keys set, and isNotRegistered would otherwise throw on null.
                                registry.keys = new HashSet<>();
                                UniqueKeyRegistry.INSTANCE = registry;
                            }
                        }
                    }
                    return new UniqueKeyComponent(set, registry);
                }
            case 7: {
                    // Kinds 7 to 12 each hand the container to a different static factory and
                    // return its result unchanged.
                    return FirebaseSessionsRegistrar.f(container);
                }
            case 8: {
                    return FirebaseSessionsRegistrar.e(container);
                }
            case 9: {
                    return FirebaseSessionsRegistrar.d(container);
                }
            case 10: {
                    return FirebaseSessionsRegistrar.c(container);
                }
            case 11: {
                    return FirebaseSessionsRegistrar.a(container);
                }
            case 12: {
                    return FirebaseSessionsRegistrar.b(container);
                }
            case 22: {
                    return AbtRegistrar.a(container);
                }
            case 28: {
                    // Kind 28 takes the executor from supplier a. Every kind not matched above,
                    // including 1 to 6, gets the executor from c. Each cast assumes the supplier
                    // yields a ScheduledExecutorService.
                    return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
                }
            default: {
                    return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
                }
        }
    }

    @Override
    public boolean isEnabled() {
        // Returns false for every kind.
        return false;
    }

    @Override
    public void perform(Invoker invoker, Request request) {
        // Kinds 13 to 16 map to add, remove, update and clear. Any other kind flushes. Clear and
        // flush ignore the request.
        switch (kind) {
            case 13: {
                    invoker.add(request);
                    return;
                }
            case 14: {
                    invoker.remove(request);
                    return;
                }
            case 15: {
                    invoker.update(request);
                    return;
                }
            case 16: {
                    invoker.clear();
                    return;
                }
            default: {
                    invoker.flush();
                    return;
                }
        }
    }

    @Override
    public AsyncResult mapResult(Object object) {
        // Both branches return the same result built from null. The casts only check the input
        // type, so an argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 1: {
                    ExperimentConfig config = (ExperimentConfig) object;
                    return com.bumptech.glide.d_2.r(null);
                }
            default: {
                    ConfigUpdate update = (ConfigUpdate) object;
                    return com.bumptech.glide.d_2.r(null);
                }
        }
    }

    @Override
    public void onError(AmplitudaException exception) {
        // Every waveform-processing error is handed to WaveformOptions.a with no further handling
        // here.
        WaveformOptions.a(exception);
    }
}
