/*
 * Reads font size and family from default shared preferences into static fields when constructed,
 * and the static getters then serve those values to views. A FontSettings must be constructed
 * before getTypeface is called, since that method needs the stored application context. Each
 * construction overwrites the values for every reader.
 */
package com.obvaria.CustomView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class FontSettings
{
	private static Context appContext;
	private static int fontSize = 0;
	private static String fontFamily = "";
	private SharedPreferences preferences;

	FontSettings(Context context)
	{
		appContext = context.getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		fontSize = preferences.getInt("SETTING_FONT_SIZE", 14);
		fontFamily = preferences.getString("SETTING_FONT_FAMILY", "Far_DastNevis");
	}

	protected static int getFontSize()
	{
		return fontSize;
	}

	protected static Typeface getTypeface()
	{
		Typeface typeface;
		try
		{
			typeface = Typeface.createFromAsset(appContext.getAssets(), "font/" + getFontFamily() + ".ttf");
		}
		catch (Exception e)
		{
			// Used when the stored family has no matching asset.
			typeface = Typeface.createFromAsset(appContext.getAssets(), "font/Far_DastNevis.ttf");
		}
		return typeface;
	}

	private static String getFontFamily()
	{
		return fontFamily;
	}

}
