// Stand-in for the Firebase measurement SDK screen tracker (internal, not served): keeps the current screen.
package app.worker;

import android.os.Bundle;

public final class ScreenTracker extends TrackedComponent {
    public Object pendingTask;
    public ScreenInfo currentScreen;

    public ScreenTracker(AppContext appContext) {
        super(appContext);
    }

    @Override
    public final boolean requiresSetup() {
        return false;
    }

    public final void logScreen(ScreenInfo previous, ScreenInfo current, long time, boolean force, Bundle params) {
        this.currentScreen = current;
        if (current != null) {
            getAnalytics().logEventAt(time, current.screenName, "auto", "screen_view");
        }
    }
}
