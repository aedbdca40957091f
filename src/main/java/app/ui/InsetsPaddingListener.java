package app.ui;

import R.r_2;
import R.x0_2;

import android.util.Log;
import android.view.View;

/**
 * Applies system bar insets on all four sides plus fixed extras; padding is replaced rather than
 * accumulated, so repeated calls give the same result.
 */
public final class InsetsPaddingListener implements r_2 {
    public final int extraBottomPadding;
    public final int extraLeftPadding;
    public final int extraRightPadding;
    public final int extraTopPadding;

    public InsetsPaddingListener(int extraLeftPadding, int extraTopPadding, int extraRightPadding, int extraBottomPadding) {
        this.extraLeftPadding = extraLeftPadding;
        this.extraTopPadding = extraTopPadding;
        this.extraRightPadding = extraRightPadding;
        this.extraBottomPadding = extraBottomPadding;
    }

    @Override
    public x0_2 n(View view, x0_2 insets) {
        // 519: system bar inset types
        int bottomInset = insets.a.f(519).d;
        int topInset = insets.a.f(519).b;
        int leftInset = insets.a.f(519).a;
        int rightInset = insets.a.f(519).c;

        Log.d("zzz", "setViewTopBottomInsets bottomInset=" + bottomInset);
        view.setPadding(extraLeftPadding+leftInset, extraTopPadding+topInset, extraRightPadding+rightInset, extraBottomPadding+bottomInset);

        return insets;
    }
}
