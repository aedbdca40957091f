/*
 * RxJava predicate over a single loaded value.
 */
package com.zallatix.backtrackit.data;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Lets a loaded response through only when it has something to show. Type 1 passes a
 * backing-track performance response whose list is not empty, so the empty response read from an
 * empty cache does not mark the page as loaded before the network result arrives.
 */
public final class ResultFilter implements Predicate {
    public final int type;

    public ResultFilter(int i) {
        this.type = i;
    }

    @Override
    public boolean test(Object obj) {
        // Every value is cast to BackingTrackPerformanceResponse; it passes only with at least one
        // performance, and a null list counts as empty.
        BackingTrackPerformanceResponse response = (BackingTrackPerformanceResponse) obj;
        return response.performances != null && !response.performances.isEmpty();
    }
}
