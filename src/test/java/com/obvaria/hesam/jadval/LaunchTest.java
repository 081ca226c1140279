/*
 * Times the splash screen: ActivityStartup starts its fly-in animation on create and opens
 * ActivityHomePage once five simulated seconds pass.
 */
package com.obvaria.hesam.jadval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensHomePageAfterFiveSeconds() {
        ActivityStartup splash = Robolectric.buildActivity(ActivityStartup.class).create().get();
        assertTrue(splash.logoView.getAnimation() == splash.flyInAnimation);
        // 4900 ms leaves the start 100 ms away. The next 200 ms carry the clock to 5100 ms, past
        // the five-second mark, and the splash must then also be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ActivityHomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
