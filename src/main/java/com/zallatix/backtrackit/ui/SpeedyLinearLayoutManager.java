/*
 * A LinearLayoutManager whose smooth scrolls go through a MultiModeSmoothScroller built with this
 * manager. The orientation-only constructor passes a null context and no reversed layout.
 */
package com.zallatix.backtrackit.ui;

import app.ui.MultiModeSmoothScroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
	public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public SpeedyLinearLayoutManager(int orientation) {
		super(null, orientation, false);
	}

	@Override
	public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// The scroller's context is taken from the RecyclerView, because the orientation-only
		// constructor gives this manager none.
		LinearSmoothScroller scroller = new MultiModeSmoothScroller(0, recyclerView.getContext(), this);
		// The target position is set before startSmoothScroll starts the scroll.
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
}
