/*
 * Closes the dialog it was built with when the view is clicked.
 */
package com.obvaria.hesam.jadval;

import android.app.Dialog;
import android.view.View;

class PuzzleDismissClickListener implements View.OnClickListener {

    final ActivityPuzzle activity;

    private final Dialog dialog;

    PuzzleDismissClickListener(final ActivityPuzzle activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
