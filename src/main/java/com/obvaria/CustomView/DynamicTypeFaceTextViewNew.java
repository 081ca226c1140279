/*
 * TextView that loads the typeface named by SETTING_FONT_FAMILY in the "config" preferences file,
 * falls back to font/1.ttf, and fixes its size at 14sp.
 */
package com.obvaria.CustomView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class DynamicTypeFaceTextViewNew extends TextView
{
	/**
	 * Static, so it is shared by all instances and overwritten on each construction. The initial
	 * "2" is replaced by the preference value (default "1") before any use.
	 */
	private static String fontFamily = "2";
	private static SharedPreferences preferences;

	public DynamicTypeFaceTextViewNew(Context context)
	{
		super(context);
		if (!isInEditMode())
			loadFont(context);
	}

	public DynamicTypeFaceTextViewNew(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (!isInEditMode())
			loadFont(context);
	}

	public DynamicTypeFaceTextViewNew(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode())
			loadFont(context);
	}

	private void loadFont(Context context)
	{
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		fontFamily = preferences.getString("SETTING_FONT_FAMILY", "1");

		Typeface typeface;
		try
		{
			// An unknown family name makes createFromAsset throw, which leads to the fallback
			// below.
			typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontFamily + ".ttf");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			typeface = Typeface.createFromAsset(context.getAssets(), "font/1.ttf");
		}

		setTypeface(typeface);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}
}
