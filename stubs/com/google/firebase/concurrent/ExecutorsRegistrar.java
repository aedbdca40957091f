package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for Firebase's shared executors: lazily made scheduled executors, a for background
 * work and c for blocking work.
 */
public final class ExecutorsRegistrar {
    public static final Lazy a = new Lazy(4);
    public static final Lazy c = new Lazy(8);

    private ExecutorsRegistrar() {}

    /** Makes its executor on the first get. */
    public static final class Lazy {
        private final int threads;
        private ScheduledExecutorService executor;

        Lazy(int threads) {
            this.threads = threads;
        }

        public synchronized ScheduledExecutorService get() {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(threads);
            }
            return executor;
        }
    }
}
