/*
 * Moves to the next level group by starting a new ActivityLevels with the group one higher, then
 * finishing the current screen.
 */
package com.obvaria.hesam.jadval;

import android.content.Intent;
import android.view.View;

class NextLevelClickListener implements View.OnClickListener {

    final ActivityLevels activity;

    NextLevelClickListener(final ActivityLevels activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(G.context, ActivityLevels.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No upper bound is checked here; for example, group 3 opens group 4.
        intent.putExtra("group", activity.group + 1);
        G.currentActivity.startActivity(intent);
        G.currentActivity.finish();
    }
}
