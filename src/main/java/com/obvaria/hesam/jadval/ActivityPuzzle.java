/*
 * Runs one puzzle screen. onCreate resets the static state, takes level and group from the intent
 * extras or G.getLevel(), and derives secretKey. loadPuzzle then reads the level's row, and
 * buildBoard decrypts the solution and the saved board and inflates one slot view per cell into
 * the table rows. A single-letter cell that differs from the solution becomes an unlocked slot.
 * Tapping two unlocked slots calls swapSlots, which swaps their strings in currentBoard, writes
 * the encrypted board back to the database and animates both labels. Most state is static so that
 * static entry points such as onSlotSelected and onPuzzleSolved can reach it, which is why
 * onCreate clears it before loadPuzzle runs.
 */
package com.obvaria.hesam.jadval;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.obvaria.util.Crypto;
import com.obvaria.util.Encoder;
import com.obvaria.util.IntentHelper;
import com.obvaria.util.Salt;

import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings({ "unused", "unchecked" })
public class ActivityPuzzle extends Activity {

    public static MotionEvent   touchEvent;
    // Id of the loaded puzzle. It is also the row id in the database queries and the input to the
    // group and page arithmetic.
    static int                  level;
    // Comes from the 'group' extra, or otherwise from level / 84.
    static int                  group;
    public static MyImageView   backgroundView = null;
    // Set in buildBoard, so every method that updates it assumes buildBoard has already run.
    static TextView             coinText;

    static MediaPlayer          soundPlayer    = null;
    static int                  selectedIndex  = -1; // first selected slot, -1 if none
    static int                  unlockedCount  = 0; // number of unlocked slots
    static int                  pendingSkuIndex    = 0;

    // The row read by loadPuzzleData. savePuzzleState keeps its encryptedBoard in step with the
    // database.
    private static PuzzleLevelInfo     puzzleData;
    // Cell strings in row-major order. One-character strings are letters, longer strings are clue
    // text, and '**' marks a hidden cell.
    private static String[]            currentBoard;
    // The decrypted solution split on '/', indexed the same way as currentBoard.
    private static String[]            solution;
    // One arrow code per cell. '0' means no arrow, and 'a-b' means two arrows.
    private static String[]            arrows;

    // Stays at 0 or 1 between taps. Reaching 2 triggers the swap and resets it to 0.
    private static int                 selectedCount  = 0;

    // One holder per cell, in the same order as currentBoard, so a list index is also a board
    // index.
    static ArrayList<CellViewHolder>   slots;
    // Board indexes of the letters that did not match the solution when buildBoard ran. Only these
    // cells respond to taps.
    static ArrayList<Integer>          unlockedIndexes;

    // Derived in onCreate. Every Crypto call in this class depends on it.
    private static String              secretKey      = null;

    // Returns a value in [min, max), and max must exceed min or nextInt throws. For min 0 and max
    // 3 the result is 0, 1 or 2.
    private int randomInt(int min, int max) {
        return new Random().nextInt(max - min) + min;
    }

    // Handles a tap on the slot with this view id. A tap is ignored unless the cell is in
    // unlockedIndexes; an unknown id gives -1, which buildBoard never adds. When G.getCoins() is
    // not above zero, the coin dialog opens instead. Trace: a tap on A with selectedCount 0 marks
    // A and sets selectedCount to 1. A tap on a different slot B raises it to 2, swaps B with A
    // and clears both fields. A second tap on A deselects it.
    public static void onSlotSelected(int slotId) {
        int slotIndex = indexOfSlotId(slotId);
        if (indexOfUnlocked(slotIndex) >= 0) {

            // check for enough coin then proceed.
            if (G.getCoins() > 0) {

                // already selected and clicked
                if (selectedIndex == slotIndex) {
                    playSound("removed");

                    // Deselecting clears both fields so that the next tap starts a new pair.
                    selectedCount = 0;
                    slots.get(slotIndex).lockImage.setImageResource(R.drawable.box_unlock);
                    selectedIndex = -1;
                }
                else {
                    playSound("insert");

                    // not selected yet
                    if (selectedCount == 0) {
                        slots.get(slotIndex).lockImage.setImageResource(R.drawable.box_selected);
                        selectedIndex = slotIndex;
                    }
                    // The cap keeps the count from going past 2.
                    if (selectedCount < 2) {
                        selectedCount++;
                    }
                    if (selectedCount == 2) { // RESET
                        slots.get(selectedIndex).lockImage.setImageResource(R.drawable.box_unlock);
                        slots.get(slotIndex).lockImage.setImageResource(R.drawable.box_unlock);

                        // swap the two selected slots
                        swapSlots(slotIndex, selectedIndex);

                        // Both fields are cleared after the swap so that the next tap begins a new
                        // pair.
                        selectedCount = 0;
                        selectedIndex = -1;
                    }
                }
            }
            else {
                showBuyCoinDialog();
            }
        }
    }

