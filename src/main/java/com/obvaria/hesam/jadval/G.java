/*
 * The Application subclass. Its onCreate fills the static fields the screens use: app context, a
 * main-thread handler, the inflater and the "config" preferences. It also sets up the level
 * database and an update database of the same name in an "update" subfolder, and reads the volume
 * from the setting table. Coins, level and reward state live in preferences, and each setter saves
 * with commit, which blocks until written. Nothing may use these statics before the application's
 * onCreate has run.
 */
package com.obvaria.hesam.jadval;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;

import java.io.File;
import java.security.MessageDigest;

/**
 * The application: shared state and helpers that every screen reads.
 */
public class G extends Application {

    public static Context         context;
    public static Handler         handler;
    public static LayoutInflater  inflater;
    /**
     * Set by ActivityEnhanced on create and resume; openActivity starts new screens from it and
     * may finish it.
     */
    public static Activity        currentActivity;
    public static SharedPreferences preferences;
    /**
     * Read once at startup; defaults to true when never saved.
     */
    public static boolean         isFirstHelp;
    public static DatabaseHelper  database;
    public static ResetDatabaseHelper updateDatabase;
    // The sound setting: 1 on, 0 off.
    public static int             volume;

    // The release signing certificate's SHA-256 (lowercase hex) goes here. That certificate is
    // not part of this source, so no build made from it passes the check.
    private static final String   RELEASE_CERTIFICATE = "release-certificate-sha256";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        isFirstHelp = preferences.getBoolean("isFirstHelp", true);

        // getParent drops the file name without a trailing separator, so one is added before names
        // are joined.
        String databasePath = getDatabasePath("levels.sqlite").getParent() + "/";
        // The update folder is made before updateDatabase points into it.
        new File(databasePath + "update/").mkdirs();
        database = new DatabaseHelper();
        database.setDatabaseName("levels.sqlite");
        database.setDatabasePath(databasePath);
        // Only the main database is opened here; ActivityHomePage opens updateDatabase.
        database.openDatabase(true);

        updateDatabase = new ResetDatabaseHelper();
        updateDatabase.setDatabaseName("levels.sqlite");
        updateDatabase.setDatabasePath(databasePath + "update/");

        Cursor cursor = database.query("setting", " title='volume' ");
        // The row titled volume in the setting table gives the starting sound setting.
        cursor.moveToFirst();
        volume = cursor.getInt(cursor.getColumnIndex("value"));
        cursor.close();
    }

    public static int getCoins() {
        // A player with no saved coins starts with 100.
        return preferences.getInt("coins", 100);
    }

    public static void setCoins(int coins) {
        preferences.edit().putInt("coins", coins).commit();
    }

    public static int getLevel() {
        // Defaults to level 1.
        return preferences.getInt("level", 1);
    }

    public static void setLevel(int level) {
        preferences.edit().putInt("level", level).commit();
    }

    // The level the player has reached: the lowest unsolved puzzle, or the last one when all are
    // solved.
    public static int getLastLevel() {
        // For example, with puzzles 1 to 3 solved and 4 unsolved this returns 4; when all are
        // solved it returns the highest id.
        Cursor cursor = database.query("puzzle", " issolved='0' order by id ASC ");
        if (!cursor.moveToFirst()) {
            cursor.close();
            cursor = database.query("puzzle", " id>'0' order by id DESC ");
            cursor.moveToFirst();
        }
        int level = cursor.getInt(cursor.getColumnIndex("id"));
        cursor.close();
        return level;
    }

    public static String getRewardState() {
        // This value is returned while no reward state has been saved.
        return preferences.getString("rewardState", "NBT");
    }

    public static void setRewardState(String state) {
        preferences.edit().putString("rewardState", state).commit();
    }

    // The AES key that Crypto uses, as Base64: the first 16 bytes of the value's SHA-256.
    public static String deriveKey(String value) {
        try {
            // SHA-256 yields 32 bytes; only the first 16 are encoded, giving a 128-bit AES key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"));
            return Base64.encodeToString(digest, 0, 16, Base64.NO_WRAP);
        }
        catch (Exception e) {
            // Every Java platform must support SHA-256 and UTF-8, so the checked exceptions are
            // rethrown as unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static void showMessage(Activity activity, String message) {
        // The toast is made on the activity's UI thread, so this may be called from any thread.
        activity.runOnUiThread(new ToastRunnable(message));
    }

    public static void openActivity(Class<?> target, Boolean finishCurrent) {
        // Passes an empty Bundle, so the target gets no extras.
        openActivityWithExtras(target, new Bundle(), finishCurrent);
    }

    public static void openActivityWithExtras(Class<?> target, Bundle extras, Boolean finishCurrent) {
        // The intent is built from currentActivity, so it must be set before any screen is opened.
        Intent intent = new Intent(currentActivity, target);
        intent.putExtras(extras);
        currentActivity.startActivity(intent);
        if (finishCurrent) {
            // Finished after the start, so the new screen takes its place.
            currentActivity.finish();
        }
    }

    // True only when the app is signed with the release certificate.
    @SuppressWarnings("deprecation")
    public static boolean isSignatureValid() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return false;
            }
            for (Signature signature : signatures) {
                // Each signing certificate is hashed and written as lowercase hex with two digits
                // per byte; "%02x" keeps the leading zero, so 0x0a becomes "0a".
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                // One matching certificate is enough.
                if (RELEASE_CERTIFICATE.equals(hex.toString())) {
                    return true;
                }
            }
        }
        catch (Exception e) {
        }
        // Also reached when any step above throws, so an error counts as a failed check.
        return false;
    }
}
