package com.obvaria.billing;

/**
 * Part of the billing stand-in (see IabHelper).
 */
public interface OnSetupFinishedListener {

    void onSetupFinished(BillingResult result);
}
