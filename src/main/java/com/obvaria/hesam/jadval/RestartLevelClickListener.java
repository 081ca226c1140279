/*
 * Opens the puzzle at the level after ActivityPuzzle.level with right-to-left slide animations,
 * passes the group only when the puzzle came from a group, and finishes the current activity.
 */
package com.obvaria.hesam.jadval;

import android.content.Intent;
import android.view.View;

class RestartLevelClickListener implements View.OnClickListener {
    RestartLevelClickListener() {
    }

    @Override
    public void onClick(View v) {
        ActivityPuzzle.enterAnim = R.anim.slide_in_right;
        ActivityPuzzle.exitAnim = R.anim.slide_out_left;
        Intent puzzleIntent = new Intent(G.currentActivity, ActivityPuzzle.class);
        puzzleIntent.putExtra("level", ActivityPuzzle.level + 1);
        if (ActivityPuzzle.fromGroup) {
            puzzleIntent.putExtra("group", ActivityPuzzle.group);
        }
        G.currentActivity.startActivity(puzzleIntent);
        G.currentActivity.finish();
    }
}
