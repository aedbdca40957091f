package com.zallatix.backtrackit.ui;

import app.ui.MultiModeSmoothScroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.M_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager whose smooth scrolls use a MultiModeSmoothScroller bound to this manager.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
	public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public SpeedyLinearLayoutManager(int orientation) {
		super(orientation);
	}

	@Override
	public final void D0(RecyclerView recyclerView, int position) {
		// The scroller gets this manager as well as the context.
		M_2 scroller = new MultiModeSmoothScroller(0, recyclerView.getContext(), this);
		// The target position is set before E0 starts the scroll.
		scroller.a = position;
		E0(scroller);
	}
}
