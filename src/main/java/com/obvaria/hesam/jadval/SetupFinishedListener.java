/*
 * Billing setup callback. A failure posts PremiumCheckFailRunnable. Check mode queries the
 * inventory for the pack that attempts points at. Otherwise it starts buying the chosen pack.
 */
package com.obvaria.hesam.jadval;

import com.obvaria.billing.BillingResult;
import com.obvaria.billing.OnSetupFinishedListener;

/**
 * After billing setup: checks the next pack's unconsumed purchase, or buys the chosen pack.
 */
class SetupFinishedListener implements OnSetupFinishedListener {

    final ActivityCafebazaar activity;

    SetupFinishedListener(final ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(final BillingResult result) {
        if (result.isFailure()) {
            activity.runOnUiThread(new PremiumCheckFailRunnable(activity));
        } else if ("CheckConsumable".equals(activity.apiType)) {
            // attempts decides which pack this setup checks, and requestCheckBuyToken falls back
            // to the same skuIndex.
            activity.skuIndex = activity.attempts;
            ActivityCafebazaar.iabHelper.queryInventoryAsync(new InventoryQueryListener(activity));
        } else {
            // Buys the pack at skuIndex; PurchaseFinishedListener gets the outcome.
            ActivityCafebazaar.iabHelper.launchPurchaseFlow(activity, ActivityCafebazaar.skus.get(activity.skuIndex),
                    new PurchaseFinishedListener(activity), "");
        }
    }
}