    // Sets img's drawable and a 30x30 FrameLayout gravity from an arrow code. A code not listed
    // here leaves img unchanged. arrowPadding is the paddingArrow dimension divided by the display
    // density, so a 20px dimension on a density of 2 gives a 10px margin. That margin is applied
    // at the top for some codes and at the bottom for '21'.
    private static void applyArrow(ImageView img, String arrowtype) {
        FrameLayout.LayoutParams paramGravity = new FrameLayout.LayoutParams(30, 30);
        float dimensionPixelSize = G.context.getResources().getDimension(R.dimen.paddingArrow);
        float arrowPadding = dimensionPixelSize / G.context.getResources().getDisplayMetrics().density;
        if (arrowtype.equals("32")) {
            img.setImageResource(R.drawable.bcl);
            paramGravity.gravity = Gravity.BOTTOM | Gravity.CENTER;
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("42")) {
            img.setImageResource(R.drawable.lbb);
            paramGravity.gravity = Gravity.BOTTOM | Gravity.LEFT;
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("52")) {
            img.setImageResource(R.drawable.lbb);
            paramGravity.gravity = Gravity.LEFT | Gravity.CENTER;
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("62")) {
            img.setImageResource(R.drawable.lbb);
            paramGravity.gravity = Gravity.TOP | Gravity.LEFT;
            paramGravity.setMargins(0, (int) arrowPadding, 0, 0);
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("22")) {
            img.setImageResource(R.drawable.rbb);
            paramGravity.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("12")) {
            img.setImageResource(R.drawable.rbb);
            paramGravity.gravity = Gravity.RIGHT | Gravity.CENTER;
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("02")) {
            img.setImageResource(R.drawable.rbb);
            paramGravity.gravity = Gravity.TOP | Gravity.RIGHT;
            paramGravity.setMargins(0, (int) arrowPadding, 0, 0);
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("21")) {
            img.setImageResource(R.drawable.rbl);
            paramGravity.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            paramGravity.setMargins(0, 0, 0, (int) arrowPadding);
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("11")) {
            img.setImageResource(R.drawable.rbl);
            paramGravity.gravity = Gravity.RIGHT | Gravity.CENTER;
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("01")) {
            img.setImageResource(R.drawable.rbl);
            paramGravity.gravity = Gravity.TOP | Gravity.RIGHT;
            paramGravity.setMargins(0, (int) arrowPadding, 0, 0);
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("71")) {
            img.setImageResource(R.drawable.tcb);
            paramGravity.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            img.setLayoutParams(paramGravity);
        }
        else if (arrowtype.equals("72")) {
            img.setImageResource(R.drawable.tcl);
            paramGravity.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            img.setLayoutParams(paramGravity);
        }
    }

