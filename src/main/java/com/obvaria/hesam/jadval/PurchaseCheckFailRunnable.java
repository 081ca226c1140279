/*
 * Runs on the main thread after PurchaseCheckCallback has used up its retries. It shows the
 * PremiumCheckFail toast and returns a false result through the callback's activity.
 */
package com.obvaria.hesam.jadval;

import android.widget.Toast;

class PurchaseCheckFailRunnable implements Runnable {

    final PurchaseCheckCallback parent;

    PurchaseCheckFailRunnable(final PurchaseCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity.getApplicationContext(), R.string.PremiumCheckFail, Toast.LENGTH_LONG).show();
        parent.activity.purchaseResult = false;
        parent.activity.returnResult();
    }
}
