/*
 * Opens a purchase screen for a result and hosts a purchase fragment inside it. launchPurchase
 * puts the caller's label and a forced flag into the intent under "from" and "force". onCreate
 * reads them back and passes both to the fragment.
 */
package com.zallatix.backtrackit.activities.purchase;

import app.ui.StatusBarUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zallatix.backtrackit.R;

import purchase.PurchaseFragment;

public class PurchaseActivity extends AppCompatActivity {

    public boolean isForced = false;

    /**
     * Uses request code 888, which the calling activity must match in onActivityResult to see this
     * screen's result.
     */
    public static void launchPurchase(Activity activity, String from, boolean isForced) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("force", isForced);
        activity.startActivityForResult(intent, 888);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs a custom exit animation after the default back handling has finished the activity.
        overridePendingTransition(2130772013, 2130772018);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558458);

        StatusBarUtils.makeStatusBarTransparent(getWindow());

        String title = getIntent().getStringExtra("from");
        // Defaults to false when the caller did not supply "force".
        isForced = getIntent().getBooleanExtra("force", false);

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.add(R.id.purchase_view, PurchaseFragment.newInstance(title, false, this.isForced), null);
            fragmentTransaction.commit();
        }
    }
}
