/*
 * Purchase callback: a failure posts PremiumFailRunnable to the UI thread, and a success sends the
 * token to the activity's token check.
 */
package com.obvaria.hesam.jadval;

import com.obvaria.billing.BillingResult;
import com.obvaria.billing.OnPurchaseFinishedListener;
import com.obvaria.billing.Purchase;

/**
 * A paid purchase goes on to the token check; an unpaid one ends in PremiumFail.
 */
class PurchaseFinishedListener implements OnPurchaseFinishedListener {

    final ActivityCafebazaar activity;

    PurchaseFinishedListener(final ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(final BillingResult result, final Purchase purchase) {
        if (result.isFailure()) {
            activity.runOnUiThread(new PremiumFailRunnable(activity));
        } else {
            // The token is checked against the pack at skuIndex as an "inapp" item with no extra
            // data.
            activity.requestCheckBuyToken(purchase.getToken(), ActivityCafebazaar.skus.get(activity.skuIndex), "inapp", "");
        }
    }
}
