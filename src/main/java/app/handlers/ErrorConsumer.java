package app.handlers;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listener of the full-screen looper screens; kinds 13 and 14 pad the root view by
 * the system bars so the content stays clear of them. Kind 6 takes the notification permission
 * answer of the base activity, which needs no further step.
 */
public final class ErrorConsumer implements OnApplyWindowInsetsListener, ActivityResultCallback<Boolean> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 13:
            case 14: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            default:
                return insets;
        }
    }

    @Override
    public void onActivityResult(Boolean result) {
    }
}
