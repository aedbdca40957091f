/*
 * Implements three unrelated AndroidX callbacks, and kind matters only for insets. Views handled
 * by kinds 11, 13 and 14 are padded; every other kind leaves the view alone. The permission answer
 * is ignored for every kind, and the splash condition always returns false.
 */
package app.handlers;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listener of the full-screen looper and store screens; kinds 11, 13 and 14 pad the
 * root view by the system bars so the content stays clear of them. Kinds 6 and 10 take the
 * notification permission answer of the base activity and the store, which needs no further
 * step. Kind 12 is the splash screen's keep-on-screen condition, which lets the splash go as soon
 * as the first frame is ready. Kind 9 only names the event store's active-contexts query, which
 * the stand-in store answers by itself.
 */
public final class ErrorConsumer implements OnApplyWindowInsetsListener, ActivityResultCallback<Boolean>, SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 11:
            case 13:
            case 14: {
                // systemBars covers the status and navigation bars together. Each side's size
                // becomes that side's padding and replaces any padding the view had before.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
            default:
                return insets;
        }
    }

    @Override
    public void onActivityResult(Boolean result) {
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }
}
