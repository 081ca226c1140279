/*
 * Reports a failed premium purchase with the PremiumFail toast, then sets purchaseResult to false
 * and lets ActivityCafebazaar return it to its caller.
 */
package com.obvaria.hesam.jadval;

import android.widget.Toast;

class PremiumFailRunnable implements Runnable {

    final ActivityCafebazaar activity;

    PremiumFailRunnable(final ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), R.string.PremiumFail, Toast.LENGTH_LONG).show();
        activity.purchaseResult = false;
        activity.returnResult();
    }
}
