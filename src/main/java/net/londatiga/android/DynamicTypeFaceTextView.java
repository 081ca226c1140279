/*
 * A TextView that, when built at run time by any of its three constructors, swaps its default
 * typeface for a font file loaded from the app's assets.
 */
package net.londatiga.android;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DynamicTypeFaceTextView extends TextView
{
    public DynamicTypeFaceTextView(Context context)
    {
    	super(context);
        // Edit mode is the layout editor's preview, where the asset load is skipped and the
        // default typeface stays.
        if (!this.isInEditMode())
        {
        	this.applyFont(context);
    }
      }

    public DynamicTypeFaceTextView(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
        if (!this.isInEditMode())
        {
            this.applyFont(context);
    }
        }

    public DynamicTypeFaceTextView(Context context, AttributeSet attrs, int defStyle)
    {
    	super(context, attrs, defStyle);
        if (!this.isInEditMode())
        {
            this.applyFont(context);
        }
        }

    private void applyFont(Context context)
    {
    	Typeface customFont;
    	
    	try {
    		customFont = Typeface.createFromAsset(getContext().getAssets(), 
                "font/Diplomat.ttf");
    	}catch (Exception e) {
    		// A second failure is not caught here, so its exception leaves the constructor that
    		// called this method.
    		e.printStackTrace();
    		
    		// retry loading the same font asset once
    		customFont = Typeface.createFromAsset(getContext().getAssets(), 
                    "font/Diplomat.ttf");
    		
    	}
    
    // Reached only after one of the two loads succeeded, so customFont is always assigned here.
    setTypeface(customFont);
    }
}
