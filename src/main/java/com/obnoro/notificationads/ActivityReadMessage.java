/*
 * Shows one stored message from another app's message database and marks it read. onCreate opens
 * the SQLite file of the package named by the pk extra, under the device data directory. It reads
 * the row whose id equals the mId extra, fills the title and content views and keeps the row's
 * url. It shows the link view only when that url is non-empty, and onClick opens it with a view
 * intent. The file is opened without being created, so a missing database finishes the activity
 * before any view is filled.
 */
package com.obnoro.notificationads;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one message, opened from its notification (extras mId and pk), and marks it read.
 */
public class ActivityReadMessage extends Activity implements View.OnClickListener {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_read_message);
        int mId = getIntent().getIntExtra("mId", 0);
        String pk = getIntent().getStringExtra("pk");

        DatabaseHelper database = new DatabaseHelper(this);
        database.setDatabaseName("ntdb.sqlite");
        // The folder is built from pk, so the database read belongs to the package pk names, not
        // to this class's own context.
        database.setDatabasePath(Environment.getDataDirectory() + "/data/" + pk + "/databases/");
        try {
            // With false the file must already exist; a missing one throws FileNotFoundException,
            // which ends the activity here.
            database.createDatabase(false);
        }
        catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        Cursor cursor = database.select("messages", "id=?", "" + mId);
        if (cursor.moveToFirst()) {
            ((TextView) findViewById(ViewIds.txtTitle)).setText(cursor.getString(cursor.getColumnIndex("title")));
            ((TextView) findViewById(ViewIds.txtMessageContent)).setText(cursor.getString(cursor.getColumnIndex("content")));
            url = cursor.getString(cursor.getColumnIndex("url"));
            // Reached only when a row was found, so an unknown mId marks nothing read.
            database.execSql("Update messages Set isReaded=1 Where id=?", mId);
        }
        cursor.close();

        // The link view is found by its resource name in package pk rather than through ViewIds.
        View viewUrl = findViewById(getResources().getIdentifier("viewUrl", "id", pk));
        // url stays null when no row matched, so the link is hidden both then and for an empty
        // url.
        viewUrl.setVisibility(url == null || url.length() == 0 ? View.GONE : View.VISIBLE);
        viewUrl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