    // Swaps the two strings in currentBoard and saves the board before any animation starts. Both
    // labels run the same hide animation. LevelTextAnimationListener receives the new texts and
    // the show animation, and LockAnimationListener is attached to show. Each label must be
    // non-null; buildBoard sets label to null only for clue cells.
    private static void swapSlots(int slotIndex, int firstSelectedIndex) {
        String first = currentBoard[slotIndex];
        String second = currentBoard[firstSelectedIndex];
        currentBoard[slotIndex] = second;
        currentBoard[firstSelectedIndex] = first;
        savePuzzleState();

        Animation hide = AnimationUtils.loadAnimation(G.context, R.anim.scale_fade_out);
        Animation show = AnimationUtils.loadAnimation(G.context, R.anim.scale_fade_in);

        hide.setAnimationListener(new LevelTextAnimationListener(slotIndex, second, firstSelectedIndex, first, show));
        show.setAnimationListener(new LockAnimationListener(first, firstSelectedIndex, second, slotIndex));
        slots.get(slotIndex).label.startAnimation(hide);
        slots.get(firstSelectedIndex).label.startAnimation(hide);

    }

    // Compares a cell string with the solution entry at the same index. index must lie within
    // solution.
    static boolean matchesSolution(String part, int index) {
        return solution[index].equals(part);
    }

    // Keeps multi-character entries such as clues and '**' at their positions. Each single-letter
    // position is filled with a letter drawn at random, without replacement, from the pool of all
    // single letters, so the same letters are used. Example: 'a/XY/b/c' keeps 'XY' at index 1 and
    // places a, b and c at indexes 0, 2 and 3 in some order.
    private String[] shuffleLetters(String solution) {
        ArrayList<String> originalLetters = new ArrayList<>();
        String[] shuffledLetters = new String[puzzleData.columns * puzzleData.rows];
        String[] solutionLetters = solution.split("/");

        for (int i = 0; i < solutionLetters.length; i++) {
            if (solutionLetters[i].length() == 1) {
                String letter = solutionLetters[i];
                originalLetters.add(letter);
            }
        }

        for (int i = 0; i < solutionLetters.length; i++) {
            if (solutionLetters[i].length() > 1) {
                shuffledLetters[i] = solutionLetters[i];
            }
            else {
                // The pool shrinks by one on each draw, so randomInt(0, size) always picks an
                // index that exists in the pool.
                int index = randomInt(0, originalLetters.size());
                String letter = originalLetters.get(index);
                shuffledLetters[i] = letter;
                originalLetters.remove(index);
            }
        }
        return shuffledLetters;
    }

    // The previous player is released first, so at most one exists. When G.volume is not 1,
    // nothing plays and soundPlayer stays null. tag must be one of the seven names below.
    static void playSound(String tag) {
        if (soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.reset();
            soundPlayer.release();
            soundPlayer = null;
        }
        if (G.volume == 1) {

            if (tag.equals("insert")) {
                soundPlayer = MediaPlayer.create(G.context, R.raw.sound_insert);
            }
            else if (tag.equals("removed")) {
                soundPlayer = MediaPlayer.create(G.context, R.raw.sound_remove);
            }
            else if (tag.equals("win")) {
                soundPlayer = MediaPlayer.create(G.context, R.raw.a01);
            }
            else if (tag.equals("pic")) {
                soundPlayer = MediaPlayer.create(G.context, R.raw.sound_pic);
            }
            else if (tag.equals("fail")) {
                soundPlayer = MediaPlayer.create(G.context, R.raw.fail);
            }
            else if (tag.equals("correct")) {
                soundPlayer = MediaPlayer.create(G.context, R.raw.sound_correct);
            }
            else if (tag.equals("purchase")) {
                soundPlayer = MediaPlayer.create(G.context, R.raw.sound_purchase);
            }
            soundPlayer.start();
            soundPlayer.setOnCompletionListener(new PuzzleMusicCompletionListener());
        }
    }

