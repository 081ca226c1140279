/*
 * When its animation ends, writes two new texts into two board slots and starts a second stored
 * animation on both labels. The new texts therefore appear only once the first animation has
 * finished, and the stored animation plays on the updated labels.
 */
package com.obvaria.hesam.jadval;

import android.view.animation.Animation;

class LevelTextAnimationListener implements Animation.AnimationListener {
    private final int firstIndex;
    private final String firstText;
    private final int secondIndex;
    private final String secondText;
    private final Animation animation;

    LevelTextAnimationListener(int firstIndex, String newFirst, int secondIndex, String newSecond, Animation animation) {
        this.firstIndex = firstIndex;
        this.firstText = newFirst;
        this.secondIndex = secondIndex;
        this.secondText = newSecond;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both indexes must be valid in ActivityPuzzle.slots; the two labels are given the same
        // Animation instance.
        ActivityPuzzle.slots.get(this.firstIndex).label.setText(this.firstText);
        ActivityPuzzle.slots.get(this.secondIndex).label.setText(this.secondText);
        ActivityPuzzle.slots.get(this.firstIndex).label.startAnimation(this.animation);
        ActivityPuzzle.slots.get(this.secondIndex).label.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
