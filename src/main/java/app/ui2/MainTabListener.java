/*
 * Bottom navigation listener for MainActivity. It compares the chosen item's id with the three tab
 * ids, leaves a Crashlytics log line and then moves the activity's view pager to the matching
 * page. Returning true tells the navigation bar to show the item as selected.
 */
package app.ui2;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;

/**
 * MainActivity's bottom navigation: each item shows its page of the tab pager (0 home, 1 tools,
 * 2 library).
 */
public final class MainTabListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navigation_track) {
            // The log line is written before the page change, so a crash report raised on the new
            // page still records which tab was tapped.
            FirebaseCrashlytics.getInstance().log("3MainActivity Clicked on Home Tab");
            activity.viewPager.setCurrentItem(0);
        } else if (itemId == R.id.navigation_splittrack) {
            FirebaseCrashlytics.getInstance().log("3MainActivity Clicked on Tools Tab");
            activity.viewPager.setCurrentItem(1);
        } else if (itemId == R.id.navigation_library) {
            FirebaseCrashlytics.getInstance().log("3MainActivity Clicked on Library Tab");
            activity.viewPager.setCurrentItem(2);
        }
        // Unknown item ids still return true, keeping the item selected without changing page.
        return true;
    }
}
