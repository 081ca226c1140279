/*
 * Runs the real launch path once and prints what the home page shows instead of asserting. The
 * splash activity's next intent is handed to ActivityHomePage, and the main looper is advanced
 * through the splash delay and the home page's startup. The printed text and notification count
 * are left for a person to read.
 */
package com.obvaria.hesam.jadval;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * The app's start under Robolectric, the host: the launcher activity, its 5 s splash, then what
 * the home page shows. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        Sounds.register();
        // A fresh install: no messages database from an earlier run.
        new File(Environment.getDataDirectory(), "data/com.obvaria.hesam.jadval/databases/ntdb.sqlite").delete();
        ActivityStartup splash = Robolectric.buildActivity(ActivityStartup.class).setup().get();
        // Five simulated seconds let the splash timer fire, so its started intent can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent home = shadowOf(splash).getNextStartedActivity();
        ActivityHomePage page = Robolectric.buildActivity(ActivityHomePage.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Home page (" + G.getCoins() + " coins, level " + G.getLevel() + "):");
        // android.R.id.content holds the layout the activity set with setContentView.
        print((ViewGroup) page.findViewById(android.R.id.content));
        // With the ad server stand-in running, its messages arrive as notifications.
        NotificationManager notifications = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls at most 250 rounds of 20 ms, idling the looper each time, and stops at the first
        // notification; a count of 0 is printed rather than failed.
        for (int i = 0; i < 250 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Notifications: " + shadowOf(notifications).size());
    }

    private static void print(ViewGroup group) {
        // Depth-first walk: text views print their text, other groups are searched recursively,
        // and plain views are skipped.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                System.out.println("  [" + ((TextView) child).getText() + "]");
            }
            else if (child instanceof ViewGroup) {
                print((ViewGroup) child);
            }
        }
    }
}
