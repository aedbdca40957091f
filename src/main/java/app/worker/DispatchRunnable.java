/*
 * Runs one of three screen or property updates picked by type, with the meaning of first, second
 * and third depending on the job. Type 0 sets the measurement service's active screen name and
 * ScreenInfo, type 1 forwards a property to a PropertyLogger, and any other type strips the screen
 * fields from a Bundle and logs a screen_view through ScreenTracker.
 */
package app.worker;

import android.os.Bundle;

/**
 * Runs one of several tasks, chosen by {@code type}, against the target object.
 */
public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;
    public final Object target;

    public DispatchRunnable(Object target, Object first, Object second, Object third, long time, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String screenId = (String) this.second;
                ServiceHolder holder = (ServiceHolder) this.target;
                String screenName = (String) this.first;
                // With a null screenName the active name becomes screenId and the screen is
                // cleared only when no name is active or the active one already equals screenId;
                // otherwise nothing changes.
                if (screenName == null) {
                    AppMeasurementService appMeasurementService = holder.service;
                    appMeasurementService.getScheduler().checkOnWorker();
                    String activeName = appMeasurementService.activeName;
                    if (activeName == null || activeName.equals(screenId)) {
                        appMeasurementService.activeName = screenId;
                        appMeasurementService.activeScreen = null;
                    }
                } else {
                    // A non-null screenName always replaces both fields, with third as the
                    // ScreenInfo's first argument and time as its time.
                    ScreenInfo screenInfo = new ScreenInfo((String) this.third, screenName, this.time);
                    AppMeasurementService appMeasurementService = holder.service;
                    appMeasurementService.getScheduler().checkOnWorker();
                    String activeName = appMeasurementService.activeName;
                    if (activeName != null) {
                        activeName.equals(screenId);
                    }
                    appMeasurementService.activeName = screenId;
                    appMeasurementService.activeScreen = screenInfo;
                }
                return;
            }
            case 1: {
                Object value = this.third;
                long time = this.time;
                ((PropertyLogger) this.target).logProperty(time, value, (String) this.first, (String) this.second);
                return;
            }
            default: {
                Bundle params = (Bundle) this.first;
                // The keys are removed from the caller's own Bundle before it is copied into the
                // screen_view parameters.
                params.remove("screen_name");
                params.remove("screen_class");
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                Bundle bundle = screenTracker.getUtils().copyParams("screen_view", params, null, false);
                // second and third must be ScreenInfo instances; the copied bundle and time go
                // with them.
                screenTracker.logScreen((ScreenInfo) this.second, (ScreenInfo) this.third, this.time, true, bundle);
                return;
            }
        }
    }
}
