/*
 * TextView that, outside the layout editor, uses the bundled font/AWS.ttf asset at normal style
 * and reads no font preference.
 */
package com.obvaria.CustomView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DynamicTypeFaceTextViewAWS extends TextView
{
	public DynamicTypeFaceTextViewAWS(Context context)
	{
		super(context);
		if (!isInEditMode())
			applyFont();
	}

	public DynamicTypeFaceTextViewAWS(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (!isInEditMode())
			applyFont();
	}

	public DynamicTypeFaceTextViewAWS(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode())
			applyFont();
	}

	private void applyFont()
	{

		// A missing asset is not caught here and fails construction. A new Typeface is created for
		// every view.
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/AWS.ttf");

		setTypeface(typeface, Typeface.NORMAL);
	}
}
