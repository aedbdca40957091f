package widget;

import android.widget.TextView;

/**
 * Stand-in for a minified library holder of one TextView.
 */
public class TextViewWrapper {
    public final TextView view;

    public TextViewWrapper(TextView view) {
        this.view = view;
    }
}
