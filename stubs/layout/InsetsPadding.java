package layout;

import android.view.View;

// Stand-in for a library internal that pads a view by the window insets it is given.
public class InsetsPadding {
    public final View view;
    public int left;
    public int top;
    public int right;

    public InsetsPadding(View view) {
        this.view = view;
    }

    public void apply() {
        view.setPadding(left, top, right, view.getPaddingBottom());
    }
}
