/*
 * Holds the views and slot number for one puzzle board cell.
 */
package com.obvaria.hesam.jadval;

import android.widget.FrameLayout;
import android.widget.TextView;

public class CellViewHolder {
    public int slotId;
    public FrameLayout frame;
    public TextView label;
    public MyImageView lockImage;
}
