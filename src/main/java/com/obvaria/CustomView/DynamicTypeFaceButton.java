/*
 * Button that, outside the layout editor, takes its typeface and text size from the values
 * FontSettings loads from default shared preferences.
 */
package com.obvaria.CustomView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class DynamicTypeFaceButton extends Button
{
	
	public DynamicTypeFaceButton(Context context)
	{
		super(context);
		if (!isInEditMode())
			applyFont(context);
	}
	
	public DynamicTypeFaceButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (!isInEditMode())
			applyFont(context);
	}
	
	public DynamicTypeFaceButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode())
			applyFont(context);
	}
	
	/**
	 * Loads the stored font settings and applies them to this button.
	 */
	private void applyFont(Context context)
	{
		// Constructing FontSettings reloads its static font values, and getTypeface needs this to
		// have run first.
		new FontSettings(context);

		Typeface typeface = FontSettings.getTypeface();

		setTypeface(typeface);

		// The stored integer is applied in sp units.
		setTextSize(FontSettings.getFontSize());
	}
}
