package insets;

import android.view.View;

// Stand-in for a library's window-insets listener.
public interface InsetsListener {
    InsetsValues onApplyWindowInsets(View view, InsetsValues insets);
}
