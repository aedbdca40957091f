/*
 * Subclasses read spanCount in getSpanSize; a position given the full spanCount fills a whole row.
 */
package grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span-size lookup of a grid with a known number of columns; subclasses give each position's span.
 */
public abstract class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    /**
     * The column count is fixed per lookup and is not read back from the layout manager.
     */
    public SpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }
}
