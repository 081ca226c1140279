package com.obvaria.hesam.jadval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingContactTest {

    @Before
    public void setUp() {
        Sounds.register();
    }

    static int icon(ActivitySetting setting) {
        return shadowOf(((ImageView) setting.findViewById(R.id.imgVolume)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void soundOffIsSavedAndFollowed() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertEquals(R.drawable.ico_volume_on, icon(setting));
        setting.findViewById(R.id.imgVolume).performClick();
        assertEquals(R.drawable.ico_volume_off, icon(setting));
        setting.findViewById(R.id.LLSaveSetting).performClick();
        assertEquals(G.context.getString(R.string.saveSettingDone), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityHomePage.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, G.volume);
        Cursor cursor = G.database.query("setting", " title='volume' ");
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(cursor.getColumnIndex("value")));
        cursor.close();

        PuzzleTest.open(1);
        PuzzleTest.tap(ActivityPuzzle.unlockedIndexes.get(0));
        assertNull(ActivityPuzzle.soundPlayer);
        G.volume = 1;
        ActivityPuzzle.slots.get(ActivityPuzzle.unlockedIndexes.get(0)).lockImage.performClick();
        assertNotNull(ActivityPuzzle.soundPlayer);
        assertEquals(R.drawable.ico_volume_on, icon(Robolectric.buildActivity(ActivitySetting.class).setup().get()));
    }

    @Test
    public void contactSendsAnEmail() {
        ActivityConus conus = Robolectric.buildActivity(ActivityConus.class).setup().get();
        ((EditText) conus.findViewById(R.id.contactus_et_subject)).setText("Level 7");
        ((EditText) conus.findViewById(R.id.contactus_et_message)).setText("Too hard");
        conus.findViewById(R.id.contactus_ersal).performClick();
        Intent email = shadowOf(conus).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("Level 7", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Too hard\n\n send from: com.obvaria.hesam.jadval- version: 1.0", email.getStringExtra(Intent.EXTRA_TEXT));
        conus.onBackPressed();
        assertEquals(ActivityHomePage.class.getName(), shadowOf(conus).getNextStartedActivity().getComponent().getClassName());
    }
}
