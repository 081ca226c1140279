/*
 * Closes the given dialog, then opens the store's install page through an ACTION_VIEW intent
 * started from G.currentActivity.
 */
package com.obvaria.hesam.jadval;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InstallCafebazaarClickListener implements View.OnClickListener {

    private final Dialog dialog;

    InstallCafebazaarClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/install/?l=fa"));
        G.currentActivity.startActivity(intent);
    }
}
