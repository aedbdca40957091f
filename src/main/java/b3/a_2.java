package b3;

import android.content.Context;

import p3.e_2;

/**
 * Supplies this item's layout and default-margin resource ids to the base class.
 */
public final class a_2 extends e_2 {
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
