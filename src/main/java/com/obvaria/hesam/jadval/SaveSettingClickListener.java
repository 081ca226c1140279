/*
 * Writes the chosen sound state to the volume row of the setting table and to G.volume, confirms
 * with a toast, and opens the home page.
 */
package com.obvaria.hesam.jadval;

import android.view.View;
import android.widget.Toast;

class SaveSettingClickListener implements View.OnClickListener {
    final ActivitySetting setting;

    SaveSettingClickListener(ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        // After any toggle, soundOn holds 0 or 1.
        G.database.executeSql("Update setting Set value='" + this.setting.soundOn + "' Where title='volume'");
        G.volume = this.setting.soundOn;
        Toast.makeText(G.currentActivity, R.string.saveSettingDone, Toast.LENGTH_LONG).show();
        G.openActivity(ActivityHomePage.class, true);
    }
}
