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
    public void onPageScrollStateChanged(final int arg0) {
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
        indicator.setPercent(arg1);
        indicator.setCurrentPage(arg0);
        indicator.invalidate();
    }

    @Override
    public void onPageSelected(final int arg0) {
    }
}
