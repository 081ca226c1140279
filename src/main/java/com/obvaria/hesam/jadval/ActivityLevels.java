/*
 * Reads every puzzle id in ascending order, keeps those in this group's range and notes whether
 * any lie beyond it. It then sets the next and back arrows and the group number, and fills a pager
 * through LevelPagerAdapter. PageIndicatorChangeListener keeps the PageIndicator in step with the
 * pager, and the pager opens on the requested page.
 */
package com.obvaria.hesam.jadval;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One group of 84 levels in pages of 12, with the previous and next group.
 */
public class ActivityLevels extends ActivityEnhanced {

    int                group;
    ArrayList<Integer> levels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        group = getIntent().getIntExtra("group", 0);

        boolean hasNextGroup = false;
        Cursor cursor = G.database.query("puzzle", " id>'0' order by id ASC ");
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            // Group g holds ids g*84+1 to g*84+84. For group 1 that is 85 to 168, and any id above
            // 168 shows the next arrow.
            if (id > group * 84 + 84) {
                hasNextGroup = true;
            }
            else if (id > group * 84) {
                // Ids at or below group*84 belong to earlier groups and are skipped.
                levels.add(id);
            }
        }
        cursor.close();
        findViewById(R.id.imgNext).setVisibility(hasNextGroup ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.imgNext).setOnClickListener(new NextLevelClickListener(this));
        // The back arrow shows only after the first group.
        findViewById(R.id.imgBack).setVisibility(group > 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(new PreviousLevelClickListener(this));
        ((TextView) findViewById(R.id.txtGroup)).setText("" + (group + 1));

        LevelPagerAdapter adapter = new LevelPagerAdapter(levels, group);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        PageIndicator indicator = (PageIndicator) findViewById(R.id.indicator);
        // The indicator gets one dot for each page the adapter reports.
        indicator.setPageCount(adapter.getCount());
        pager.setOnPageChangeListener(new PageIndicatorChangeListener(this, indicator));
        // "page" counts from 1.
        pager.setCurrentItem(getIntent().getIntExtra("page", 1) - 1);
    }

    @Override
    public void onBackPressed() {
        // Back opens the home page and finishes this screen.
        G.openActivity(ActivityHomePage.class, true);
    }
}
