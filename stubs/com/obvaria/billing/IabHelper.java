package com.obvaria.billing;

import android.app.Activity;
import android.content.Context;

import com.obvaria.util.ResultListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid: setup
 * succeeds, the inventory is empty, a purchase flow ends unpaid and an unknown token fails its
 * check. Only a test's own call to setPaid gives a SKU a paid purchase: the purchase flow then
 * hands it on, the inventory holds it until it is consumed, and its token passes the check.
 */
public class IabHelper {

    private static final int RESULT_OK = 0;
    private static final int RESULT_UNPAID = 1;
    private static final int RESULT_ERROR = 6;

    // Paid purchases not yet consumed, by SKU.
    private static final Map<String, Purchase> owned = new HashMap<>();

    public IabHelper(Context context) {
    }

    // For tests only.
    public static void setPaid(String sku) {
        owned.put(sku, new Purchase(sku, UUID.randomUUID().toString()));
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(OnInventoryQueryFinishedListener listener) {
        listener.onInventoryQueryFinished(new BillingResult(RESULT_OK, "Inventory refresh successful."),
                new Inventory(new HashMap<>(owned)));
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnPurchaseFinishedListener listener, String payload) {
        Purchase purchase = owned.get(sku);
        if (purchase == null) {
            listener.onPurchaseFinished(new BillingResult(RESULT_UNPAID, "Purchase not paid."), null);
        } else {
            listener.onPurchaseFinished(new BillingResult(RESULT_OK, "Success"), purchase);
        }
    }

    public void consume(Purchase purchase, OnConsumeFinishedListener listener) {
        if (owned.remove(purchase.sku) != null) {
            listener.onConsumeFinished(purchase, new BillingResult(RESULT_OK, "Successful consume of sku " + purchase.sku));
        } else {
            listener.onConsumeFinished(purchase, new BillingResult(RESULT_ERROR, "Item not owned: " + purchase.sku));
        }
    }

    // The store's check of a purchase token: a JSON answer with success, or a failure.
    public void checkToken(String sku, String token, ResultListener listener) {
        Purchase purchase = owned.get(sku);
        if (purchase != null && purchase.getToken().equals(token)) {
            listener.onResult("{\"purchaseState\":0,\"consumptionState\":1}", true);
        } else {
            listener.onResult("Invalid purchase token", false);
        }
    }
}
