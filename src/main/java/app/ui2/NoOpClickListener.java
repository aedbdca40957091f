package app.ui2;

import android.view.View;

// Click listener that does nothing.
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Swallows clicks, for example so taps do not pass through a panel.
     */
    @Override
    public final void onClick(View v) {
    }
}
