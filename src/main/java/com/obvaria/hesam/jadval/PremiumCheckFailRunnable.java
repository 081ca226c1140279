/*
 * Shows a long toast about the failed premium check, marks the payment activity's purchase result
 * as false, and has it return that result.
 */
package com.obvaria.hesam.jadval;

import android.widget.Toast;

class PremiumCheckFailRunnable implements Runnable {
    final ActivityCafebazaar activity;

    PremiumCheckFailRunnable(ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), R.string.PremiumCheckFail, Toast.LENGTH_LONG).show();
        this.activity.purchaseResult = false;
        this.activity.returnResult();
    }
}
