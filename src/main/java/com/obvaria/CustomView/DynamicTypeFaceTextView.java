/*
 * TextView counterpart of the font-aware button. Outside the layout editor it applies the typeface
 * and size that FontSettings reads from default shared preferences.
 */
package com.obvaria.CustomView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DynamicTypeFaceTextView extends TextView
{
	
	public DynamicTypeFaceTextView(Context context)
	{
		super(context);
		if (!isInEditMode())
			applyFont(context);
	}
	
	public DynamicTypeFaceTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (!isInEditMode())
			applyFont(context);
	}
	
	public DynamicTypeFaceTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode())
			applyFont(context);
	}
	
	/**
	 * Loads the stored font settings and applies them to this text view.
	 */
	private void applyFont(Context context)
	{
		// Refreshes the static values in FontSettings; getTypeface needs this to have run at least
		// once.
		new FontSettings(context);

		Typeface typeface = FontSettings.getTypeface();

		setTypeface(typeface);

		// One-argument setTextSize treats the stored number as sp.
		setTextSize(FontSettings.getFontSize());
	}
}
