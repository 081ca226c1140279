/*
 * On each click, plays the "insert" sound, then dismisses the dialog the listener was built with.
 */
package com.obvaria.hesam.jadval;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final ActivityPuzzle puzzle;

    DismissDialogClickListener(ActivityPuzzle activity, Dialog dialog) {
        this.puzzle = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityPuzzle.playSound("insert");
        this.dialog.dismiss();
    }
}
