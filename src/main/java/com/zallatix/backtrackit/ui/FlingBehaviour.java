/*
 * An AppBarLayout behaviour that remembers the direction of the last nested pre-scroll and makes
 * the fling's vertical velocity take that direction before passing it to the superclass.
 */
package com.zallatix.backtrackit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehaviour extends AppBarLayout.Behavior {
	public boolean scrollingDown;

	public FlingBehaviour() {
		super();
	}

	public FlingBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
		// The && checks bind tighter than ||. Example: if scrollingDown is true and velocityY is
		// -800, the second test matches and velocityY becomes 800. If scrollingDown is true and
		// velocityY is 800, neither test matches and it stays 800.
		if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) velocityY *= -1;
		if (target instanceof RecyclerView && velocityY < 0) {
			RecyclerView recyclerView = (RecyclerView) target;
			View firstChildVisible = recyclerView.getChildAt(0);
			RecyclerView.ViewHolder viewHolder = firstChildVisible == null ? null : recyclerView.getChildViewHolder(firstChildVisible);
			if (viewHolder != null) viewHolder.getAbsoluteAdapterPosition();
		}
		return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
	}

	@Override
	public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View view, int dx, int dy, int[] consumed, int type) {
		super.onNestedPreScroll(coordinatorLayout, abl, view, dx, dy, consumed, type);
		// dy greater than 0 means down. A dy of 0 counts as not scrolling down.
		scrollingDown = dy > 0;
	}
}
