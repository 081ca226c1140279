/*
 * Builds the home menu, then compares the highest puzzle id in the player's database with the
 * highest in the update database. If the update holds a higher one, it shows a non-cancelable
 * horizontal progress dialog and starts PuzzleCopyThread from the player's last id. Button taps
 * play a click sound when volume is on and open the matching screen through G. Notification ads
 * are started every time this activity is created.
 */
package com.obvaria.hesam.jadval;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.obnoro.notificationads.NotificationAdsManager;

/**
 * Home page: start, level groups, settings and contact us. It copies in the puzzles that the
 * bundled archive holds past the player's database, and starts the notification ads.
 */
public class ActivityHomePage extends ActivityEnhanced implements View.OnClickListener {

    MediaPlayer    mediaPlayer = null;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        findViewById(R.id.imgStart).setOnClickListener(this);
        findViewById(R.id.imgLevels).setOnClickListener(this);
        findViewById(R.id.imgSetting).setOnClickListener(this);
        findViewById(R.id.imgContactUs).setOnClickListener(this);

        // Ordered by id descending, so the first row holds the highest id; an empty table leaves
        // lastId 0.
        Cursor last = G.database.query("puzzle", " id>'0' order by id DESC ");
        int lastId = last.moveToFirst() ? last.getInt(last.getColumnIndex("id")) : 0;
        last.close();
        G.updateDatabase.openDatabase(true);
        Cursor newer = G.updateDatabase.query("puzzle", " id>'0' order by id DESC ");
        // For example, lastId 168 with the update's top id 200 starts the copy; an equal or lower
        // top id shows no dialog.
        if (newer.moveToFirst() && newer.getInt(newer.getColumnIndex("id")) > lastId) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.updating));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
            new PuzzleCopyThread(this, lastId).start();
        }
        newer.close();

        new NotificationAdsManager(G.context, getPackageName(), R.drawable.icon).start();
    }

    @Override
    public void onClick(View view) {
        if (G.volume == 1) {
            if (mediaPlayer != null) {
                // The previous player is released before a new one is made, so quick repeated taps
                // do not pile up players.
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(G.context, R.raw.sound_insert);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        }
        if (view.getId() == R.id.imgStart) {
            Bundle extras = new Bundle();
            extras.putInt("level", G.getLastLevel());
            // false keeps the home page under the puzzle screen.
            G.openActivityWithExtras(ActivityPuzzle.class, extras, false);
        }
        else if (view.getId() == R.id.imgLevels) {
            Bundle extras = new Bundle();
            // Groups hold 84 levels each: level 84 gives group 0, and level 85 gives group 1.
            extras.putInt("group", (G.getLastLevel() - 1) / 84);
            G.openActivityWithExtras(ActivityLevels.class, extras, false);
        }
        else if (view.getId() == R.id.imgSetting) {
            G.openActivity(ActivitySetting.class, false);
        }
        else if (view.getId() == R.id.imgContactUs) {
            G.openActivity(ActivityConus.class, false);
        }
    }
}
