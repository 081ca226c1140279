/*
 * When home-page playback ends, this stops and releases the page's MediaPlayer and clears the
 * field, so a later playback needs a new player. Any exception is printed and swallowed.
 */
package com.obvaria.hesam.jadval;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final ActivityHomePage page;

    MediaCompletionListener(final ActivityHomePage page) {
        this.page = page;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        try {
            page.mediaPlayer.stop();
            if (page.mediaPlayer != null) {
                page.mediaPlayer.release();
                page.mediaPlayer = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }
}
