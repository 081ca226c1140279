/*
 * Receives either the response body with true, or an error text with false, on the main thread.
 */
package com.obnoro.notificationads;

interface ResponseCallback {

    void onResult(String response, Boolean status);
}
