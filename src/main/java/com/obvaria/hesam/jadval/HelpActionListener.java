/*
 * Handles the choices in the help popup built by HelpClickListener, reaching the puzzle activity
 * through that listener. Action 3 opens a comment dialog when a given store app is installed, and
 * otherwise a dialog asking to install it. Action 4 calls useSolveHint, and action 2 calls
 * swapToSolution for the selected cell.
 */
package com.obvaria.hesam.jadval;

import com.obvaria.archive.AndroidUtils;

import net.londatiga.android.QuickAction;

class HelpActionListener implements QuickAction.OnActionItemClickListener {
    final HelpClickListener parent;

    HelpActionListener(HelpClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        if (actionId == 3) {
            if (AndroidUtils.isPackageInstalled(G.context, "com.farsitel.bazaar")) {
                this.parent.puzzle.showCommentDialog();
            } else {
                ActivityPuzzle.showBazaarDialog(R.string.bazaarInstallFreeCoin);
            }
        } else if (actionId == 4) {
            // Needs at least 60 coins; with 59 or fewer the buy-coin dialog shows instead, and no
            // coins change here.
            if (G.getCoins() >= 60) {
                this.parent.puzzle.useSolveHint();
            } else {
                ActivityPuzzle.showBuyCoinDialog();
            }
        } else if (actionId == 2) {
            // A negative selectedIndex means no cell is chosen; a chosen cell then needs at least
            // 30 coins.
            if (ActivityPuzzle.selectedIndex >= 0) {
                if (G.getCoins() >= 30) {
                    this.parent.puzzle.swapToSolution(ActivityPuzzle.selectedIndex);
                } else {
                    ActivityPuzzle.showBuyCoinDialog();
                }
            } else {
                G.showMessage(this.parent.puzzle, G.context.getString(R.string.selectPosForHelp));
            }
        }
    }
}
