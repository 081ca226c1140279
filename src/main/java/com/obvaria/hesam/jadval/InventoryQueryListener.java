/*
 * Handles the finished inventory query for the SKU at activity.skuIndex and takes one of three
 * paths. On failure it returns a false result. When no purchase exists for that SKU, it goes on as
 * if a consume had finished. Otherwise it sends the owned purchase's token to requestCheckBuyToken
 * for checking.
 */
package com.obvaria.hesam.jadval;

import android.util.Log;

import com.obvaria.billing.BillingResult;
import com.obvaria.billing.Inventory;
import com.obvaria.billing.OnInventoryQueryFinishedListener;

class InventoryQueryListener implements OnInventoryQueryFinishedListener {

    final ActivityCafebazaar activity;

    InventoryQueryListener(final ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryQueryFinished(final BillingResult result, final Inventory inventory) {
        Log.d("ActivityCafebazaar", "Query inventory finished.");
        if (result.isFailure()) {
            Log.d("ActivityCafebazaar", "Failed to query inventory: " + result);
            activity.purchaseResult = false;
            activity.returnResult();
        } else if (inventory.getPurchase(ActivityCafebazaar.skus.get(activity.skuIndex)) == null) {
            // Nothing to check for this SKU: move on as after a consume.
            activity.resultListener.onConsumeFinished(null, result);
        } else {
            // Only the purchase token is passed here; the product, type and extra data arguments
            // are all null.
            activity.requestCheckBuyToken(
                    inventory.getPurchase(ActivityCafebazaar.skus.get(activity.skuIndex)).getToken(), null, null, null);
        }
    }
}
