/*
 * Draws pageCount grey dots spaced evenly across the width and one orange dot at currentPage plus
 * the drag fraction percent. setPageCount redraws at once; setCurrentPage and setPercent only
 * store their values, so the caller must invalidate.
 */
package com.obvaria.hesam.jadval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot a page; the current page's mark moves towards the next as the pager is dragged.
 */
public class PageIndicator extends View {

    private final Paint paint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int         pageCount   = 1;
    private int         currentPage = 0;
    private float       percent     = 0;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into one equal slot per page, and each dot is centred in its slot.
        float step = getWidth() / (float) pageCount;
        // The radius is a quarter of the smaller of slot width and view height.
        float radius = Math.min(step, getHeight()) / 4;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
        paint.setColor(Color.rgb(255, 140, 0));
        // For example, width 300 with 3 pages gives step 100; currentPage 0 and percent 0.5 put
        // the mark at x 100, halfway between the first dot at 50 and the second at 150.
        canvas.drawCircle(step * (currentPage + percent + 0.5f), getHeight() / 2f, radius, paint);
    }
}
