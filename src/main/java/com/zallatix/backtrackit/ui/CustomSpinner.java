/*
 * A spinner that tells a RefreshListener when it is clicked and again when its window regains
 * focus afterwards. performClick records a pending click and calls onDismiss. The next focus gain
 * while a click is pending clears the flag and calls onRefresh.
 */
package com.zallatix.backtrackit.ui;

import app.ui.RefreshListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {
	public boolean clickPending = false;
	public RefreshListener spinnerEventsListener;
	
	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes without a preceding click are ignored, so onRefresh fires at most once per
		// click.
		if (clickPending && hasFocus) {
			clickPending = false;
			if (spinnerEventsListener != null) spinnerEventsListener.onRefresh();
		}
	}

	@Override
	public final boolean performClick() {
		clickPending = true;
		if (spinnerEventsListener != null) spinnerEventsListener.onDismiss();
		return super.performClick();
	}

	public void setSpinnerEventsListener(RefreshListener onSpinnerEventsListener) {
		spinnerEventsListener = onSpinnerEventsListener;
	}
}
