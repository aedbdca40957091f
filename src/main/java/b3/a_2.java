/*
 * A navigation bar item view that gives the Material base class fixed resource ids for its default
 * margin and item layout.
 */
package b3;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

public final class a_2 extends NavigationBarItemView {
    public a_2(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return 2131165316;
    }

    @Override
    public int getItemLayoutResId() {
        return 2131558509;
    }
}
