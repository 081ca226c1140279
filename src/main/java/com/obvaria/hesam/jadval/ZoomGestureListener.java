/*
 * Turns pinch gestures into zoom on a ZoomableViewGroup. It scales the group's matrix around the
 * gesture focus and keeps the inverse matrix up to date.
 */
package com.obvaria.hesam.jadval;

import android.view.ScaleGestureDetector;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableViewGroup group;

    ZoomGestureListener(final ZoomableViewGroup group) {
        this.group = group;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        group.scaleFactor *= detector.getScaleFactor();
        if (detector.isInProgress()) {
            group.focusX = detector.getFocusX();
            group.focusY = detector.getFocusY();
        }
        // Clamps the running scale to between 0.1 and 5; for example, 4 times a factor of 1.5
        // gives 6, which is stored as 5.
        group.scaleFactor = Math.max(0.1f, Math.min(group.scaleFactor, 5.0f));
        group.matrix.setScale(group.scaleFactor, group.scaleFactor, group.focusX, group.focusY);
        group.matrix.invert(group.matrixInverse);
        group.invalidate();
        group.requestLayout();
        return true;
    }
}
