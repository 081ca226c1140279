/*
 * Steps through the SKU list one attempt at a time. Each finished consume raises activity.attempts
 * and restarts billing setup. Once every SKU has had a turn, it returns a true result.
 */
package com.obvaria.hesam.jadval;

import com.obvaria.billing.BillingResult;
import com.obvaria.billing.OnConsumeFinishedListener;
import com.obvaria.billing.Purchase;

class NextPurchaseStepListener implements OnConsumeFinishedListener {

    final ActivityCafebazaar activity;

    NextPurchaseStepListener(final ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(final Purchase purchase, final BillingResult result) {
        ++activity.attempts;
        // For example, with 3 SKUs, attempts 1 and 2 restart setup and attempt 3 returns the
        // result.
        if (activity.attempts < ActivityCafebazaar.skus.size()) {
            ActivityCafebazaar.iabHelper.startSetup(activity.setupListener);
        } else {
            activity.purchaseResult = true;
            activity.returnResult();
        }
    }
}
