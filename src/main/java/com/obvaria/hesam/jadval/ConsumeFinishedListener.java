/*
 * Receives the end of a consume call from the billing library and logs whether it succeeded. In
 * either case it hands control back to ActivityCafebazaar.returnResult.
 */
package com.obvaria.hesam.jadval;

import android.util.Log;

import com.obvaria.billing.BillingResult;
import com.obvaria.billing.OnConsumeFinishedListener;
import com.obvaria.billing.Purchase;

class ConsumeFinishedListener implements OnConsumeFinishedListener {

    final ActivityCafebazaar activity;

    ConsumeFinishedListener(final ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(final Purchase purchase, final BillingResult result) {
        if (result.isSuccess()) {
            Log.d("ActivityCafebazaar", "consumeFinishedListener true.");
        } else {
            Log.d("ActivityCafebazaar", "consumeFinishedListener false.");
        }
        // This runs on both branches, and this listener never sets purchaseResult itself.
        activity.returnResult();
    }
}
