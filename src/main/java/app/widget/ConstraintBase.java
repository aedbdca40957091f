package app.widget;

import core.ViewContract;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Both the context and the attribute set handed to ConstraintLayout are null.
 */
abstract public class ConstraintBase extends ConstraintLayout implements ViewContract {

    public final static int NONE = 0x00000000;

    protected ConstraintBase() {
        super(null, null);
    }
}
