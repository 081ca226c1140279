package com.obvaria.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class RightAlignedHorizontalScrollView extends HorizontalScrollView
{
	
	public RightAlignedHorizontalScrollView(Context context)
	{
		super(context);
	}
	
	public RightAlignedHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public RightAlignedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Runs on every layout pass, so each relayout jumps back to the right end.
		super.onLayout(changed, l, t, r, b);
		
		// Keep the content scrolled to its right end; with no content yet there is nothing to scroll
		View child = getChildAt(0);
		int newScrollX = child == null ? 0 : child.getMeasuredWidth();
		
		// scrollTo clamps to the child's width minus the viewport, so the full width lands exactly
		// on the right end.
		scrollTo(newScrollX, 0);
	}
}
