package com.obvaria.billing;

import java.util.Map;

/**
 * Part of the billing stand-in (see IabHelper): the unconsumed purchases by SKU.
 */
public class Inventory {

    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = purchases;
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
