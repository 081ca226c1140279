package com.obvaria.billing;

/**
 * Part of the billing stand-in (see IabHelper).
 */
public interface OnConsumeFinishedListener {

    void onConsumeFinished(Purchase purchase, BillingResult result);
}
