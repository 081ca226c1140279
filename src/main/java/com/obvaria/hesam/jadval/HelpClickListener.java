/*
 * Opens the help popup anchored to the help image, or the buy-coin dialog when the player has no
 * coins. The popup lists a select item and a complete item. While a stored preference int is 0, a
 * rating item is placed ahead of them. HelpActionListener then acts on the id of the chosen item:
 * 3, 2 or 4.
 */
package com.obvaria.hesam.jadval;

import android.view.View;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

class HelpClickListener implements View.OnClickListener {
    final ActivityPuzzle puzzle;

    HelpClickListener(ActivityPuzzle activity) {
        this.puzzle = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityPuzzle.playSound("correct");
        if (G.getCoins() > 0) {
            ActionItem selectHelp = new ActionItem(2, G.context.getText(R.string.selected_help).toString(), this.puzzle.getResources().getDrawable(R.drawable.ic_select_help));
            ActionItem completeHelp = new ActionItem(4, G.context.getText(R.string.complete_help).toString(), this.puzzle.getResources().getDrawable(R.drawable.ic_complete));
            QuickAction dialog = new QuickAction(this.puzzle, 1);
            // RatingDialogClickListener writes 1 under this key, after which the rating item no
            // longer appears in the popup.
            if (G.preferences.getInt("96a9519ada889aewqzssSXaqfd", 0) == 0) {
                dialog.addActionItem(new ActionItem(3, G.context.getText(R.string.rating_help).toString(), this.puzzle.getResources().getDrawable(R.drawable.ic_comment)));
            }
            dialog.addActionItem(selectHelp);
            dialog.addActionItem(completeHelp);
            dialog.setOnActionItemClickListener(new HelpActionListener(this));
            dialog.show(this.puzzle.findViewById(R.id.imgHelp));
            return;
        }
        ActivityPuzzle.showBuyCoinDialog();
    }
}
