package com.obvaria.billing;

/**
 * Part of the billing stand-in (see IabHelper).
 */
public interface OnInventoryQueryFinishedListener {

    void onInventoryQueryFinished(BillingResult result, Inventory inventory);
}
