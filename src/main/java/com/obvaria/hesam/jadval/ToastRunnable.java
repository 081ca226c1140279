/*
 * When run, shows the stored message as a long toast on the application context.
 */
package com.obvaria.hesam.jadval;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final String message;

    ToastRunnable(String msg) {
        this.message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(G.context, this.message, Toast.LENGTH_LONG).show();
    }
}
