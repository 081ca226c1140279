/*
 * Plays ActivityPuzzle through its UI: cells are tapped and swapped, and the board is compared
 * with the solution. Coins are tracked through G, and dialogs and the help popup are driven by
 * their view ids. Board state lives in static fields of ActivityPuzzle, including private String
 * arrays read by reflection, so each open() replaces what the previous one left. Every tap is
 * followed by a simulated second on the main looper. HomePageTest and LevelsTest reuse open and
 * solve.
 */
package com.obvaria.hesam.jadval;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvaria.CustomView.RightAlignedHorizontalScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BiPredicate;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    @Before
    public void setUp() {
        Sounds.register();
    }

    static ActivityPuzzle open(Intent intent) {
        return Robolectric.buildActivity(ActivityPuzzle.class, intent).setup().get();
    }

    static ActivityPuzzle open(int level) {
        // Only a level extra is set; the group extra stays absent.
        return open(new Intent(G.context, ActivityPuzzle.class).putExtra("level", level));
    }

    static String[] board(String name) throws Exception {
        Field field = ActivityPuzzle.class.getDeclaredField(name);
        field.setAccessible(true);
        // The array is cloned so the snapshot does not follow later swaps on the live board.
        return ((String[]) field.get(null)).clone();
    }

    static void idle() {
        // Advances one simulated second so callbacks a tap posts with a delay have run before the
        // next tap or check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(int index) {
        // Taps go to the slot's lockImage, the view whose drawable shows whether the cell is
        // selected, unlocked or locked.
        ActivityPuzzle.slots.get(index).lockImage.performClick();
        idle();
    }

    static void swap(int first, int second) {
        tap(first);
        tap(second);
    }

    static int drawableOf(int index) {
        // Identifies a cell's state by the resource its drawable was created from, such as
        // box_selected or box_lock.
        return shadowOf(ActivityPuzzle.slots.get(index).lockImage.getDrawable()).getCreatedFromResId();
    }

    // Two unlocked cells for which the test holds.
    static int[] pair(BiPredicate<Integer, Integer> test) {
        // Tries ordered pairs in unlockedIndexes order, so (a, b) and (b, a) are tested separately
        // and the first match wins.
        for (int a : ActivityPuzzle.unlockedIndexes) {
            for (int b : ActivityPuzzle.unlockedIndexes) {
                if (a != b && test.test(a, b)) {
                    return new int[] { a, b };
                }
            }
        }
        throw new AssertionError("no such pair");
    }

    // Swaps a right letter into place until the puzzle is solved.
    static void solve() throws Exception {
        // Each chosen pair puts into a the letter it needs, which locks that cell. The unlocked
        // list therefore shrinks every round and the loop ends. As swapRules shows, such a swap
        // pays 2 rather than costing coins.
        while (!ActivityPuzzle.unlockedIndexes.isEmpty()) {
            String[] board = board("currentBoard");
            String[] solution = board("solution");
            // Cell b already holds the letter cell a needs.
            int[] cells = pair((a, b) -> board[b].equals(solution[a]));
            swap(cells[0], cells[1]);
        }
    }

    static View viewOf(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void swapRules() throws Exception {
        open(2);
        String[] board = board("currentBoard");
        String[] solution = board("solution");
        // Tapping the same cell twice selects it and then clears the selection.
        int first = ActivityPuzzle.unlockedIndexes.get(0);
        tap(first);
        assertEquals(R.drawable.box_selected, drawableOf(first));
        tap(first);
        assertEquals(R.drawable.box_unlock, drawableOf(first));
        assertEquals(-1, ActivityPuzzle.selectedIndex);

        // a swap that places no letter costs 5
        int coins = G.getCoins();
        // A miss: the two letters differ and neither lands on its solution cell, so nothing locks.
        int[] miss = pair((a, b) -> !board[a].equals(board[b]) && !board[a].equals(solution[b]) && !board[b].equals(solution[a]));
        swap(miss[0], miss[1]);
        assertEquals(board[miss[0]], board("currentBoard")[miss[1]]);
        assertEquals(coins - 5, G.getCoins());
        assertEquals("" + G.getCoins(), ActivityPuzzle.coinText.getText().toString());

        // a swap that places a letter locks it and pays 2
        String[] swapped = board("currentBoard");
        int[] hit = pair((a, b) -> swapped[b].equals(solution[a]));
        // Tapped in the order hit[1], hit[0], the needed letter moves into hit[0]. Starting from
        // 100 coins, the balance would end at 100 - 5 + 2 = 97.
        swap(hit[1], hit[0]);
        int cell = hit[0];
        assertEquals(solution[cell], ActivityPuzzle.slots.get(cell).label.getText().toString());
        assertEquals(R.drawable.box_lock, drawableOf(cell));
        // A placed cell leaves unlockedIndexes, and a further tap leaves it locked instead of
        // selecting it.
        assertEquals(-1, ActivityPuzzle.indexOfUnlocked(cell));
        assertEquals(coins - 5 + 2, G.getCoins());
        tap(cell);
        assertEquals(R.drawable.box_lock, drawableOf(cell));

        // with no coins a tap opens the buy dialog
        G.setCoins(0);
        // With a zero balance the tap opens the buy dialog, recognised by its imgBuyCoin1 view.
        tap(ActivityPuzzle.unlockedIndexes.get(0));
        assertNotNull(viewOf(ShadowDialog.getLatestDialog(), R.id.imgBuyCoin1));
    }

    @Test
    public void winningOpensTheNextLevelAndIsSaved() throws Exception {
        ActivityPuzzle puzzle = open(1);
        solve();
        // Solving shows the win dialog and raises the saved level from 1 to 2 before the
        // next-level button is pressed.
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        assertEquals(2, G.getLevel());
        viewOf(win, R.id.llNextLevel).performClick();
        Intent next = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("level", 0));
        assertTrue(puzzle.isFinishing());

        open(1);
        // Reopening a solved level shows the solution with no unlocked cells, and its row holds
        // issolved = 1.
        assertArrayEquals(board("solution"), board("currentBoard"));
        assertTrue(ActivityPuzzle.unlockedIndexes.isEmpty());
        Cursor cursor = G.database.query("puzzle", " id='1' ");
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("issolved")));
        cursor.close();
    }

    @Test
    public void lastLevelSaysSo() throws Exception {
        open(90);
        solve();
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(G.context.getString(R.string.wellAll), ((TextView) viewOf(win, R.id.txtWinMessage)).getText().toString());
        // Level 90 is the last, so the win dialog shows the wellAll text and hides the next-level
        // button.
        assertEquals(View.INVISIBLE, viewOf(win, R.id.llNextLevel).getVisibility());
    }

    @Test
    public void boardIsShuffledOnceAndRestored() throws Exception {
        open(4);
        int a = ActivityPuzzle.unlockedIndexes.get(0);
        int b = ActivityPuzzle.unlockedIndexes.get(1);
        swap(a, b);
        String[] saved = board("currentBoard");
        ActivityPuzzle puzzle = open(4);
        // Reopening gives the saved board, swap included, instead of a new shuffle. Each
        // one-character entry must appear on its slot's label; other entries are not compared.
        assertArrayEquals(saved, board("currentBoard"));
        for (int i = 0; i < saved.length; i++) {
            if (saved[i].length() == 1) {
                assertEquals(saved[i], ActivityPuzzle.slots.get(i).label.getText().toString());
            }
        }
        // Opened without a group extra, back leads to the home page; LevelsTest passes a group and
        // lands on ActivityLevels.
        puzzle.onBackPressed();
        assertEquals(ActivityHomePage.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpMenu() throws Exception {
        ActivityPuzzle puzzle = open(1);
        String[] solution = board("solution");
        puzzle.findViewById(R.id.imgHelp).performClick();
        // With no cell selected, this help only asks for a selection through a toast.
        clickItem(R.string.selected_help);
        assertEquals(G.context.getString(R.string.selectPosForHelp), ShadowToast.getTextOfLatestToast());

        int cell = ActivityPuzzle.unlockedIndexes.get(0);
        tap(cell);
        puzzle.findViewById(R.id.imgHelp).performClick();
        clickItem(R.string.selected_help);
        idle();
        // Once a cell is selected, the same help writes its solution letter and locks it.
        assertEquals(solution[cell], board("currentBoard")[cell]);
        assertEquals(R.drawable.box_lock, drawableOf(cell));

        // the store app is missing: its install dialog
        puzzle.findViewById(R.id.imgHelp).performClick();
        // While com.farsitel.bazaar is not installed, the rating help opens the install dialog.
        clickItem(R.string.rating_help);
        assertNotNull(viewOf(ShadowDialog.getLatestDialog(), R.id.txtBazaarDlDec));

        // with it: the comment dialog sends to its rating page, and the return pays 40 once
        shadowOf(G.context.getPackageManager()).installPackage(packageInfo("com.farsitel.bazaar"));
        puzzle.findViewById(R.id.imgHelp).performClick();
        clickItem(R.string.rating_help);
        viewOf(ShadowDialog.getLatestDialog(), R.id.btnGoToBazar).performClick();
        Intent store = shadowOf(puzzle).getNextStartedActivity();
        assertEquals("bazaar://details?id=com.obvaria.hesam.jadval", store.getDataString());
        int coins = G.getCoins();
        // Two resumes after the rating page pay 40 only once.
        puzzle.onResume();
        puzzle.onResume();
        assertEquals(coins + 40, G.getCoins());

        // too few coins to solve: the buy dialog; enough: 60 taken and solved
        G.setCoins(59);
        puzzle.findViewById(R.id.imgHelp).performClick();
        clickItem(R.string.complete_help);
        assertNotNull(viewOf(ShadowDialog.getLatestDialog(), R.id.imgBuyCoin1));
        G.setCoins(70);
        puzzle.findViewById(R.id.imgHelp).performClick();
        clickItem(R.string.complete_help);
        assertEquals(10, G.getCoins());
        assertNotNull(viewOf(ShadowDialog.getLatestDialog(), R.id.llNextLevel));
    }

    static android.content.pm.PackageInfo packageInfo(String name) {
        // Only packageName is filled in, and that is all installPackage is given.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }

    static void clickItem(int title) {
        // The help menu is a PopupWindow, taken as the latest one the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Every child of the popup's content view is cast to TextView and matched against the
            // string resource. The click must also dismiss the popup, and a title with no match
            // fails the test.
            if (((TextView) items.getChildAt(i)).getText().toString().equals(G.context.getString(title))) {
                items.getChildAt(i).performClick();
                assertFalse(popup.isShowing());
                return;
            }
        }
        throw new AssertionError("no item " + G.context.getString(title));
    }

    @Test
    public void firstHelpOverlayAndOneTimeReward() {
        ActivityPuzzle puzzle = open(1);
        View help = puzzle.findViewById(R.id.LLHelp);
        assertEquals(View.VISIBLE, help.getVisibility());
        // Dismissing the overlay is remembered: the next open keeps it hidden and pays nothing.
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());
        int coins = G.getCoins();
        assertEquals(View.GONE, open(1).findViewById(R.id.LLHelp).getVisibility());
        assertEquals(coins, G.getCoins());

        // a player who dismissed the help before the reward existed gets 40 once
        G.preferences.edit().remove("rewardState").commit();
        // With rewardState removed, opening pays 40 and shows the updateCoin toast; the following
        // open adds nothing.
        open(1);
        assertEquals(coins + 40, G.getCoins());
        assertEquals(G.context.getString(R.string.updateCoin), ShadowToast.getTextOfLatestToast());
        open(1);
        assertEquals(coins + 40, G.getCoins());
    }

    @Test
    public void reversePuzzleShowsItsNotice() {
        ActivityPuzzle puzzle = open(3);
        // Level 3 opens with its reverse notice; llisReverseOk closes it, and imgReverse brings it
        // back.
        Dialog notice = ShadowDialog.getLatestDialog();
        viewOf(notice, R.id.llisReverseOk).performClick();
        assertFalse(notice.isShowing());
        View reverse = puzzle.findViewById(R.id.imgReverse);
        assertEquals(View.VISIBLE, reverse.getVisibility());
        reverse.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(viewOf(ShadowDialog.getLatestDialog(), R.id.llisReverseOk));
        // On level 1 the reverse button is invisible.
        assertEquals(View.INVISIBLE, open(1).findViewById(R.id.imgReverse).getVisibility());
    }

    @Test
    public void coinBarPackStopsAtTheSignatureCheck() {
        ActivityPuzzle puzzle = open(1);
        puzzle.findViewById(R.id.coinl).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // Buying the second pack from the coin bar ends with the checkSignatureError toast, no
        // started activity and a closed buy dialog.
        viewOf(buy, R.id.imgBuyCoin2).performClick();
        idle();
        assertEquals(G.context.getString(R.string.checkSignatureError), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(puzzle).getNextStartedActivity());
        assertFalse(buy.isShowing());
    }

    @Test
    public void pinchZoomsAndTapsStillReachTheirCell() {
        ActivityPuzzle puzzle = open(1);
        // The zoomable group sits three parents above the first table row.
        ZoomableViewGroup zoom = (ZoomableViewGroup) puzzle.findViewById(R.id.tableRow0).getParent().getParent().getParent();
        long time = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(event(time, MotionEvent.ACTION_DOWN, 100, 100));
        // Index 1 shifted into the action marks the second pointer, at (300, 300), as the one
        // going down.
        zoom.dispatchTouchEvent(event(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 300));
        // Each step moves both fingers 20 px outward, so after step 5 they are at (0, 0) and (400,
        // 400). Their distance doubles from about 283 to about 566, and the check only needs a
        // scale above 1.5.
        for (int step = 1; step <= 5; step++) {
            zoom.dispatchTouchEvent(event(time + step * 10, MotionEvent.ACTION_MOVE, 100 - step * 20, 100 - step * 20, 300 + step * 20, 300 + step * 20));
        }
        zoom.dispatchTouchEvent(event(time + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 400, 400));
        zoom.dispatchTouchEvent(event(time + 70, MotionEvent.ACTION_UP, 0, 0));
        assertTrue(zoom.scaleFactor > 1.5f);

        int cell = ActivityPuzzle.unlockedIndexes.get(0);
        View target = ActivityPuzzle.slots.get(cell).lockImage;
        int[] cellAt = new int[2];
        int[] zoomAt = new int[2];
        target.getLocationInWindow(cellAt);
        zoom.getLocationInWindow(zoomAt);
        // The cell centre in the group's unscaled coordinates is its window position minus the
        // group's, plus half its size.
        float[] point = { cellAt[0] - zoomAt[0] + target.getWidth() / 2f, cellAt[1] - zoomAt[1] + target.getHeight() / 2f };
        // Mapping through the group's matrix gives where the zoomed cell is drawn, and a tap there
        // must select that same cell.
        zoom.matrix.mapPoints(point);
        time = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(event(time, MotionEvent.ACTION_DOWN, point[0], point[1]));
        zoom.dispatchTouchEvent(event(time + 50, MotionEvent.ACTION_UP, point[0], point[1]));
        idle();
        assertEquals(cell, ActivityPuzzle.selectedIndex);
    }

    @Test
    public void boardScrollViewLaysOutBeforeItsContentIsAdded() {
        // Measured and laid out while empty, the scroll view must stay at scroll position 0 with
        // no child to align to.
        RightAlignedHorizontalScrollView scroll = new RightAlignedHorizontalScrollView(G.context);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 200, 100);
        assertEquals(0, scroll.getScrollX());
    }

    static MotionEvent event(long time, int action, float... xy) {
        // xy holds x, y pairs, one per pointer; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are both time. The remaining arguments give zero meta and button
        // state, precision 1 on both axes, device 0, and no edge flags, source or flags.
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
