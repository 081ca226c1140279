/*
 * Receives the answer to a purchase token check. A successful answer goes, with the stored
 * product, type and extra data, to parseCheckBuyToken. A failure retries the check with nextSku
 * while activity.pendingStep is below 4, and after that posts a failure notice to the main thread.
 */
package com.obvaria.hesam.jadval;

import android.util.Log;

import com.obvaria.util.ResultListener;

class PurchaseCheckCallback implements ResultListener {

    final ActivityCafebazaar activity;

    private final String productId;
    private final String itemType;
    private final String extraData;
    private final String nextSku;

    PurchaseCheckCallback(final ActivityCafebazaar activity, final String productId, final String itemType,
            final String extraData, final String nextSku) {
        this.activity = activity;
        this.productId = productId;
        this.itemType = itemType;
        this.extraData = extraData;
        this.nextSku = nextSku;
    }

    @Override
    public void onResult(final String message, final Boolean success) {
        if (success) {
            Log.i("Data_Check_Buy", message);
            activity.parseCheckBuyToken(message, productId, itemType, extraData);
        } else {
            Log.i("Data_Check_Buy2", "faild.");

            // pendingStep lives on the activity and is shared across retries; for example,
            // starting from 0, this allows four retries before giving up.
            if (activity.pendingStep < 4) {
                ++activity.pendingStep;
                activity.requestCheckBuyToken(nextSku, productId, itemType, extraData);
            } else {
                G.handler.post(new PurchaseCheckFailRunnable(this));
            }

        }
    }
}
