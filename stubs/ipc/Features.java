package ipc;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for the Play services base feature constants (internal): the client telemetry
 * feature a telemetry call requires.
 */
public final class Features {
    public static final Feature TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);

    private Features() {
    }
}
