/*
 * Reports a failed premium check. It shows the PremiumCheckFail toast, sets purchaseResult to
 * false and returns that result from ActivityCafebazaar.
 */
package com.obvaria.hesam.jadval;

import android.widget.Toast;

class PremiumCheckFailNotifier implements Runnable {

    final ActivityCafebazaar activity;

    PremiumCheckFailNotifier(final ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), R.string.PremiumCheckFail, Toast.LENGTH_LONG).show();
        activity.purchaseResult = false;
        activity.returnResult();
    }
}
