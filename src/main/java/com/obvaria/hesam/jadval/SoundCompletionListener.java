/*
 * When a sound finishes, stops and releases the adapter's player and clears the field so the next
 * playInsertSound creates a fresh one. Any exception is printed and dropped.
 */
package com.obvaria.hesam.jadval;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelPagerAdapter adapter;

    SoundCompletionListener(LevelPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            this.adapter.player.stop();
            if (this.adapter.player != null) {
                this.adapter.player.release();
                this.adapter.player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
