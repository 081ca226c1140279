/*
 * Image view that, when clicked, first passes its parent's id to ActivityPuzzle.onSlotSelected,
 * then does the normal click handling, so the parent must carry the slot's id.
 */
package com.obvaria.hesam.jadval;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The background of a puzzle cell: a tap selects the cell, named by the id of its slot frame.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        ActivityPuzzle.onSlotSelected(((View) getParent()).getId());
        return super.performClick();
    }
}
