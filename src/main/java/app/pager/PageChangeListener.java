/*
 * Pager listener that reacts only to page selection. For kind 2 it writes the new index into the
 * onboarding activity's selectedPage; other kinds and the scroll callbacks do nothing.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

import com.zallatix.backtrackit.activities.OnboardingActivity;

/**
 * Page change listener; kind 2 records the onboarding page that is now shown.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object target;
    public final int kind;

    public PageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 2:
                ((OnboardingActivity) target).selectedPage = position;
                return;
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
