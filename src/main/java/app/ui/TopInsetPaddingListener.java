/*
 * Window-insets listener that sets a view's top padding to a fixed extra amount plus the system
 * bar top inset, keeping the other three sides as they are.
 */
package app.ui;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.util.Log;
import android.view.View;

public final class TopInsetPaddingListener implements OnApplyWindowInsetsListener {

    public final int extraTopPadding;

    public TopInsetPaddingListener(int ss_border_padding) {
        this.extraTopPadding = ss_border_padding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 519: system bar inset types
        int topInset = insets.getInsets(519).top;

        Log.d("zzz", "topInsets="+topInset+" v.getPaddingTop()="+v.getPaddingTop());
        // Built from the stored extra rather than the current padding, so repeated dispatches do
        // not grow it; an extra of 8 with an inset of 24 gives 32 every time.
        v.setPadding(v.getPaddingLeft(), extraTopPadding+topInset, v.getPaddingRight(), v.getPaddingBottom());

        return insets;
    }
}
