/*
 * Applies a checked purchase on the UI side according to activity.apiType. The non-consumable
 * types only show the activation toast and return true. The consumable types also add the SKU's
 * price entry to the coin balance, then consume the purchase, and activity.resultListener receives
 * the completion. If the Purchase object cannot be built from its fields, the result is returned
 * directly instead.
 */
package com.obvaria.hesam.jadval;

import android.util.Log;
import android.widget.Toast;

import com.obvaria.billing.Purchase;

import org.json.JSONException;

class PremiumActivateRunnable implements Runnable {
    final ActivityCafebazaar activity;

    private final String productId;
    private final String itemType;
    private final String payload;

    PremiumActivateRunnable(final ActivityCafebazaar activity, final String productId, final String itemType,
            final String payload) {
        this.activity = activity;
        this.productId = productId;
        this.itemType = itemType;
        this.payload = payload;
    }

    @Override
    public void run() {
        if ("NonConsumable".equals(activity.apiType) || "CheckNonConsumable".equals(activity.apiType)) {
            Toast.makeText(activity.getApplicationContext(), R.string.premiumActive, Toast.LENGTH_LONG).show();
            activity.purchaseResult = true;
            activity.returnResult();
        } else if ("Consumable".equals(activity.apiType) || "CheckConsumable".equals(activity.apiType)) {
            Log.d("ActivityCafebazaar", "Ttue 1");
            Toast.makeText(activity.getApplicationContext(), R.string.premiumActive, Toast.LENGTH_LONG).show();
            activity.purchaseResult = true;
            final int coins = G.getCoins();
            // Coins are credited before the consume call; for example, a balance of 100 and a
            // skuPrices entry of 50 give 150.
            G.setCoins(ActivityCafebazaar.skuPrices.get(activity.skuIndex) + coins);

            try {
                // The Purchase constructor can throw JSONException, and that failure leads to the
                // direct returnResult below.
                final Purchase purchaseData = new Purchase(productId, itemType, payload);
                ActivityCafebazaar.iabHelper.consume(purchaseData, activity.resultListener);
                Log.d("ActivityCafebazaar", "Error 1");
            } catch (final JSONException e) {
                e.printStackTrace();
                activity.returnResult();
                Log.d("ActivityCafebazaar", "Consumable ok  check not.");
                Log.d("ActivityCafebazaar", "Ttue 1");
            }

        }
    }
}
