/*
 * Wraps one SQLite file whose location is path and name joined with no separator, so the path must
 * end in a slash. Callers set name and path, call createDatabase, and only then use select or
 * execSql, which both go through the database it opened.
 */
package com.obnoro.notificationads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The messages database of the notification ads.
 */
class DatabaseHelper {

    private final Context  context;
    private String         databaseName = "";
    private String         databasePath = "";
    private SQLiteDatabase database;

    DatabaseHelper(Context context) {
        this.context = context;
    }

    void setDatabaseName(String name) {
        databaseName = name;
    }

    void setDatabasePath(String path) {
        databasePath = path;
    }

    // Opens the file; a missing one is created only when createIfMissing is true.
    void createDatabase(boolean createIfMissing) throws IOException {
        File file = new File(databasePath + databaseName);
        if (!file.exists() && !createIfMissing) {
            throw new FileNotFoundException(file.getPath());
        }
        // Reached with a missing file only when createIfMissing is true, and then
        // openOrCreateDatabase creates it.
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    Cursor select(String table, String condition, String... args) {
        // Table and condition are put into the SQL text as given; only args fill the ?
        // placeholders. For example, select("messages", "id=?", "5") reads the rows with id 5.
        return database.rawQuery("SELECT * FROM " + table + " WHERE " + condition, args);
    }

    void execSql(String sql, Object... args) {
        database.execSQL(sql, args);
    }
}
