/*
 * Dismisses the dialog passed at construction on any click of the view it is attached to.
 */
package com.obvaria.hesam.jadval;

import android.app.Dialog;
import android.view.View;

class SimpleDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    SimpleDismissClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
