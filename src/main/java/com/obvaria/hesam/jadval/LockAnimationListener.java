/*
 * Decides at animation start whether each of two slots holds its solution letter, and at animation
 * end applies the result to static state in ActivityPuzzle. Each match locks the slot, decrements
 * unlockedCount and removes the slot from unlockedIndexes. If the count reaches zero, the puzzle
 * is finished.
 */
package com.obvaria.hesam.jadval;

import android.view.animation.Animation;

/**
 * Locks whichever of the two swapped slots now holds its solution letter, then adjusts coins.
 */
class LockAnimationListener implements Animation.AnimationListener {
    private final String firstLetter;
    private final int firstPosition;
    private final String secondLetter;
    private final int secondPosition;
    boolean firstLocked;
    boolean secondLocked;
    boolean matched;

    LockAnimationListener(String first, int firstIndex, String second, int secondIndex) {
        this.firstLetter = first;
        this.firstPosition = firstIndex;
        this.secondLetter = second;
        this.secondPosition = secondIndex;
        this.matched = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The outcome is fixed here from the letters and positions given at construction, and
        // onAnimationEnd only reads the two flags.
        this.firstLocked = ActivityPuzzle.matchesSolution(this.firstLetter, this.firstPosition);
        this.secondLocked = ActivityPuzzle.matchesSolution(this.secondLetter, this.secondPosition);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.firstLocked) {
            ActivityPuzzle.slots.get(this.firstPosition).lockImage.setImageResource(R.drawable.box_lock);
            this.matched = true;
            ActivityPuzzle.unlockedCount--;
            ActivityPuzzle.unlockedIndexes.remove(ActivityPuzzle.indexOfUnlocked(this.firstPosition));
        }
        if (this.secondLocked) {
            ActivityPuzzle.slots.get(this.secondPosition).lockImage.setImageResource(R.drawable.box_lock);
            ActivityPuzzle.unlockedCount--;
            this.matched = true;
            ActivityPuzzle.unlockedIndexes.remove(ActivityPuzzle.indexOfUnlocked(this.secondPosition));
        }
        // Two matches in one swap still earn a single +2, so 40 coins become 42; a swap with no
        // match turns 40 into 35.
        if (this.matched) {
            ActivityPuzzle.playSound("pic");
            G.setCoins(G.getCoins() + 2);
            ActivityPuzzle.coinText.setText("" + G.getCoins());
        } else {
            G.setCoins(G.getCoins() - 5);
            ActivityPuzzle.coinText.setText("" + G.getCoins());
        }
        // onPuzzleSolved runs when this animation brings the count to exactly 0.
        if (ActivityPuzzle.unlockedCount == 0) {
            ActivityPuzzle.onPuzzleSolved();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
