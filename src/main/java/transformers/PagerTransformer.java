/*
 * ViewPager page transformer that scales and fades each page by its distance from the centre; the
 * kind is stored but never read.
 */
package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the player's song pager (kind 2): pages shrink and fade as they move away
 * from the centre, down to 85% size and half opacity one page away.
 */
public final class PagerTransformer implements ViewPager.PageTransformer {
    public final int kind;

    public PagerTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        // Clamping to 1 gives every page two or more away the same 0.85 scale and 0.5 alpha; for
        // example, position -0.4 gives scale 0.94 and alpha 0.8.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.15f * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * distance);
    }
}
