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
    /** The event logger under the name the deep-link code uses. */
    public final AnalyticsLogger eventLogger = analytics;
    public final playPauseButton utils = new playPauseButton(this);
    public final UsageTimer usageTimer = new UsageTimer();
    public final PreferenceStore preferences = new PreferenceStore();
    /** The settings under the name the page-view code reads them by. */
    public final AppSettings config = settings;
    public final PackageUtils packageUtils = new PackageUtils();
    public final ServiceBridge bridge = new ServiceBridge(this);
    private final SessionController sessionController = new SessionController();
    /** Measurement stays off: nothing is collected or sent. */
    public boolean enabled;

    public AppContext(Context context) {
        this.context = context;
        preferences.appContext = this;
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

    public final boolean isDisabled() {
        return !this.enabled;
    }

    public final WorkScheduler getScheduler() {
        return this.scheduler;
    }

    public static void checkReady(Object component) {
        checkInitialized(component);
    }

    public static void requireScheduler(Object scheduler) {
        checkInitialized(scheduler);
    }

    public static void requirePreferences(Object preferences) {
        checkInitialized(preferences);
    }

    /**
     * Only a null component fails here; the measurement SDK's own check also throws when a created
     * component has not yet been initialized, a check this stub skips.
     */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
