/*
 * Flips the settings screen's sound flag between 1 and 0 and shows the matching volume icon;
 * nothing is saved until SaveSettingClickListener runs.
 */
package com.obvaria.hesam.jadval;

import android.view.View;

class SoundToggleClickListener implements View.OnClickListener {
    final ActivitySetting setting;

    SoundToggleClickListener(ActivitySetting activity) {
        this.setting = activity;
    }

    @Override
    public void onClick(View v) {
        int resId;
        // Any value other than 1 counts as off and becomes 1.
        if (this.setting.soundOn == 1) {
            this.setting.soundOn = 0;
            resId = G.context.getResources().getIdentifier("ico_volume_off", "drawable", G.context.getPackageName());
        } else {
            resId = G.context.getResources().getIdentifier("ico_volume_on", "drawable", G.context.getPackageName());
            this.setting.soundOn = 1;
        }
        this.setting.volumeIcon.setImageResource(resId);
    }
}
