/*
 * Exercises ActivityCafebazaar, the purchase screen, in the two ways it is opened. It is either
 * opened directly with API_TYPE and SKU_INDEX extras, or started by ActivityPuzzle, whose result
 * handling then shows the new balance. IabHelper.setPaid marks a pack as paid. Each test reads the
 * boolean resultForBack from the result intent and compares G.getCoins() before and after.
 */
package com.obvaria.hesam.jadval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obvaria.billing.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Behind the signature check: ActivityCafebazaar opened as the puzzle opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void setUp() {
        Sounds.register();
    }

    static ActivityCafebazaar buy(String apiType, int skuIndex) {
        Intent intent = new Intent(G.context, ActivityCafebazaar.class).putExtra("API_TYPE", apiType).putExtra("SKU_INDEX", skuIndex);
        ActivityCafebazaar activity = Robolectric.buildActivity(ActivityCafebazaar.class, intent).setup().get();
        // Idling the looper lets purchase steps posted during setup run before the caller inspects
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean resultForBack(Activity activity) {
        assertTrue(activity.isFinishing());
        // A missing extra reads as false, the same as a failed purchase.
        return shadowOf(activity).getResultIntent().getBooleanExtra("resultForBack", false);
    }

    @Test
    public void unpaidPurchaseFails() {
        int coins = G.getCoins();
        // Nothing was marked paid, so pack index 1 fails and the balance is unchanged.
        ActivityCafebazaar activity = buy("Consumable", 1);
        assertFalse(resultForBack(activity));
        assertEquals(G.context.getString(R.string.PremiumFail), ShadowToast.getTextOfLatestToast());
        assertEquals(coins, G.getCoins());
    }

    @Test
    public void paidPurchaseAddsCoinsAndTheLevelShowsThem() {
        ActivityPuzzle puzzle = PuzzleTest.open(1);
        int coins = G.getCoins();
        IabHelper.setPaid("coin_pack_2");
        // pendingSkuIndex is static and is set before the runnable runs. The intent the runnable
        // starts is then replayed into a new ActivityCafebazaar.
        ActivityPuzzle.pendingSkuIndex = 1;
        new ConsumablePurchaseRunnable(puzzle).run();
        Intent started = shadowOf(puzzle).getNextStartedActivity();
        ActivityCafebazaar activity = Robolectric.buildActivity(ActivityCafebazaar.class, started).setup().get();
        assertTrue(resultForBack(activity));
        // Pack index 1, paid as coin_pack_2, adds 250 coins.
        assertEquals(coins + 250, G.getCoins());
        // Handing the result back to the puzzle is what refreshes its coin label.
        shadowOf(puzzle).receiveResult(started, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("" + (coins + 250), ActivityPuzzle.coinText.getText().toString());

        // consumed: buying again is unpaid
        assertFalse(resultForBack(buy("Consumable", 1)));
        assertEquals(coins + 250, G.getCoins());
    }

    @Test
    public void checkConsumableWalksEveryPackThenBuysTheTappedOne() {
        ActivityPuzzle puzzle = PuzzleTest.open(1);
        int coins = G.getCoins();
        ActivityCafebazaar activity = buy("CheckConsumable", 0);
        assertTrue(resultForBack(activity));
        // With nothing paid, CheckConsumable makes 4 attempts and still reports success without
        // adding coins.
        assertEquals(4, activity.attempts);
        assertEquals(coins, G.getCoins());

        ActivityPuzzle.pendingSkuIndex = 2;
        Intent check = new Intent(puzzle, ActivityCafebazaar.class).putExtra("API_TYPE", "CheckConsumable");
        puzzle.startActivityForResult(check, 5);
        // Drains the check intent so the next read sees only what the puzzle starts after the
        // result.
        shadowOf(puzzle).getNextStartedActivity();
        shadowOf(puzzle).receiveResult(check, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // The follow-up purchase is delayed: nothing has started after 150 ms, but by 250 ms a
        // Consumable purchase for the pending index 2 has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(shadowOf(puzzle).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(puzzle).getNextStartedActivity();
        assertEquals("Consumable", next.getStringExtra("API_TYPE"));
        assertEquals(2, next.getIntExtra("SKU_INDEX", 0));

        // an unconsumed paid purchase is credited once and consumed
        IabHelper.setPaid("coin_pack_3");
        assertTrue(resultForBack(buy("CheckConsumable", 0)));
        // The check credits a paid coin_pack_3 with 600 coins; the second check adds none.
        assertEquals(coins + 600, G.getCoins());
        assertTrue(resultForBack(buy("CheckConsumable", 0)));
        assertEquals(coins + 600, G.getCoins());
    }

    @Test
    public void tokenThatKeepsFailingEndsInCheckFail() {
        ActivityCafebazaar activity = buy("Consumable", 0);
        // Resetting the step counter makes the retries start from zero; after the unknown token
        // keeps failing the counter stops at 4.
        activity.pendingStep = 0;
        activity.requestCheckBuyToken("unknown-token", "coin_pack_1", "inapp", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.pendingStep);
        assertEquals(G.context.getString(R.string.PremiumCheckFail), ShadowToast.getTextOfLatestToast());
        assertFalse(resultForBack(activity));
    }
}
