/*
 * On each click, plays the "purchase" sound, then opens ActivityPuzzle's static buy-coin dialog.
 */
package com.obvaria.hesam.jadval;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final ActivityPuzzle puzzle;

    PurchaseClickListener(ActivityPuzzle activity) {
        this.puzzle = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityPuzzle.playSound("purchase");
        ActivityPuzzle.showBuyCoinDialog();
    }
}
