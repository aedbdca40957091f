package com.zallatix.backtrackit.ui;

import androidx.core.view.NestedScrollingChild2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that stops a fling on the scrolling child once the app bar reaches either
 * end of its range.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
	public FixAppBarLayoutBehavior() {
		super();
	}

	public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int[] consumed, int type) {
		super.onNestedPreScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, consumed, type);
		// The edge check runs after super.onNestedPreScroll so it sees the offset just applied.
		settleIfAtEdge(dyConsumed, abl, target, type);
	}
	
	public final void settleIfAtEdge(int dy, AppBarLayout abl, View target, int type) {
		// type 1 is a non-touch (fling) nested scroll
		if (type == 1) {
			// An offset of 0 means fully expanded, and -getTotalScrollRange() means fully
			// collapsed.
			int topBottomOffsetForScrollingSibling = getTopAndBottomOffset();
			// Scrolling up at 0, or down at -range, is a fling that can no longer move the bar.
			if ((dy < 0 && topBottomOffsetForScrollingSibling == 0) || (dy > 0 && topBottomOffsetForScrollingSibling == -abl.getTotalScrollRange())) {
				// stop the fling once the bar is fully expanded or collapsed
				if (target instanceof NestedScrollingChild2) {
					((NestedScrollingChild2) target).stopNestedScroll(1);
				}
			}
		}
	}

	/**
	 * Both nested-scroll paths go through settleIfAtEdge, so each gets the same edge check.
	 */
	@Override public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
		super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
		settleIfAtEdge(dyUnconsumed, abl, target, type);
	}
}
