/*
 * Shows the settings screen with a volume icon that matches G.volume. The icon is wired to
 * SoundToggleClickListener and the save row to SaveSettingClickListener, and both listeners are
 * given this activity. Back always opens the home page.
 */
package com.obvaria.hesam.jadval;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

public class ActivitySetting extends ActivityEnhanced {

    /**
     * An editor on the 'config' preferences, opened once in onCreate.
     */
    private SharedPreferences.Editor prefsEditor;
    ImageView volumeIcon;
    /**
     * A copy of G.volume taken in onCreate, where 1 means on.
     */
    int soundOn;

    @Override
    public void onBackPressed() {
        G.openActivity(ActivityHomePage.class, true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);

        prefsEditor = G.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();

        soundOn = G.volume;
        volumeIcon = (ImageView)findViewById(R.id.imgVolume);
        // The icon reflects the current G.volume, with 1 meaning on. The resource is looked up by
        // name in the app's package.
        int drawableResourceID = (soundOn == 1)
                ? G.context.getResources().getIdentifier("ico_volume_on", "drawable", G.context.getPackageName())
                : G.context.getResources().getIdentifier("ico_volume_off", "drawable", G.context.getPackageName());

        volumeIcon.setImageResource(drawableResourceID);

        volumeIcon.setOnClickListener(new SoundToggleClickListener(this));
        findViewById(R.id.LLSaveSetting).setOnClickListener(new SaveSettingClickListener(this));
    }

}
