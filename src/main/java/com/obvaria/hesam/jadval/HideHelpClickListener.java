/*
 * Hides the help panel on the puzzle screen. It also records in shared preferences that the
 * first-time help has been shown, so the flag lasts across launches.
 */
package com.obvaria.hesam.jadval;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

class HideHelpClickListener implements View.OnClickListener {

    final ActivityPuzzle activity;

    private final LinearLayout helpLayout;

    HideHelpClickListener(final ActivityPuzzle activity, final LinearLayout helpLayout) {
        this.activity = activity;
        this.helpLayout = helpLayout;
    }

    @Override
    public void onClick(final View v) {
        helpLayout.setVisibility(View.GONE);
        final SharedPreferences.Editor editor = G.preferences.edit();
        editor.putBoolean("isFirstHelp", false);
        // commit() writes synchronously, so the flag is stored before this click returns.
        editor.commit();
    }
}
