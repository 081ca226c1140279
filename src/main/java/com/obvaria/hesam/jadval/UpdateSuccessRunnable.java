/*
 * Shows the update-success toast on the home page that ran the PuzzleCopyThread. PuzzleCopyThread
 * runs it through runOnUiThread after a copy.
 */
package com.obvaria.hesam.jadval;

import android.widget.Toast;

class UpdateSuccessRunnable implements Runnable {

    final PuzzleCopyThread task;

    UpdateSuccessRunnable(final PuzzleCopyThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.page, G.context.getString(R.string.updatingSucess), Toast.LENGTH_LONG).show();
    }
}
