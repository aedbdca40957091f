/*
 * Runs one store query on the measurement service with three string arguments and returns its
 * result to the caller. Types 0 and 1 both call queryRecords, while 2 and every other value call
 * queryEntries, so the type only chooses between those two methods.
 */
package app.worker;

import java.util.concurrent.Callable;

/**
 * Runs one of the store queries, chosen by {@code type}, with three string arguments.
 */
public final class QueryCallable implements Callable {

    /**
     * Any value above 2 behaves like 2.
     */
    public final int type;
    public final String first;
    public final String second;
    public final String third;
    public final ServiceHolder holder;

    /**
     * The holder comes first and the type last; the three strings keep their order through to the
     * query.
     */
    public QueryCallable(ServiceHolder holder, String first, String second, String third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                ServiceHolder holder = this.holder;
                // Each case prepares the service and checks its store before querying, in the same
                // order.
                holder.service.ensureReady();
                MeasurementStore store = holder.service.store;
                AppMeasurementService.requireInitialized(store);
                String third = this.third;
                // The strings go to the store unchanged, with no null check here.
                return store.queryRecords(first, this.second, third);
            }
            case 1: {
                ServiceHolder holder = this.holder;
                holder.service.ensureReady();
                MeasurementStore store = holder.service.store;
                AppMeasurementService.requireInitialized(store);
                String third = this.third;
                return store.queryRecords(first, this.second, third);
            }
            case 2: {
                ServiceHolder holder = this.holder;
                holder.service.ensureReady();
                MeasurementStore store = holder.service.store;
                AppMeasurementService.requireInitialized(store);
                String third = this.third;
                return store.queryEntries(first, this.second, third);
            }
            default: {
                ServiceHolder holder = this.holder;
                holder.service.ensureReady();
                MeasurementStore store = holder.service.store;
                AppMeasurementService.requireInitialized(store);
                String third = this.third;
                return store.queryEntries(first, this.second, third);
            }
        }
    }
}
