// Stand-in for Play Billing's purchase screen (Play Billing is not served): it closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without setResult, so the launching screen gets RESULT_CANCELED instead of a
        // purchase flow.
        finish();
    }
}
