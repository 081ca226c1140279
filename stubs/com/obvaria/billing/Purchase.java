package com.obvaria.billing;

import org.json.JSONException;

/**
 * Part of the billing stand-in (see IabHelper): a purchase of one SKU.
 */
public class Purchase {

    final String sku;
    private String token;

    // The store's form: a purchase of sku, to be consumed.
    public Purchase(String sku, String itemType, String payload) throws JSONException {
        this.sku = sku;
    }

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
