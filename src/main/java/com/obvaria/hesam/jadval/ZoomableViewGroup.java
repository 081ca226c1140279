/*
 * FrameLayout that pinch-zooms its children. The ScaleGestureDetector feeds ZoomGestureListener,
 * which is given this view and can update scaleFactor, the focus and both matrices. Children are
 * drawn through matrix, and each touch is copied and mapped through matrixInverse so it reaches
 * the child shown under the finger. matrixInverse must stay the inverse of matrix, or taps land on
 * the wrong child.
 */
package com.obvaria.hesam.jadval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Pinch to zoom: children are drawn through matrix, and touches reach them through matrixInverse.
 */
public class ZoomableViewGroup extends FrameLayout {

    float                              scaleFactor   = 1.0f;
    float                              focusX;
    float                              focusY;
    final Matrix                       matrix        = new Matrix();
    final Matrix                       matrixInverse = new Matrix();
    private final ScaleGestureDetector detector;

    public ZoomableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ZoomGestureListener(this));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the zoom from affecting anything drawn after the children.
        canvas.save();
        canvas.concat(matrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees the unmapped screen coordinates, so pinch distances are measured as on
        // screen.
        detector.onTouchEvent(event);
        // A copy is transformed, leaving the caller's event unchanged, and recycled once
        // dispatched.
        MotionEvent mapped = MotionEvent.obtain(event);
        mapped.transform(matrixInverse);
        boolean handled = super.dispatchTouchEvent(mapped);
        mapped.recycle();
        return handled;
    }
}
