/*
 * Callback that reports an outcome as a message and a boxed, so possibly null, success flag.
 */
package com.obvaria.util;

public interface ResultListener {

    void onResult(String message, Boolean success);
}
