/*
 * Runs one in-app billing request through a chain of listeners. onCreate reads the request type
 * and the pack index, picks the listener for the end of a consume step, and starts billing setup.
 * SetupFinishedListener then either buys the pack or queries inventory. A paid purchase's token
 * goes through requestCheckBuyToken to the helper's checkToken, and parseCheckBuyToken turns the
 * answer into a success or failure runnable. returnResult ends the screen with purchaseResult
 * under "resultForBack". iabHelper is static so the listeners reach it through the class.
 */
package com.obvaria.hesam.jadval;

import android.content.Intent;
import android.os.Bundle;

import com.obvaria.billing.IabHelper;
import com.obvaria.billing.OnConsumeFinishedListener;
import com.obvaria.billing.OnSetupFinishedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Buys a coin pack (API_TYPE "Consumable", SKU_INDEX), or walks every pack's unconsumed purchase
 * ("CheckConsumable"), and returns "resultForBack".
 */
public class ActivityCafebazaar extends ActivityEnhanced {

    static final List<String>  skus      = Arrays.asList("coin_pack_1", "coin_pack_2", "coin_pack_3", "coin_pack_4");
    /**
     * Coin amounts matched to skus by index, so both lists must keep the same length and order.
     */
    static final List<Integer> skuPrices = Arrays.asList(100, 250, 600, 1500);
    static IabHelper           iabHelper;

    int                        skuIndex;
    String                     apiType;
    boolean                    purchaseResult = false;
    int                        pendingStep    = 0;
    /**
     * In check mode, the pack being walked; SetupFinishedListener copies it into skuIndex after
     * each setup.
     */
    int                        attempts       = 0;
    OnSetupFinishedListener    setupListener  = new SetupFinishedListener(this);
    OnConsumeFinishedListener  resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiType = getIntent().getStringExtra("API_TYPE");
        skuIndex = getIntent().getIntExtra("SKU_INDEX", 0);
        // Any API_TYPE other than "CheckConsumable", including a missing one, gets the
        // ConsumeFinishedListener.
        resultListener = "CheckConsumable".equals(apiType) ? new NextPurchaseStepListener(this) : new ConsumeFinishedListener(this);
        // A new helper replaces the static one each time this activity is created.
        iabHelper = new IabHelper(this);
        iabHelper.startSetup(setupListener);
    }

    void returnResult() {
        Intent result = new Intent();
        result.putExtra("resultForBack", purchaseResult);
        setResult(RESULT_OK, result);
        finish();
    }

    void requestCheckBuyToken(String token, String productId, String itemType, String extraData) {
        // The inventory check names no product: it is the pack being walked.
        if (productId == null) {
            productId = skus.get(skuIndex);
        }
        iabHelper.checkToken(productId, token, new PurchaseCheckCallback(this, productId, itemType, extraData, token));
    }

    void parseCheckBuyToken(String message, String productId, String itemType, String extraData) {
        boolean valid = false;
        try {
            // Only purchaseState 0 is valid; another value, a missing key or text that is not JSON
            // leaves valid false.
            valid = new JSONObject(message).getInt("purchaseState") == 0;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // The outcome runnable is posted to the UI thread, so this method may be called from any
        // thread.
        runOnUiThread(valid ? new PremiumActivateRunnable(this, productId, itemType, extraData) : new PremiumFailRunnable(this));
    }
}
