/*
 * Stores ad messages fetched from a server in a local SQLite table and posts each unshown one as a
 * system notification that opens ActivityReadMessage. start opens or creates the database and
 * schedules a FetchAdsTask one second later. fetchAdsFromServer sends the highest stored id, and
 * AdsResponseHandler inserts new rows and calls back into showUnreadNotifications. That method
 * marks each row shown once it is posted.
 */
package com.obnoro.notificationads;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;

public class NotificationAdsManager {

    /**
     * These are static and shared with AdsResponseHandler, which reads database directly. Each
     * constructor call overwrites them, so the manager constructed last decides the context, icon
     * and package for every instance.
     */
    static Context context;
    private static JSONArray ads = null;
    private static int icon;
    private static String packageName;
    private static String databasePath = null;
    static DatabaseHelper database = null;
	long lastUpdateTime = 0;

    public NotificationAdsManager(Context context, String packageName, int icon){
        this.context = context;
        this.icon = icon;
        this.packageName = packageName;
    }

    /***
     * Generates a random integer between low and high - both inclusive
     */
    private int randomInt(int low, int high) {
        // With low=1 and high=4, nextInt(4) yields 0 to 3, and adding 1 gives 1 to 4.
        Random rand = new Random();
        return rand.nextInt((high - low) + 1) + low;
    }

    private void initDatabase(){

        // Builds the app's own databases directory under the data directory. mkdirs makes sure it
        // exists before DatabaseHelper is pointed at it.
        databasePath = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
        new File(databasePath).mkdirs();

        database = new DatabaseHelper(context);
        database.setDatabaseName("ntdb.sqlite");
        database.setDatabasePath(databasePath);
        try {
            database.createDatabase(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The messages table is created only when sqlite_master has no table named setting. IF NOT
        // EXISTS keeps this from failing when messages already exists.
        Cursor cursor = database.select("sqlite_master", " type='table' AND name='setting' ");
        if(cursor.getCount() == 0){
            database.execSql("CREATE TABLE IF NOT EXISTS messages (id INTEGER PRIMARY KEY ,title TEXT  NOT NULL,desc TEXT  NOT NULL,content TEXT  NOT NULL,url TEXT  NOT NULL,isShowed INTEGER DEFAULT 0,isReaded INTEGER DEFAULT 0,type INTEGER DEFAULT 1)");
        }
        cursor.close();
    }

    private int getLastMessageId(){
        int lastId = 0;
        try {
            // With stored ids 3 and 7 this returns 7. An empty table or any exception returns 0.
            Cursor cr = database.select("messages", " id>'0' order by id DESC LIMIT 1");
            if(cr.getCount() > 0){
                cr.moveToFirst();
                lastId = cr.getInt(cr.getColumnIndex("id"));
            }
            cr.close();
        } catch (Exception e) {
        }
        return lastId;
    }

    final void fetchAdsFromServer(){
        Log.i("getNotificationAdsFromServer", "Start");

        ArrayList<String> parms = new ArrayList<String>();
        ArrayList<String> vals = new ArrayList<String>();

        parms.add("action"); vals.add("notifi");
        // Sent as a string next to the package name. With no stored messages the value is "0".
        parms.add("lastid"); vals.add(getLastMessageId() + "");
        parms.add("pkg"); vals.add(packageName);

        HttpRequest request = new HttpRequest().setParams(parms).setValues(vals);
        // The request shows no progress UI, and its result goes to an AdsResponseHandler bound to
        // this manager.
        request.setUrl("https://notify.example/notification/get").setShowProgress(false).setContext(context).setCallback(new AdsResponseHandler(this));

        request.execute();
    }

    final void showUnreadNotifications(){
        try {
            // Rows are visited newest first. Each one is posted and then marked, so a row is shown
            // at most once unless marking it fails.
            Cursor cr = database.select("messages", " isShowed='0' Order by id DESC");
            if(cr.getCount() > 0){
                while (cr.moveToNext()) {
                    int mId = cr.getInt(cr.getColumnIndex("id"));
                    String title = cr.getString(cr.getColumnIndex("title"));
                    String desc = cr.getString(cr.getColumnIndex("desc"));
                    try {
                        Uri notificationSound =
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(context, notificationSound);
                        // Sound failures are swallowed so they never stop the notification from
                        // being posted.
                        r.play();
                    }catch (Exception e){
                    }

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    Intent intent = new Intent(context, ActivityReadMessage.class);
                    intent.putExtra("mId", mId);
                    intent.putExtra("pk", packageName);
                    // Using mId as the request code keeps each message's PendingIntent distinct.
                    // FLAG_UPDATE_CURRENT refreshes the extras when one with that code already
                    // exists.
                    PendingIntent pIntent = PendingIntent.getActivity(context, mId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    RemoteViews contentView = new RemoteViews(context.getApplicationContext().getPackageName(), LayoutIds.notification_layout);
                    // Picks one of four view variants at random. For example, rNumber 3 makes only
                    // llNotificationMessage3 visible and fills txtTitle3 and txtDec3.
                    int rNumber = randomInt(1, 4);
                    for(int i=1; i<=4; i++){
                        if(rNumber == i) {
                            int rId = context.getResources().getIdentifier("llNotificationMessage" + i, "id", context.getPackageName());
                            int rTitle = context.getResources().getIdentifier("txtTitle" + i, "id", context.getPackageName());
                            int rDes = context.getResources().getIdentifier("txtDec" + i, "id", context.getPackageName());
                            contentView.setViewVisibility(rId, View.VISIBLE);
                            System.out.println("ID : " + rId);
                            contentView.setTextViewText(rTitle, title);
                            contentView.setTextViewText(rDes, desc);
                        }
                    }

                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(context.getApplicationContext())
                                    .setSmallIcon(NotificationAdsManager.icon)
                                    .setContent(contentView)
                                    .setContentIntent(pIntent);
                    mBuilder.setAutoCancel(true);
                    // Using mId as the notification id means that reposting the same message
                    // replaces its earlier notification instead of adding another.
                    notificationManager.notify(mId, mBuilder.build());

                    //update showed notification
                    database.execSql("Update messages Set isShowed='1' Where id='" + mId + "' ");
                }
            }
            cr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void start() {
        // The database must be ready before any fetch, because getLastMessageId and
        // AdsResponseHandler both use it.
        initDatabase();
        // new Handler() binds to the calling thread's Looper, so start must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new FetchAdsTask(this), 1 * 1000);
    }
}
