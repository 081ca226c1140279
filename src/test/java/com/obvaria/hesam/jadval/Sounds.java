package com.obvaria.hesam.jadval;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part: Robolectric's MediaPlayer plays only sources it has media info for.
 */
final class Sounds {

    static void register() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
