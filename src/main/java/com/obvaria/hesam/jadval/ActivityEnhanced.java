/*
 * Both onCreate and onResume set it, so going back to an earlier screen makes that screen current
 * again for G.openActivity.
 */
package com.obvaria.hesam.jadval;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: keeps G.currentActivity pointing at the activity in front.
 */
public class ActivityEnhanced extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G.currentActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        G.currentActivity = this;
    }
}
