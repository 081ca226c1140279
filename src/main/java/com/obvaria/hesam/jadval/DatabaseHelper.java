/*
 * Wraps one SQLite file whose folder and name sit in static fields, so setDatabasePath and
 * setDatabaseName must run before openDatabase. openDatabase opens the file if it is already
 * present. Otherwise it first fills the file by unzipping a packaged archive or copying a raw
 * asset. The resulting handle goes into a static field shared by every instance. query and
 * executeSql run raw SQL through that handle and do nothing while it is unset; close releases it.
 */
package com.obvaria.hesam.jadval;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvaria.archive.Unzipper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Captured from G.context when the class is first initialised, so G.context must already be
     * set before any use of this class.
     */
    private static final Context context = G.context;
    /**
     * Shared by all instances and joined to databaseName by plain string concatenation, so a path
     * needs its own trailing separator.
     */
    private static String databasePath = "";
    private static String databaseName = "";
    /**
     * Single handle shared across instances, assigned only by openDatabase and null until then.
     */
    private static SQLiteDatabase database;

    /**
     * Hands the superclass the name stored at construction time with version 1; openDatabase opens
     * its file directly from the static fields and does not go through the superclass.
     */
    public DatabaseHelper() {
        super(context, databaseName, null, 1);
    }

    /**
     * Checks the file that Context.getDatabasePath resolves for the joined path and name.
     */
    private boolean databaseExists() {
        return context.getDatabasePath(databasePath + databaseName).exists();
    }


    /**
     * The archive name is the database name with ".sqlite" replaced by ".tah", so "a.sqlite" is
     * read as "a.tah" and unpacked into databasePath.
     */
    private void extractDatabase() {
        new Unzipper(G.context, databaseName.replace(".sqlite", ".tah"), databasePath).unzip();
    }

    /**
     * Streams the asset named databaseName to path plus name in 1024-byte chunks; the loop ends
     * when read returns 0 or -1.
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
     * Appends " WHERE " and the condition only when one is given, so the condition is raw SQL text
     * and may carry its own ORDER BY. Returns null when no database is open, when table is null,
     * or when the filtered query throws; an exception from the unfiltered query propagates.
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

    /**
     * An existing file is opened as it is, so a newer archive or asset never replaces it here;
     * ResetDatabaseHelper is the path that rebuilds. extractNeeded is unboxed and must be
     * non-null.
     */
    public void openDatabase(Boolean extractNeeded) {
        if (databaseExists()) {
            database = SQLiteDatabase.openOrCreateDatabase(databasePath + databaseName, null);
            return;
        }
        // A missing file is filled from the archive or the raw asset first, then opened; an
        // IOException becomes an Error.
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
     * Null or empty SQL, or an unopened database, makes this call do nothing; exceptions from
     * execSQL propagate to the caller.
     */
    public void executeSql(String sql) {
        if (database != null && sql != null && sql.length() > 0) {
            database.execSQL(sql);
        }
    }

    /**
     * Closes the static handle, which affects every instance, before the superclass's own close.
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
