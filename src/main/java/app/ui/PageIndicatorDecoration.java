package app.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of line segments under a horizontal list, one per adapter item, and highlights the
 * first visible item, splitting the highlight across two segments while a swipe is in progress.
 */
public final class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public final Paint paint;
    public final AccelerateDecelerateInterpolator interpolator;
    public final int indicatorOffset;
    public final float dotWidth;
    public final float dotSpacing;

    public PageIndicatorDecoration() {
        // Every size is scaled by the system display density, so at density 2 the dots are 24 px
        // wide with 8 px gaps.
        indicatorOffset = (int) (12 * density);
        dotWidth = 12 * density;
        dotSpacing =  4 * density;
        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2f * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves the strip under each item where the indicator is drawn; without it the segments
        // would overlap the item content.
        outRect.bottom = indicatorOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        final int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        final float totalLength = dotWidth * itemCount;
        // Only n minus 1 gaps exist between n dots; max keeps an empty adapter from producing a
        // negative width.
        final float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
        final float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // Example at density 1 with 3 items: width is 3*12 + 2*4 = 44, so on a 400 px parent the
        // row starts at 178.
        final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2f;

        // center vertically in the allotted space
        final float indicatorPosY = parent.getHeight() - indicatorOffset/2f;

        paint.setColor(301989887);

        // draw all the dots
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw the line for that item
            c.drawLine(start, indicatorPosY, start + dotWidth, indicatorPosY, paint);
            start += dotWidth + dotSpacing;
        }

        // find active page (which should be highlighted)
        final LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        // With no visible item there is nothing to highlight, so only the inactive segments are
        // drawn.
        if (firstVisible == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View firstVisibleView = layoutManager.findViewByPosition(firstVisible);
        final int left = firstVisibleView.getLeft();
        final int width = firstVisibleView.getWidth();
        int paddingY = left * -1;
        // The first visible view's left edge goes from 0 to -width during a swipe, so this
        // fraction runs from 0 to 1 before easing.
        final float offset = interpolator.getInterpolation(paddingY / (float)width);
        // This modulo divides by itemCount; an empty adapter with a visible item would throw here.
        final int activePosition = firstVisible % itemCount;

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        paint.setColor(1728053247);

        // draw the filled segment based on the position of the first visible item
        final float segmentStart = indicatorStartX + activePosition * (dotWidth + dotSpacing);
        if (offset == 0) {
            c.drawLine(segmentStart, indicatorPosY, segmentStart + dotWidth, indicatorPosY, paint);
        } else {
            // draw the first segment
            c.drawLine(segmentStart + dotWidth * offset, indicatorPosY, segmentStart + dotWidth, indicatorPosY, paint);

            // draw the second segment
            if (activePosition < itemCount - 1) {
                final float nextSegmentStart = segmentStart + (dotWidth + dotSpacing);
                c.drawLine(nextSegmentStart, indicatorPosY, nextSegmentStart + dotWidth * offset, indicatorPosY, paint);
            }
        }
    }
}
