/*
 * Pads a view on every side by the system bar insets plus fixed extra amounts. On each dispatch
 * the padding is rebuilt from the stored extras, not from the view's current padding, so repeated
 * dispatches do not stack up.
 */
package app.ui;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.util.Log;
import android.view.View;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int extraBottomPadding;
    public final int extraLeftPadding;
    public final int extraRightPadding;
    public final int extraTopPadding;

    /**
     * Arguments come in left, top, right, bottom order, matching View.setPadding rather than the
     * field declaration order.
     */
    public InsetsPaddingListener(int extraLeftPadding, int extraTopPadding, int extraRightPadding, int extraBottomPadding) {
        this.extraLeftPadding = extraLeftPadding;
        this.extraTopPadding = extraTopPadding;
        this.extraRightPadding = extraRightPadding;
        this.extraBottomPadding = extraBottomPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // 519: system bar inset types
        int bottomInset = insets.getInsets(519).bottom;
        int topInset = insets.getInsets(519).top;
        int leftInset = insets.getInsets(519).left;
        int rightInset = insets.getInsets(519).right;

        Log.d("zzz", "setViewTopBottomInsets bottomInset=" + bottomInset);
        // Example: an extra bottom of 16 and a bottom inset of 48 give a bottom padding of 64.
        view.setPadding(extraLeftPadding+leftInset, extraTopPadding+topInset, extraRightPadding+rightInset, extraBottomPadding+bottomInset);

        return insets;
    }
}
