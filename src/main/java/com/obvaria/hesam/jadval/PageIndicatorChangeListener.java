/*
 * Keeps the level pager's page indicator in step while scrolling. It passes the indicator the
 * current page and the fractional offset toward the next page, then redraws it.
 */
package com.obvaria.hesam.jadval;

import android.support.v4.view.ViewPager;

class PageIndicatorChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityLevels activity;

    private final PageIndicator indicator;

    PageIndicatorChangeListener(final ActivityLevels activity, final PageIndicator indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // positionOffset runs from 0 up to 1; for example, halfway from page 2 to page 3 gives
        // position 2 and offset 0.5.
        indicator.setPercent(positionOffset);
        indicator.setCurrentPage(position);
        indicator.invalidate();
    }

    @Override
    public void onPageSelected(final int position) {
    }
}
