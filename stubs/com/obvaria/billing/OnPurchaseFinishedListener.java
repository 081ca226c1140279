package com.obvaria.billing;

/**
 * Part of the billing stand-in (see IabHelper).
 */
public interface OnPurchaseFinishedListener {

    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
