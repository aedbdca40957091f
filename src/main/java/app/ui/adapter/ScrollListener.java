package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x_2;

import app.home.HomeFragment;

/**
 * One scroll listener class serving three targets chosen by mode. Mode 0 keeps a featured-tracks
 * holder's position in step with its pager once scrolling stops. Mode 1 recomputes values on a
 * scrollbar object from the RecyclerView's scroll offsets and ranges. Mode 2 fades a home screen
 * container in as the list scrolls down. The target is stored untyped and cast per mode, so it
 * must match the mode given.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int mode;

    public ScrollListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (mode) {
            case 0:
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the position is synced only after
                // a fling or drag has settled. Other states fall through to the empty cases.
                if (newState == 0) {
                    FeaturedTracksHolder holder = (FeaturedTracksHolder) target;
                    if (holder.pager.getCurrentPosition() != holder.position) {
                        holder.position = holder.pager.getCurrentPosition();
                    }
                    break;
                }
            case 1:
            default:
                break;
        }
    }

    private void onIdle(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 1: {
                int horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                x_2 scrollbar = (x_2) target;
                int verticalScrollRange = scrollbar.s.computeVerticalScrollRange();
                int scrollRangeY = scrollbar.r;
                int scrollLengthX = scrollbar.a;
                // Vertical values are computed only when the content range exceeds scrollRangeY
                // and scrollRangeY is at least scrollLengthX. The horizontal test below follows
                // the same rule.
                boolean visibleY = (verticalScrollRange - scrollRangeY > 0) && (scrollRangeY >= scrollLengthX);
                scrollbar.t = visibleY;
                int horizontalScrollRange = scrollbar.s.computeHorizontalScrollRange();
                int scrollRangeX = scrollbar.q;
                boolean visibleX = (horizontalScrollRange - scrollRangeX > 0) &&
                        (scrollRangeX >= scrollLengthX);
                scrollbar.u = visibleX;
                if (visibleY || visibleX) {
                    if (visibleY) {
                        float f = scrollRangeY;
                        // For example, scrollRangeY 400, verticalScrollRange 1600 and an offset of
                        // 600 give (200 + 600) * 400 / 1600 = 200, and a second value of min(400,
                        // 400 * 400 / 1600) = 100.
                        scrollbar.l = (int) ((((f / 2.0f) + verticalScrollOffset) * f) / verticalScrollRange);
                        scrollbar.k = Math.min(scrollRangeY, (scrollRangeY * scrollRangeY) / verticalScrollRange);
                    }
                    if (scrollbar.u) {
                        float f2 = scrollRangeX;
                        scrollbar.o = (int) ((((f2 / 2.0f) + horizontalScrollOffset) * f2) / horizontalScrollRange);
                        scrollbar.n = Math.min(scrollRangeX, (scrollRangeX * scrollRangeX) / horizontalScrollRange);
                    }
                    int state = scrollbar.v;
                    if (state == 0 || state == 1) {
                        scrollbar.i(1);
                    }
                    return;
                } else if (scrollbar.v != 0) {
                    scrollbar.i(0);
                    return;
                }
                break;
            }
            case 2: {
                float offset = recyclerView.computeVerticalScrollOffset();
                // The alpha grows linearly over the first 500 pixels of scroll and is clamped to
                // 0..1. An offset of 250 gives 0.5, and 800 gives 1.
                float clamped = Math.max(0.0f, Math.min(offset / 500.0f, 1.0f));
                View container = ((HomeFragment) target).container;
                if (container != null) {
                    // A null container (for example before the view exists) is skipped, so
                    // scrolling never fails here.
                    container.setAlpha(clamped);
                    break;
                }
                break;
            }
        }
    }
}
