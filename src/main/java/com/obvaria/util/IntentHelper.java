/*
 * The constructor stores its activity in a static field that openStore uses, so an IntentHelper
 * must be made before openStore is called. openStore sends an intent for a package's page to the
 * store app. appendSecret returns value with a fixed suffix.
 */
package com.obvaria.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store app's pages through the activity it was last made with.
 */
public class IntentHelper {

    private static Activity activity;

    public IntentHelper(Activity activity) {
        IntentHelper.activity = activity;
    }

    public static String appendSecret(String value) {
        return value + "jadval|";
    }

    // action "rating" opens the package's rating page; any other its details page.
    public static void openStore(String packageName, String action) {
        // "rating" picks ACTION_EDIT and any other action ACTION_VIEW, both on the same details
        // URI for the package.
        Intent intent = new Intent("rating".equals(action) ? Intent.ACTION_EDIT : Intent.ACTION_VIEW,
                Uri.parse("bazaar://details?id=" + packageName));
        // The intent is limited to the store app's package, so only that app can handle it.
        intent.setPackage("com.farsitel.bazaar");
        activity.startActivity(intent);
    }
}
