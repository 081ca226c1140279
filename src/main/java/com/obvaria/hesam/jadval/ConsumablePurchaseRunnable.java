/*
 * Launches the billing activity for a consumable purchase of the SKU index held in
 * ActivityPuzzle.pendingSkuIndex, and expects a result back for request code 2.
 */
package com.obvaria.hesam.jadval;

import android.content.Intent;

class ConsumablePurchaseRunnable implements Runnable {

    final ActivityPuzzle activity;

    ConsumablePurchaseRunnable(final ActivityPuzzle activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(G.currentActivity, ActivityCafebazaar.class);
        intent.putExtra("API_TYPE", "Consumable");
        intent.putExtra("SKU_INDEX", ActivityPuzzle.pendingSkuIndex);
        G.currentActivity.startActivityForResult(intent, 2);

    }
}
