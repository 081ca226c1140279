package net.londatiga.android;

import android.graphics.drawable.Drawable;

/**
 * Replacement for net.londatiga's QuickAction library, which no registry serves: one item of the
 * menu.
 */
public class ActionItem {

    final int      actionId;
    final String   title;
    final Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
