/*
 * Pages a group's levels twelve to a screen, inflating one grid page per position and filling its
 * twelve cells from the level list and the puzzle table. Each cell shows a numeric id computed
 * from the group and the page. It is drawn unlocked and made clickable when that id is solved or
 * equals G.getLastLevel(). Cells beyond the end of the list are hidden. A click goes to
 * LevelClickListener, which plays the insert sound through playInsertSound;
 * SoundCompletionListener releases that player afterwards.
 */
package com.obvaria.hesam.jadval;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LevelPagerAdapter extends PagerAdapter {
    /**
     * Reused for every page: instantiateItem clears and refills both lists, so they hold only the
     * cells of the most recently built page.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<RelativeLayout> cellLayouts = new ArrayList<>();
    /**
     * Only its size is read here, to count pages and decide which cells are shown.
     */
    public ArrayList<Integer> levels;
    int group;
    /**
     * Null when no sound is playing; replaced on each insert sound and cleared by
     * SoundCompletionListener when playback ends.
     */
    MediaPlayer player = null;

    public LevelPagerAdapter(ArrayList<Integer> levels, int group) {
        this.levels = levels;
        this.group = group;
    }

    /**
     * Reads the issolved column of the first matching row; returns 0 when query yields no cursor.
     */
    private int getSolvedStatus(int level) {
        int solved = 0;
        // The condition text carries its own ORDER BY, which query appends after WHERE.
        Cursor cursor = G.database.query("puzzle", " id='" + level + "'  order by id ASC  ");
        if (cursor != null) {
            cursor.moveToFirst();
            solved = cursor.getInt(cursor.getColumnIndex("issolved"));
            cursor.close();
        }
        return solved;
    }

    /**
     * Stops and releases any sound still playing before starting a new one, so one adapter holds
     * at most one player; nothing plays unless G.volume is 1.
     */
    final void playInsertSound() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
        if (G.volume == 1) {
            this.player = MediaPlayer.create(G.context, R.raw.sound_insert);
            this.player.start();
            this.player.setOnCompletionListener(new SoundCompletionListener(this));
        }
    }

    /**
     * Rounds up to whole pages of 12 and returns at least 1: 25 levels give ceil(25/12.0) = 3
     * pages, and an empty list still gives one page.
     */
    public int getCount() {
        int indexCount = (int) Math.ceil(this.levels.size() / 12.0d);
        return indexCount == 0 ? 1 : indexCount;
    }

    /**
     * Pages are matched by identity with the inflated view that instantiateItem returns.
     */
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    /**
     * Inflates a fresh page, gathers its twelve cell layouts and labels into the shared lists,
     * then sets text, background, listener or visibility for each slot.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View view = G.inflater.inflate(R.layout.adapter_level_page3, null);
        RelativeLayout cell1 = (RelativeLayout) view.findViewById(R.id.ib1);
        RelativeLayout cell2 = (RelativeLayout) view.findViewById(R.id.ib2);
        RelativeLayout cell3 = (RelativeLayout) view.findViewById(R.id.ib3);
        RelativeLayout cell4 = (RelativeLayout) view.findViewById(R.id.ib4);
        RelativeLayout cell5 = (RelativeLayout) view.findViewById(R.id.ib5);
        RelativeLayout cell6 = (RelativeLayout) view.findViewById(R.id.ib6);
        RelativeLayout cell7 = (RelativeLayout) view.findViewById(R.id.ib7);
        RelativeLayout cell8 = (RelativeLayout) view.findViewById(R.id.ib8);
        RelativeLayout cell9 = (RelativeLayout) view.findViewById(R.id.ib9);
        RelativeLayout cell10 = (RelativeLayout) view.findViewById(R.id.ib10);
        RelativeLayout cell11 = (RelativeLayout) view.findViewById(R.id.ib11);
        RelativeLayout cell12 = (RelativeLayout) view.findViewById(R.id.ib12);
        this.cellLayouts.clear();
        this.cellLayouts.add(cell1);
        this.cellLayouts.add(cell2);
        this.cellLayouts.add(cell3);
        this.cellLayouts.add(cell4);
        this.cellLayouts.add(cell5);
        this.cellLayouts.add(cell6);
        this.cellLayouts.add(cell7);
        this.cellLayouts.add(cell8);
        this.cellLayouts.add(cell9);
        this.cellLayouts.add(cell10);
        this.cellLayouts.add(cell11);
        this.cellLayouts.add(cell12);
        TextView label1 = (TextView) view.findViewById(R.id.txtib1);
        TextView label2 = (TextView) view.findViewById(R.id.txtib2);
        TextView label3 = (TextView) view.findViewById(R.id.txtib3);
        TextView label4 = (TextView) view.findViewById(R.id.txtib4);
        TextView label5 = (TextView) view.findViewById(R.id.txtib5);
        TextView label6 = (TextView) view.findViewById(R.id.txtib6);
        TextView label7 = (TextView) view.findViewById(R.id.txtib7);
        TextView label8 = (TextView) view.findViewById(R.id.txtib8);
        TextView label9 = (TextView) view.findViewById(R.id.txtib9);
        TextView label10 = (TextView) view.findViewById(R.id.txtib10);
        TextView label11 = (TextView) view.findViewById(R.id.txtib11);
        TextView label12 = (TextView) view.findViewById(R.id.txtib12);
        this.textViews.clear();
        this.textViews.add(label1);
        this.textViews.add(label2);
        this.textViews.add(label3);
        this.textViews.add(label4);
        this.textViews.add(label5);
        this.textViews.add(label6);
        this.textViews.add(label7);
        this.textViews.add(label8);
        this.textViews.add(label9);
        this.textViews.add(label10);
        this.textViews.add(label11);
        this.textViews.add(label12);
        // i runs from 1 to 12 and maps to list index i - 1; level is the 1-based position within
        // the group, so page 1 with i = 3 gives level 15.
        for (int i = 1; i < 13; i++) {
            int level = (position * 12) + i;
            // Groups are spaced 84 ids apart, so group 2 with level 15 gives id 183; the cell
            // shows this id rather than level.
            int levelId = (this.group * 84) + level;
            // With 25 levels, page 2 computes level 24 + i, so only i = 1 passes and the other
            // eleven cells are hidden.
            if (this.levels.size() >= level) {
                this.textViews.get(i - 1).setText("" + levelId);
                int solved = getSolvedStatus(levelId);
                // The level equal to G.getLastLevel() counts as open even when unsolved, so the
                // current level can be played; each visible cell costs one database query.
                if (solved == 1 || G.getLastLevel() == levelId) {
                    this.cellLayouts.get(i - 1).setBackgroundResource(R.drawable.level_unlocked);
                } else {
                    this.cellLayouts.get(i - 1).setBackgroundResource(R.drawable.level_locked);
                }
                // Locked cells get no listener on this freshly inflated page, so tapping them does
                // nothing.
                if (solved == 1 || G.getLastLevel() == levelId) {
                    this.cellLayouts.get(i - 1).setOnClickListener(new LevelClickListener(this, levelId));
                }
            } else {
                this.cellLayouts.get(i - 1).setVisibility(View.INVISIBLE);
            }
        }
        // The page is added to the container and then returned as the key object that destroyItem
        // and isViewFromObject receive.
        container.addView(view);
        return view;
    }

    /**
     * Removes the page view that instantiateItem returned as its key.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
