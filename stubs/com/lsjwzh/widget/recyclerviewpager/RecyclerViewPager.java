// Stand-in for com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager: the published library is
// built on the old support RecyclerView, so this small androidx version takes its place.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that snaps to one page at a time and tells which page is showing.
 */
public class RecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
    }

    /** Adapter position of the page in the snap position, or -1 when there is none. */
    public int getCurrentPosition() {
        LayoutManager layoutManager = getLayoutManager();
        View snapView = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        return snapView == null ? -1 : getChildAdapterPosition(snapView);
    }
}
