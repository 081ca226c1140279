/*
 * Covers ActivityLevels, the level grid paged by a ViewPager. It tests which cells open a puzzle,
 * the buttons that move between level groups, and the return from a puzzle to the page and group
 * it came from. Helpers open the screen from an intent and find a cell by the number its label
 * shows, so tests need no layout positions.
 */
package com.obvaria.hesam.jadval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Before
    public void setUp() {
        Sounds.register();
    }

    /**
     * setup() runs the lifecycle through resume, so the pager is populated before cell() searches
     * it.
     */
    static ActivityLevels open(Intent intent) {
        return Robolectric.buildActivity(ActivityLevels.class, intent).setup().get();
    }

    // The level cell showing this id on the pager's current page.
    static View cell(ActivityLevels levels, int id) {
        ViewPager pager = (ViewPager) levels.findViewById(R.id.pager);
        // Searches every page the pager has attached, each with labels txtib1 to txtib12. It
        // returns the matching label's parent, the clickable cell, and fails when no attached page
        // shows the id.
        for (int p = 0; p < pager.getChildCount(); p++) {
            for (int i = 1; i <= 12; i++) {
                int txt = levels.getResources().getIdentifier("txtib" + i, "id", levels.getPackageName());
                TextView label = (TextView) pager.getChildAt(p).findViewById(txt);
                if (label.getText().toString().equals("" + id)) {
                    return (View) label.getParent();
                }
            }
        }
        throw new AssertionError("no cell " + id);
    }

    @Test
    public void reachedAndSolvedLevelsOpenOthersAreLocked() {
        // Only levels 1 and 2 become solved, which leaves 3 as the next open level and 4 locked.
        G.database.executeSql("UPDATE puzzle SET issolved = 1 WHERE id < 3");
        ActivityLevels levels = open(new Intent(G.context, ActivityLevels.class));
        // 84 levels at twelve cells a page give the 7 pages asserted next.
        assertEquals(84, levels.levels.size());
        assertEquals(7, ((ViewPager) levels.findViewById(R.id.pager)).getAdapter().getCount());
        cell(levels, 4).performClick();
        // Started intents are read from the application's shadow here rather than the activity's.
        assertEquals(null, shadowOf(levels.getApplication()).getNextStartedActivity());
        cell(levels, 3).performClick();
        Intent puzzle = shadowOf(levels.getApplication()).getNextStartedActivity();
        assertEquals(ActivityPuzzle.class.getName(), puzzle.getComponent().getClassName());
        assertEquals(3, puzzle.getIntExtra("level", 0));
        assertEquals(0, puzzle.getIntExtra("group", -1));
        assertTrue(levels.isFinishing());
    }

    @Test
    public void groupButtonsShowOnlyWhereAGroupExists() {
        ActivityLevels first = open(new Intent(G.context, ActivityLevels.class));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imgBack).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgNext).getVisibility());
        first.findViewById(R.id.imgNext).performClick();
        Intent next = shadowOf(first.getApplication()).getNextStartedActivity();
        // The next button starts an intent carrying group 1 rather than paging within the current
        // screen.
        assertEquals(1, next.getIntExtra("group", 0));

        ActivityLevels last = open(next);
        // Group 1 holds the 6 levels left after the first 84, 90 in all, and being last hides the
        // next button.
        assertEquals(6, last.levels.size());
        assertEquals(View.VISIBLE, last.findViewById(R.id.imgBack).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.imgNext).getVisibility());
        last.findViewById(R.id.imgBack).performClick();
        assertEquals(0, shadowOf(last.getApplication()).getNextStartedActivity().getIntExtra("group", -1));
    }

    @Test
    public void backFromAPuzzleReturnsToItsPage() throws Exception {
        // Level 88 lies in group 1; the back press must carry that group to the levels screen.
        Intent intent = new Intent(G.context, ActivityPuzzle.class).putExtra("level", 88).putExtra("group", 1);
        ActivityPuzzle puzzle = PuzzleTest.open(intent);
        puzzle.onBackPressed();
        Intent back = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(ActivityLevels.class.getName(), back.getComponent().getClassName());
        ActivityLevels levels = open(back);
        assertEquals(1, levels.group);

        intent = new Intent(G.context, ActivityPuzzle.class).putExtra("level", 30).putExtra("group", 0);
        puzzle = PuzzleTest.open(intent);
        puzzle.onBackPressed();
        levels = open(shadowOf(puzzle).getNextStartedActivity());
        // The expected index 2 fits twelve cells a page: (30 - 1) / 12 = 2, the page of levels 25
        // to 36.
        assertEquals(2, ((ViewPager) levels.findViewById(R.id.pager)).getCurrentItem());
        // The indicator keeps its page in a private field, read by reflection to confirm it agrees
        // with the pager.
        Field page = PageIndicator.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        assertEquals(2, page.getInt(levels.findViewById(R.id.indicator)));
        levels.onBackPressed();
        assertEquals(ActivityHomePage.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
    }
}
