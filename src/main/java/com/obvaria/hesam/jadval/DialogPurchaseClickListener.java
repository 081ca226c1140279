/*
 * Starts an in-app purchase for a chosen item index from a dialog button, but only after the
 * signature check passes. The first purchase on a device parks the index in
 * ActivityPuzzle.pendingSkuIndex and sends the payment activity a "CheckConsumable" request with
 * request code 5. Later purchases send "Consumable" with the index directly, using request code 2.
 */
package com.obvaria.hesam.jadval;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class DialogPurchaseClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final int skuIndex;

    DialogPurchaseClickListener(Dialog dialog, int skuIndex) {
        this.dialog = dialog;
        this.skuIndex = skuIndex;
    }

    @Override
    public void onClick(View v) {
        if (!G.isSignatureValid()) {
            G.showMessage(G.currentActivity, G.currentActivity.getString(R.string.checkSignatureError));
        } else {
            // The flag defaults to true when absent and is written as false to the "config"
            // preferences, so this branch is taken once unless that preference is reset.
            if (G.preferences.getBoolean("isFirstUpdateDsBuy", true)) {
                ActivityPuzzle.pendingSkuIndex = skuIndex;
                SharedPreferences.Editor editor = G.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isFirstUpdateDsBuy", false);
                editor.commit();
                Intent payIntent = new Intent(G.currentActivity, ActivityCafebazaar.class);
                payIntent.putExtra("API_TYPE", "CheckConsumable");
                this.dialog.dismiss();
                G.currentActivity.startActivityForResult(payIntent, 5);
            } else {
                Intent payIntent = new Intent(G.currentActivity, ActivityCafebazaar.class);
                payIntent.putExtra("API_TYPE", "Consumable");
                payIntent.putExtra("SKU_INDEX", skuIndex);
                this.dialog.dismiss();
                G.currentActivity.startActivityForResult(payIntent, 2);
            }
        }
        // Also closes the dialog when the signature check fails.
        this.dialog.dismiss();
    }
}
