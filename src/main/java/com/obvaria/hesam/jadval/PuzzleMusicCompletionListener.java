/*
 * When puzzle sound finishes, this stops, resets and releases the shared static
 * ActivityPuzzle.soundPlayer and sets it to null. It ignores the player passed in, and exceptions
 * are printed and swallowed.
 */
package com.obvaria.hesam.jadval;

import android.media.MediaPlayer;

class PuzzleMusicCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        try {
            ActivityPuzzle.soundPlayer.stop();
            if (ActivityPuzzle.soundPlayer != null) {
                ActivityPuzzle.soundPlayer.reset();
                ActivityPuzzle.soundPlayer.release();
                ActivityPuzzle.soundPlayer = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }
}
