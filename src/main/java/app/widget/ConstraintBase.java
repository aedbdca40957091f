package app.widget;

import android.content.Context;

import core.ViewContract;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The attribute set handed to ConstraintLayout is null.
 */
abstract public class ConstraintBase extends ConstraintLayout implements ViewContract {

    public final static int NONE = 0x00000000;

    protected ConstraintBase(Context context) {
        super(context, null);
    }
}
