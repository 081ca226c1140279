/*
 * Rebuilds the game database from the packaged archive or asset on every open, discarding the file
 * on disk, then serves raw queries against the fresh copy. Path and name are static and must be
 * set through the setters before openDatabase. The handle is also static and shared by all
 * instances of this class, separately from DatabaseHelper's. Apart from the delete step and the
 * lack of executeSql, the open, query and close code matches DatabaseHelper.
 */
package com.obvaria.hesam.jadval;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvaria.archive.Unzipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Database helper for resetting database
 */
public class ResetDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Taken from G.context when the class initialises, so G.context must already be set.
     */
    private static final Context context = G.context;
    /**
     * Joined with databaseName by plain concatenation, so a path needs its own trailing separator.
     */
    private static String databasePath = "";
    private static String databaseName = "";
    /**
     * Null until openDatabase succeeds; query returns null while it is unset.
     */
    private static SQLiteDatabase database;

    /**
     * Hands the superclass the name stored at construction time; openDatabase opens its file
     * directly and does not go through the superclass.
     */
    public ResetDatabaseHelper() {
        super(context, databaseName, null, 1);
    }

    /**
     * Removes the file resolved through Context.getDatabasePath if it exists; a missing file is
     * not an error.
     */
    private void deleteDatabase() {
        File file = context.getDatabasePath(databasePath + databaseName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The archive name swaps ".sqlite" for ".tah", so "game.sqlite" is read as "game.tah" and
     * unpacked into databasePath.
     */
    private void extractDatabase() {
        new Unzipper(G.context, databaseName.replace(".sqlite", ".tah"), databasePath).unzip();
    }

    /**
     * FileOutputStream truncates any leftover file before writing; the loop ends when read returns
     * 0 or -1.
     */
    private void copyFromAssets() throws IOException {
        InputStream myInput = G.context.getAssets().open(databaseName);
        String outFileName = databasePath + databaseName;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }// Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Returns null when no handle is open, when table is null, or when the filtered query throws;
     * a condition is appended after " WHERE " as raw SQL.
     */
    public Cursor query(String table, String condition) {
        Cursor cursor = null;
        if (database != null && table != null) {
            if (condition == null || condition.length() == 0) {
                cursor = database.rawQuery("SELECT * FROM " + table, null);
            } else {
                try {
                    cursor = database.rawQuery("SELECT * FROM " + table + " WHERE " + condition, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return cursor;
    }

    public void openDatabase(Boolean extractNeeded) {
        // Always deletes the existing file first, so each call rebuilds from the packaged archive
        // or asset, and opens it once rebuilt.
        deleteDatabase();
        try {
            if (extractNeeded) {
                extractDatabase();
            } else {
                copyFromAssets();
            }
        } catch (IOException e) {
            throw new Error("Error copying database");
        }
        database = SQLiteDatabase.openOrCreateDatabase(databasePath + databaseName, null);
    }

    public void setDatabaseName(String name) {
        databaseName = name;
    }

    public void setDatabasePath(String path) {
        databasePath = path;
    }

    /**
     * Closes the shared handle for all instances, then the superclass.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
