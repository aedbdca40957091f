package com.zallatix.backtrackit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that flips the fling sign so it matches the last nested pre-scroll
 * direction.
 */
public final class FlingBehaviour extends AppBarLayout.Behavior {
	public boolean scrollingDown;

	public FlingBehaviour() {
		super();
	}

	public FlingBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void n(View abl, View target, float velocityY) {
		// A positive velocity while scrolling up, or a negative one while scrolling down, is
		// negated.
		if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) velocityY *= -1;
		if (target instanceof RecyclerView && velocityY < 0) {
			RecyclerView recyclerView = (RecyclerView) target;
			View firstChildVisible = recyclerView.getChildAt(0);
			RecyclerView.ViewHolder viewHolder = RecyclerView.O(firstChildVisible);
			// The adapter position is read and then dropped, so this branch changes nothing.
			if (viewHolder != null) viewHolder.getAbsoluteAdapterPosition();
		}
	}

	@Override
	public final void p(int dy, View view) {
		// A dy of 0 counts as not scrolling down.
		scrollingDown = dy > 0;
	}
}
