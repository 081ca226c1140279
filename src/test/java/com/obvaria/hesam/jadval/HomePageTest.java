/*
 * Checks ActivityHomePage against the shared puzzle table in G.database. Its buttons must start
 * the matching screens, rows missing from the table are restored behind a progress dialog, and a
 * full table needs no dialog. Tests change the table with SQL before opening the page, because the
 * page reads it during setup.
 */
package com.obvaria.hesam.jadval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void setUp() {
        Sounds.register();
    }

    private static int puzzleCount() {
        // A null selection counts every row.
        Cursor cursor = G.database.query("puzzle", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        PuzzleTest.open(90);
        PuzzleTest.solve();
        // Marks every row solved before the page opens; the last check expects the start button to
        // resume at level 90.
        G.database.executeSql("UPDATE puzzle SET issolved = '1'");
        ActivityHomePage home = Robolectric.buildActivity(ActivityHomePage.class).setup().get();
        // buttons and screens are parallel arrays: each click must start the class at the same
        // index.
        int[] buttons = { R.id.imgStart, R.id.imgLevels, R.id.imgSetting, R.id.imgContactUs };
        Class<?>[] screens = { ActivityPuzzle.class, ActivityLevels.class, ActivitySetting.class, ActivityConus.class };
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        assertNotNull(home.mediaPlayer);
        home.findViewById(R.id.imgStart).performClick();
        PuzzleTest.open(shadowOf(home).getNextStartedActivity());
        assertEquals(90, ActivityPuzzle.level);
    }

    @Test
    public void missingPuzzlesAreCopiedFromTheArchive() throws Exception {
        G.database.executeSql("DELETE FROM puzzle WHERE id > 80");
        // Resetting the sequence to 80 makes the restored rows take ids 81 to 90 again.
        G.database.executeSql("UPDATE sqlite_sequence SET seq = 80 WHERE name = 'puzzle'");
        ActivityHomePage home = Robolectric.buildActivity(ActivityHomePage.class).setup().get();
        assertEquals(home.progressDialog, ShadowDialog.getLatestDialog());
        // The copy runs off the main thread, so the test sleeps in real time until 90 rows exist,
        // for up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && puzzleCount() < 90; i++) {
            Thread.sleep(50);
        }
        // The extra pause and the looper idle let the callback that closes the dialog and shows
        // the toast reach the main thread.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, puzzleCount());
        assertFalse(home.progressDialog.isShowing());
        assertEquals(home.getString(R.string.updatingSucess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullDatabaseShowsNoDialog() {
        ActivityHomePage home = Robolectric.buildActivity(ActivityHomePage.class).setup().get();
        // With all 90 rows present the page never builds its dialog, so the field stays null.
        assertNull(home.progressDialog);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(90, puzzleCount());
    }
}
