/*
 * Sends the player to this app's store page for rating, then closes the dialog. Before that it
 * stores 1 under the same preference key whose 0 value makes HelpClickListener offer the rating
 * item.
 */
package com.obvaria.hesam.jadval;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.obvaria.util.IntentHelper;

class RatingDialogClickListener implements View.OnClickListener {
    final ActivityPuzzle puzzle;
    private final Dialog dialog;

    RatingDialogClickListener(ActivityPuzzle activity, Dialog dialog) {
        this.puzzle = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityPuzzle.playSound("insert");
        SharedPreferences.Editor editor = G.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putInt("96a9519ada889aewqzssSXaqfd", 1);
        editor.commit();
        new IntentHelper(this.puzzle);
        IntentHelper.openStore("com.obvaria.hesam.jadval", "rating");
        this.dialog.dismiss();
    }
}
