/*
 * Shows the splash screen: the logo plays the flyin animation, and after 5000 ms G.handler runs
 * OpenHomePageRunnable with this activity.
 */
package com.obvaria.hesam.jadval;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class ActivityStartup extends Activity {

    ImageView logoView;
    Animation flyInAnimation;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_startup);
        logoView = (ImageView) findViewById(R.id.imgLogo);
        flyInAnimation = AnimationUtils.loadAnimation(G.context, R.anim.flyin);
        logoView.startAnimation(flyInAnimation);
        // The delay counts from onCreate, independent of when the animation ends.
        G.handler.postDelayed(new OpenHomePageRunnable(this), 5000);

    }

}
