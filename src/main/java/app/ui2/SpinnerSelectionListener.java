/*
 * Forwards a spinner choice to SpinnerBaseActivity. Action 0 stores the position as selectedIndex,
 * and any other action stores it as selectedGroup. Either way, applySelection then acts on the
 * stored value.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final SpinnerBaseActivity activity;

    public SpinnerSelectionListener(SpinnerBaseActivity spinnerBaseActivity, int action) {
        this.action = action;
        this.activity = spinnerBaseActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.action) {
            case 0:
                SpinnerBaseActivity spinnerBaseActivity = this.activity;
                // The field is written before applySelection, so that call sees the new position.
                spinnerBaseActivity.selectedIndex = i;
                spinnerBaseActivity.applySelection();
                return;
            default:
                SpinnerBaseActivity spinnerBaseActivity2 = this.activity;
                spinnerBaseActivity2.selectedGroup = i;
                spinnerBaseActivity2.applySelection();
                return;
        }
    }

    /**
     * This is left empty, so clearing the selection keeps the last stored position.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
