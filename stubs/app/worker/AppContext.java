// Stand-in for the Firebase measurement SDK app-wide context (internal, not served): holds the shared parts.
package app.worker;

import android.content.Context;

public final class AppContext {
    private static volatile AppContext instance;

    public final Context context;
    public final Object clock = new Object();
    public final Object sessionConfig = new Object();
    public final Object sessionState = new Object();
    public final ServiceLogger logger = new ServiceLogger();
    public final AppSettings settings = new AppSettings();
    public final WorkScheduler scheduler = new WorkScheduler(this);
    public final SessionPrefs sessionPrefs = new SessionPrefs();
    public final TriggerRegistrar registrar = new TriggerRegistrar();
    public final AnalyticsLogger analytics = new AnalyticsLogger();
    public final playPauseButton utils = new playPauseButton(this);
    public final UsageTimer usageTimer = new UsageTimer();
    private final SessionController sessionController = new SessionController();
    /** Measurement stays off: nothing is collected or sent. */
    public boolean enabled;

    public AppContext(Context context) {
        this.context = context;
    }

    public static AppContext of(Context context, Object options, Long initTime) {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final SessionController getSessionController() {
        return this.sessionController;
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
