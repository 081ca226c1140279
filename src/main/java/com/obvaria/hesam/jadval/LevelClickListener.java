/*
 * Plays the insert sound, opens the puzzle screen for one level of the adapter's group, then
 * finishes the current activity.
 */
package com.obvaria.hesam.jadval;

import android.content.Intent;
import android.view.View;

class LevelClickListener implements View.OnClickListener {
    final LevelPagerAdapter adapter;
    private final int level;

    LevelClickListener(LevelPagerAdapter adapter, int level) {
        this.adapter = adapter;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        this.adapter.playInsertSound();
        Intent puzzleIntent = new Intent(v.getContext(), ActivityPuzzle.class);
        puzzleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        puzzleIntent.putExtra("level", this.level);
        // The group is read from the adapter at click time rather than fixed when the listener is
        // built.
        puzzleIntent.putExtra("group", this.adapter.group);
        v.getContext().startActivity(puzzleIntent);
        G.currentActivity.finish();
    }
}
