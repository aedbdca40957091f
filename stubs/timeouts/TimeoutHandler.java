package timeouts;

import callbacks.ResultDispatcher;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.m_2;

/**
 * Stand-in for Play Billing's request-timeout callback (Play Billing is not served): hands the
 * timeout result to the waiting listener.
 */
public final class TimeoutHandler implements Runnable {
    private final BillingClientImpl client;
    private final ResultDispatcher dispatcher;
    private final int reason;
    private final boolean flag;

    public TimeoutHandler(BillingClientImpl client, ResultDispatcher dispatcher, int reason, boolean flag) {
        this.client = client;
        this.dispatcher = dispatcher;
        this.reason = reason;
        this.flag = flag;
    }

    @Override
    public void run() {
        dispatcher.deliver(m_2.k);
    }
}
