/*
 * A LinearLayoutManager whose smoothScrollToPosition replaces the default scroller with a
 * CenteringSmoothScroller. It is built from the RecyclerView's context, aimed at the requested
 * position and then started.
 */
package com.zallatix.backtrackit.ui;

import app.ui.CenteringSmoothScroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager{
	public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller scroller = new CenteringSmoothScroller(recyclerView.getContext(), 0);
		// The target has to be set before startSmoothScroll, which begins scrolling right away.
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
}
