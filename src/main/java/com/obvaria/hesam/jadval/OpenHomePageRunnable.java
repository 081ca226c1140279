/*
 * Starts the home page from the startup activity, then finishes the startup activity so it leaves
 * the back stack.
 */
package com.obvaria.hesam.jadval;

import android.content.Intent;

class OpenHomePageRunnable implements Runnable {
    final ActivityStartup startup;

    OpenHomePageRunnable(ActivityStartup activity) {
        startup = activity;
    }

    @Override
    public void run() {
        Intent homePage = new Intent(this.startup, ActivityHomePage.class);
        this.startup.startActivity(homePage);
        this.startup.finish();
    }
}