    // Searches slots linearly for a view id and returns the list index, which equals the board
    // index, or -1. Ids start at 1000, so id 1000 maps to index 0.
    private static int indexOfSlotId(int id) {
        int result = -1;
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).slotId == id) {
                result = i;
                break;
            }
        }
        return result;
    }

    // Returns the position within unlockedIndexes, not the board index, or -1; callers only test
    // for >= 0. The == compares a boxed Integer with an int, which unboxes it, so the values are
    // compared numerically.
    static int indexOfUnlocked(int itemIndex) {
        int returnValue = -1;
        for (int index = 0; index < unlockedIndexes.size(); index++) {
            if (unlockedIndexes.get(index) == itemIndex) {
                returnValue = index;
                break;
            }
        }
        return returnValue;
    }

    // Puts the correct letter into cell itemIndex. It finds the first unlocked cell whose string
    // equals solution[itemIndex] and swaps that cell with itemIndex. Any pending selection is
    // cleared first so that a half-made pair does not survive. Example: if solution[4] is 'b' and
    // 'b' sits at unlocked index 7, cells 7 and 4 swap.
    final void swapToSolution(int itemIndex) {
        selectedIndex = -1;
        selectedCount = 0;
        String correctResult = solution[itemIndex];
        int i;
        for (i = 0; i < currentBoard.length; i++) {
            if (correctResult.equals(currentBoard[i]) && indexOfUnlocked(i) >= 0) {
                break;
            }
        }
        // no unlocked slot holds the letter: fall back to the first slot
        if (i >= currentBoard.length) {
            i = 0;
        }
        swapSlots(i, itemIndex);
    }

    // Shows a dialog that cannot be cancelled and whose description is the given string resource
    // id. It is 20px narrower than the display and has one button wired to
    // InstallCafebazaarClickListener and one that only dismisses it.
    static void showBazaarDialog(int id) {
        final Dialog dialog = new Dialog(G.currentActivity);
        View view = G.inflater.inflate(R.layout.dialog_install_bazaar, null);
        ((TextView) view.findViewById(R.id.txtBazaarDlDec)).setText(id);
        view.findViewById(R.id.btnGoToBazar).setOnClickListener(new InstallCafebazaarClickListener(dialog));
        view.findViewById(R.id.btnDontAccept).setOnClickListener(new SimpleDismissClickListener(dialog));
        // requestFeature must run before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        int width = G.currentActivity.getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setLayout(width - 20, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    // Loads the row, builds the board, and then records the intent's 'puzzleid' extra (-1 if
    // absent) under 'lastPuz'. When G.isFirstHelp is false and G.getRewardState() is 'NBT', it
    // adds 40 through G.setCoins and sets the state to 'YMS', so that branch runs once. Otherwise
    // it only sets 'YMS'. buildBoard must run before the coinText updates because it assigns
    // coinText.
    private void loadPuzzle() {
        loadPuzzleData();
        buildBoard();

        SharedPreferences.Editor prefEditor = getSharedPreferences("lastPuz", Context.MODE_PRIVATE).edit();
        prefEditor.putInt("lastPuz", getIntent().getIntExtra("puzzleid", -1));
        // commit writes the change synchronously before the method continues.
        prefEditor.commit();

        if (!G.isFirstHelp && G.getRewardState().equals("NBT")) {
            G.setCoins(G.getCoins() + 40);
            G.setRewardState("YMS");
            coinText.setText("" + G.getCoins());
            G.showMessage(this, G.context.getString(R.string.updateCoin));
            Animation show = AnimationUtils.loadAnimation(G.context, R.anim.scale_fade_in_coin);
            coinText.startAnimation(show);
            playSound("pic");
        }
        else {
            G.setRewardState("YMS");
        }
    }

    // Reads the row whose id equals level. buildBoard uses columns, from "cols", as the number of
    // cells per table row. content holds the encrypted solution, and current holds the encrypted
    // saved board, which is null until the first save.
    private void loadPuzzleData() {
        puzzleData = new PuzzleLevelInfo();

        Cursor levelCursor = G.database.query("puzzle", " id='" + level + "'  order by id ASC  ");

        if (levelCursor != null) {
            levelCursor.moveToFirst();
            try {
                //                /id/issolved/rows/cols/isreverse/arrow/content/current
                puzzleData.id = levelCursor.getInt(levelCursor.getColumnIndex("id"));
                puzzleData.solved = levelCursor.getInt(levelCursor.getColumnIndex("issolved"));
                puzzleData.columns = levelCursor.getInt(levelCursor.getColumnIndex("cols"));
                puzzleData.rows = levelCursor.getInt(levelCursor.getColumnIndex("rows"));
                puzzleData.isReverse = levelCursor.getInt(levelCursor.getColumnIndex("isreverse"));
                puzzleData.arrows = levelCursor.getString(levelCursor.getColumnIndex("arrow"));
                puzzleData.encryptedSolution = levelCursor.getString(levelCursor.getColumnIndex("content"));
                puzzleData.encryptedBoard = levelCursor.getString(levelCursor.getColumnIndex("current"));
            }
            catch (Exception e) {
            }
            levelCursor.close();
        }

    }

    private TextView levelText;

    // Binds the header views and their listeners, decrypts the solution and the board, and
    // inflates one slot per cell into tableRow0, tableRow1 and so on. A letter cell that already
    // matches the solution gets the lock frame and is kept out of unlockedIndexes, so it can no
    // longer be moved.
    private void buildBoard() {

        coinText = (TextView) findViewById(R.id.cointv);
        coinText.setText("" + G.getCoins());
        levelText = (TextView) findViewById(R.id.txtLevel);
        levelText.setText("" + level);
        // The reverse icon appears only for reversed puzzles, and those puzzles also get the
        // reverse dialog at the end.
        if (puzzleData.isReverse == 1) {
            findViewById(R.id.imgReverse).setVisibility(View.VISIBLE);
            findViewById(R.id.imgReverse).setOnClickListener(new CorrectAnswerClickListener(this));
        }
        findViewById(R.id.imgHelp).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.coinl).setOnClickListener(new PurchaseClickListener(this));

        int puzzleSize = puzzleData.rows * puzzleData.columns;
        arrows = puzzleData.arrows.split("/");
        String decryptedSolution = null;
        try {
            decryptedSolution = Crypto.decrypt(secretKey, puzzleData.encryptedSolution);
        }
        catch (Exception e) {
        }
        solution = decryptedSolution.split("/");

        if (puzzleData.encryptedBoard == null && puzzleData.solved == 0) { // Do shuffling only once
            currentBoard = shuffleLetters(decryptedSolution);
            savePuzzleState();
        }
        else { // The puzzle was loaded before
            String savedBoard = null;
            try {
                savedBoard = Crypto.decrypt(secretKey, puzzleData.encryptedBoard);
            }
            catch (Exception e) {
            }
            // A saved board, or a solved puzzle, is decrypted rather than reshuffled, so progress
            // survives a restart.
            currentBoard = savedBoard.split("/");
        }

        // tableRow counts rows. slotID gives each slot frame a view id starting at 1000, which
        // indexOfSlotId maps back to an index.
        int tableRow = 0;
        int slotID = 1000;
        LayoutParams lp = new LayoutParams(90, 90);
        lp.gravity = Gravity.CENTER;
        for (int index = 0; index < puzzleSize; index++) {

            // Row ids are looked up by name, so the layout needs a tableRowN for every row the
            // puzzle uses.
            int tableRowId = getResources().getIdentifier("tableRow" + tableRow, "id", G.context.getPackageName());

            LayoutInflater myInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewItem = myInflater.inflate(R.layout.slot, null);

            FrameLayout myslot = (FrameLayout) viewItem.findViewById(R.id.slot);
            MyImageView myImageView = (MyImageView) viewItem.findViewById(R.id.background);
            ImageView img1 = (ImageView) viewItem.findViewById(R.id.imgArrow1);
            ImageView img2 = (ImageView) viewItem.findViewById(R.id.imgArrow2);
            LinearLayout myLayout = (LinearLayout) viewItem.findViewById(R.id.LLQuiz);
            TextView textView1 = (TextView) viewItem.findViewById(R.id.txtQuiz1);
            TextView textView2 = (TextView) viewItem.findViewById(R.id.txtQuiz2);
            View vW1 = viewItem.findViewById(R.id.vW1);
            TextView txtAnswer = (TextView) viewItem.findViewById(R.id.txtAns);

            myslot.setId(slotID);
            // A '**' cell is invisible but still takes a place in its row and in slots.
            if (currentBoard[index].equals("**")) {
                myslot.setVisibility(View.INVISIBLE);
            }
            else {
                // '0' means no arrow. A code containing '-' gives two arrows, one for each image
                // view.
                if (!arrows[index].equals("0")) {
                    if (arrows[index].contains("-")) {
                        String[] multiArrows = arrows[index].split("-");
                        applyArrow(img1, multiArrows[0]);
                        applyArrow(img2, multiArrows[1]);
                    }
                    else {
                        applyArrow(img1, arrows[index]);
                        img2.setVisibility(View.GONE);
                    }
                }
                else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                }

                // A string longer than one character is a clue: the answer text is hidden and
                // label is set to null.
                if (currentBoard[index].length() != 1) {
                    txtAnswer.setVisibility(View.GONE);
                    txtAnswer = null;

                    // A clue of the form 'x-y' shows two texts separated by the divider view; any
                    // other clue uses a single text at size 18.
                    if (currentBoard[index].contains("-")) {
                        String[] multiQuiz = currentBoard[index].split("-");
                        textView1.setText(multiQuiz[0]);
                        textView2.setText(multiQuiz[1]);
                    }
                    else {
                        textView1.setText(currentBoard[index]);
                        textView1.setTextSize(18);
                        textView2.setVisibility(View.GONE);
                        vW1.setVisibility(View.GONE);
                    }

                    myImageView.setImageResource(R.drawable.box_quiz);
                }
                else {
                    myLayout.setVisibility(View.GONE);
                    txtAnswer.setText(currentBoard[index]);

                    if (!matchesSolution(currentBoard[index], index)) {
                        unlockedCount++;
                        unlockedIndexes.add(index);
                        myImageView.setImageResource(R.drawable.box_unlock);
                    }
                    else
                        // is solved
                        myImageView.setImageResource(R.drawable.box_lock);
                }
            }

            // Every cell gets a holder, hidden cells included, so slots stays aligned with
            // currentBoard.
            CellViewHolder holder = new CellViewHolder();
            holder.slotId = slotID;
            holder.lockImage = myImageView;
            holder.frame = myslot;
            holder.label = txtAnswer;

            slots.add(holder);

            TableRow tb = (TableRow) findViewById(tableRowId);
            tb.addView(myslot);
            // Move to the next table row after every columns cells. With 6 columns, indexes 0-5 go
            // in tableRow0 and 6-11 in tableRow1.
            tableRow = ((index + 1) % puzzleData.columns == 0) ? tableRow + 1 : tableRow;
            slotID++;
        }

        // The reverse dialog is shown only after all slots are in place.
        if (puzzleData.isReverse == 1) {
            showReverseDialog();
        }
    }

    private static void savePuzzleState() {
        String boardCopy = "";
        for (int j = 0; j < currentBoard.length; j++) {
            boardCopy += currentBoard[j];
            if (j < currentBoard.length - 1) {
                boardCopy += "/";
            }
        }
        try {
            boardCopy = Crypto.encrypt(secretKey, boardCopy);
        }
        catch (Exception e) {
        }

        G.database.executeSql("UPDATE puzzle SET current ='" + boardCopy + "' WHERE id = '" + puzzleData.id + "'");
        puzzleData.encryptedBoard = boardCopy;
    }

    // Shows a cancelable dialog 10px narrower than the display. Its dismiss button uses
    // DismissDialogClickListener and its other button uses RatingDialogClickListener.
    final void showCommentDialog() {

        final Dialog dialog = new Dialog(this);
        View view = G.inflater.inflate(R.layout.dialog_send_comment, null);
        view.findViewById(R.id.btnDontAccept).setOnClickListener(new DismissDialogClickListener(this, dialog));
        view.findViewById(R.id.btnGoToBazar).setOnClickListener(new RatingDialogClickListener(this, dialog));

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        int width = G.currentActivity.getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setLayout(width - 10, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    // Sets issolved to 1 for this level, calls G.setLevel(level + 1), plays the win sound and
    // shows the win dialog. The largest id in the puzzle table marks the last level. When that id
    // equals level, the message becomes R.string.wellAll and the next-level control is hidden;
    // otherwise the control gets RestartLevelClickListener.
    static void onPuzzleSolved() {
        G.isFirstHelp = false;
        G.setLevel(level + 1);
        puzzleData.solved = 1;
        G.database.executeSql("UPDATE `puzzle` SET `issolved` ='1' WHERE  id = '" + level + "'");

        playSound("win");

        final Dialog dialog = new Dialog(G.currentActivity);
        View view = G.inflater.inflate(R.layout.dialog_win, null);
        LinearLayout myLinearLayout = ((LinearLayout) view.findViewById(R.id.llNextLevel));
        // Rows are ordered by id descending, so the first row holds the largest id.
        Cursor levelCursor = G.database.query("puzzle", " id>'0' order by id DESC ");
        levelCursor.moveToFirst();
        int finishedLevel = levelCursor.getInt(levelCursor.getColumnIndex("id"));
        levelCursor.close();
        if (finishedLevel == level)// if game is finished
        {
            TextView well_all = (TextView) view.findViewById(R.id.txtWinMessage);
            well_all.setText(R.string.wellAll);
            myLinearLayout.setVisibility(View.INVISIBLE);
        }
        else {
            myLinearLayout.setOnClickListener(new RestartLevelClickListener());
        }

        view.findViewById(R.id.llCloseDialog).setOnClickListener(new SimpleDismissClickListener(dialog));

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        int width = G.currentActivity.getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setLayout(width - 10, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    // Shown at the end of buildBoard for reversed puzzles. Its OK control uses
    // PuzzleDismissClickListener.
    final void showReverseDialog() {

        final Dialog dialog = new Dialog(this);
        View view = G.inflater.inflate(R.layout.dialog_isreverse, null);
        view.findViewById(R.id.llisReverseOk).setOnClickListener(new PuzzleDismissClickListener(this, dialog));

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        int width = G.currentActivity.getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setLayout(width - 20, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    // Clears any pending selection, lowers the count by 60 through G.setCoins, refreshes coinText
    // and solves the level outright through onPuzzleSolved.
    final void useSolveHint() {
        selectedIndex = -1;
        selectedCount = 0;
        G.setCoins(G.getCoins() - 60);
        coinText.setText("" + G.getCoins());
        onPuzzleSolved();
    }

    // Each of the four images gets a DialogPurchaseClickListener with its own index, from 0 to 3.
    static void showBuyCoinDialog() {

        final Dialog dialog = new Dialog(G.currentActivity);
        dialog.setCancelable(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_buy_coin);
        ImageView imgBuyCoin1 = (ImageView) dialog.findViewById(R.id.imgBuyCoin1);
        ImageView imgBuyCoin2 = (ImageView) dialog.findViewById(R.id.imgBuyCoin2);
        ImageView imgBuyCoin3 = (ImageView) dialog.findViewById(R.id.imgBuyCoin3);
        ImageView imgBuyCoin4 = (ImageView) dialog.findViewById(R.id.imgBuyCoin4);
        imgBuyCoin1.setOnClickListener(new DialogPurchaseClickListener(dialog, 0));
        imgBuyCoin2.setOnClickListener(new DialogPurchaseClickListener(dialog, 1));
        imgBuyCoin3.setOnClickListener(new DialogPurchaseClickListener(dialog, 2));
        imgBuyCoin4.setOnClickListener(new DialogPurchaseClickListener(dialog, 3));
        dialog.show();
    }

    // Applies enterAnim and exitAnim as the transition. They stay 0 until onBackPressed sets them,
    // and a pair of zeros means no custom animation.
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(enterAnim, exitAnim);
    }

    // Request code 2 refreshes and animates the coin text when the result carries resultForBack
    // set to true. Request code 5 posts a ConsumablePurchaseRunnable on G.handler after 200 ms.
    // Other codes do nothing.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            try {
                if (data != null && data.getBooleanExtra("resultForBack", false)) {
                    coinText.setText("" + G.getCoins());
                    Animation show = AnimationUtils.loadAnimation(G.context, R.anim.scale_fade_in_coin);
                    coinText.startAnimation(show);
                    playSound("pic");
                }
            }
            catch (Exception e) {
            }
        }
        else if (requestCode == 5) {
            G.handler.postDelayed(new ConsumablePurchaseRunnable(this), 200);
        }
    }

    static int enterAnim, exitAnim;

    // Returns to the level list when the screen was opened with a group, and to the home page
    // otherwise. page counts 12 levels per page inside a group of 84: level 100 in group 1 gives
    // ceil((100 - 84) / 12.0) = ceil(1.33) = 2.
    @Override
    public void onBackPressed() {
        enterAnim = R.anim.slide_in_right;
        exitAnim = R.anim.slide_out_left;
        if (fromGroup) {
            int page = (int) Math.ceil((level - (ActivityPuzzle.group * 84)) / 12.0);

            Bundle bu = new Bundle();
            bu.putInt("page", page);
            bu.putInt("group", group);
            G.openActivityWithExtras(ActivityLevels.class, bu, true);
        }
        else {
            G.openActivity(ActivityHomePage.class, true);
        }
    }

    // Set in onCreate when the extras exist. When there are no extras it keeps its previous static
    // value.
    static boolean fromGroup = false;

    // Static fields outlive the activity, so they are reset here before loadPuzzle fills them
    // again.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        G.currentActivity = this;
        selectedCount = 0;
        selectedIndex = -1;
        unlockedCount = 0;
        slots = new ArrayList<>();
        currentBoard = null;
        arrows = null;
        solution = null;
        unlockedIndexes = new ArrayList<Integer>();


        // level comes from the 'level' extra or from G.getLevel(). group comes from the 'group'
        // extra or from level / 84, so level 170 gives group 2.
        Bundle ex = getIntent().getExtras();
        if (ex != null) {
            if (ex.containsKey("level")) {
                ActivityPuzzle.level = ex.getInt("level");
            }
            else {
                ActivityPuzzle.level = G.getLevel();
            }

            if (ex.containsKey("group")) {
                fromGroup = true;
                ActivityPuzzle.group = ex.getInt("group");
            }
            else {
                fromGroup = false;
                ActivityPuzzle.group = ActivityPuzzle.level / 84;
            }
        }
        else {
            ActivityPuzzle.level = G.getLevel();
            ActivityPuzzle.group = ActivityPuzzle.level / 84;
        }

        // secretKey must be ready before loadPuzzle decrypts anything.
        secretKey = G.deriveKey(Salt.addSalt(Encoder.encode(Crypto.appendKeySalt(StringSuffixHelper.appendSuffix(IntentHelper.appendSecret(""))))));

        LinearLayout help = (LinearLayout) findViewById(R.id.LLHelp);
        // The help overlay stays until HideHelpClickListener handles a tap on it. G.isFirstHelp
        // also gates the bonus in loadPuzzle.
        G.isFirstHelp = G.preferences.getBoolean("isFirstHelp", true);

        if (G.isFirstHelp) {
            help.setVisibility(View.VISIBLE);

            help.setOnClickListener(new HideHelpClickListener(this, help));

        }
        else {
            help.setVisibility(View.GONE);
        }

        loadPuzzle();

    }

    // When the stored int under that key is 1, this adds 40 through G.setCoins, shows a message,
    // plays a sound and writes 2 to the 'config' preferences, so the bonus is granted once per 1
    // stored. coinText is already set because onCreate always runs first.
    @Override
    public void onResume() {
        G.currentActivity = this;
        super.onResume();

        int comment = G.preferences.getInt("96a9519ada889aewqzssSXaqfd", 0);
        if (comment == 1) {
            G.setCoins(G.getCoins() + 40);

            coinText.setText("" + G.getCoins());
            G.showMessage(this, G.context.getString(R.string.SendComment));

            playSound("pic");

            SharedPreferences prefsComment = G.context.getSharedPreferences("config", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsCommentEditor = prefsComment.edit();
            prefsCommentEditor.putInt("96a9519ada889aewqzssSXaqfd", 2);
            prefsCommentEditor.commit();
        }
    }
}
