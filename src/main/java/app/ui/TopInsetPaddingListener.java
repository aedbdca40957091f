package app.ui;

import R.r_2;
import R.x0_2;

import android.util.Log;
import android.view.View;

/**
 * Sets top padding to the system bar inset plus a fixed extra amount; it sets padding rather than
 * adding to it, so repeated inset passes do not pile up.
 */
public final class TopInsetPaddingListener implements r_2 {

    public final int extraTopPadding;

    public TopInsetPaddingListener(int ss_border_padding) {
        this.extraTopPadding = ss_border_padding;
    }

    @Override
    public x0_2 n(View v, x0_2 insets) {
        // 519: system bar inset types
        int topInset = insets.a.f(519).b;

        Log.d("zzz", "topInsets="+topInset+" v.getPaddingTop()="+v.getPaddingTop());
        v.setPadding(v.getPaddingLeft(), extraTopPadding+topInset, v.getPaddingRight(), v.getPaddingBottom());

        return insets;
    }
}
