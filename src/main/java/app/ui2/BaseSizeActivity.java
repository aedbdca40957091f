/*
 * Sizes a player screen from the display and a dimension resource: the pager is a third of the
 * screen height tall and padded by a third of the screen width. onCreate binds the button row and
 * content container, runs the base setup, then calls the subclass's setupViews, so subclasses can
 * rely on both views and on base state there.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

public abstract class BaseSizeActivity extends BacktrackPlayerActivity {
    public LinearLayout buttonRow;

    @Override // app.ui2.BacktrackPlayerActivity
    public int getChordTextSize() {
        // getDimension returns pixels as a float; the cast drops any fraction.
        return (int) getResources().getDimension(R.dimen.chord_name_text_size);
    }

    @Override // app.ui2.BacktrackPlayerActivity
    public int getPagerHeight() {
        // On a screen 2400 pixels tall this gives 800.
        return BacktrackitApp.instance.getScreenHeight() / 3;
    }

    @Override // app.ui2.BacktrackPlayerActivity
    public int getPagerPadding() {
        return BacktrackitApp.instance.getScreenWidth() / 3;
    }

    public abstract void setupViews();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backTrackPlayerCloseBtn) {
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        // These views must be assigned before super.onCreate, which uses contentContainer; setupViews
        // runs only after the base setup.
        this.buttonRow = (LinearLayout) findViewById(R.id.backingTrackControlLl);
        this.contentContainer = (ViewGroup) findViewById(R.id.scalesContainer);
        super.onCreate(bundle);
        setupViews();
    }
}
