// Stand-in for Firebase Remote Config's personalization logger (Firebase is not served):
// armTracker holds the analytics provider (w) and the arms already logged (x).
package app.experiment;

import com.google.android.gms.internal.measurement.M1;

public class ExperimentHost {
    public final M1 armTracker;

    public ExperimentHost(M1 armTracker) {
        this.armTracker = armTracker;
    }
}
