package com.zallatix.backtrackit.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.ui.StatusBarUtils;
import com.zallatix.backtrackit.R;

public final class BacktrackitSearchView extends SearchView {
	public BacktrackitSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView textView = findViewById(R.id.search_src_text);
		// The null check covers a layout that has no view with this id, in which case the default
		// styling is kept.
		if (textView != null) {
			textView.setTypeface(StatusBarUtils.mediumTypeface);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
	}
}
