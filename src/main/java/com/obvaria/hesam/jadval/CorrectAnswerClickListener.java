/*
 * On each click, plays the "correct" sound and then asks the owning puzzle activity to show its
 * reverse dialog.
 */
package com.obvaria.hesam.jadval;

import android.view.View;

class CorrectAnswerClickListener implements View.OnClickListener {
    final ActivityPuzzle puzzle;

    CorrectAnswerClickListener(ActivityPuzzle activity) {
        this.puzzle = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityPuzzle.playSound("correct");
        this.puzzle.showReverseDialog();
    }
}
