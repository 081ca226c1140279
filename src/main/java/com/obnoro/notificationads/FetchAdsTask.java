/*
 * Adapts the manager's fetchAdsFromServer to Runnable; the fetch runs on whichever thread runs
 * this task.
 */
package com.obnoro.notificationads;

class FetchAdsTask implements Runnable {

    final NotificationAdsManager manager;

    FetchAdsTask(NotificationAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.fetchAdsFromServer();
    }
}
