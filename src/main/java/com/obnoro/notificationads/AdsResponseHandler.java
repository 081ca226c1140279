/*
 * Parses the server's reply to a notification-ads request, stores each message whose id is not yet
 * in the messages table, and then asks the owning NotificationAdsManager to show unread messages.
 * The reply must be a JSON array of objects with id, title, text, url, desc and type, and the
 * manager's static database must be set up before this callback runs.
 */
package com.obnoro.notificationads;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdsResponseHandler implements ResponseCallback{

    final NotificationAdsManager manager;

    AdsResponseHandler(NotificationAdsManager manager){
        this.manager = manager;
    }

    @Override
    public void onResult(String webResponse, Boolean status) {
        Log.i("startPushNotification",webResponse) ;
        try {
            // A failed request or a null body skips both storing and showing. A reply that is not
            // a JSON array, or an entry missing a field, jumps to the outer catch, so later
            // entries and the show step are skipped.
            if (status && webResponse != null) {
                JSONArray messages = new JSONArray(webResponse);
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);

                    int mId = message.getInt("id");
                    String title = message.getString("title");
                    System.out.println("Title : " + title);
                    String content = message.getString("text");
                    String url = message.getString("url");
                    String desc = message.getString("desc");
                    int type = message.getInt("type");

                    //store messages that are not saved yet
                    try {
                        // Checking for an existing row first means a repeated id is never inserted
                        // twice. A database failure here skips only this entry.
                        Cursor cr = NotificationAdsManager.database.select("messages", "id='" + mId + "' ");
                        if(cr.getCount() == 0){
                            NotificationAdsManager.database.execSql("Insert into messages (id, title, desc, content, url, type) VALUES ('" + mId + "', "
                                    + DatabaseUtils.sqlEscapeString(title) + ", " + DatabaseUtils.sqlEscapeString(desc) + ", "
                                    + DatabaseUtils.sqlEscapeString(content) + ", " + DatabaseUtils.sqlEscapeString(url) + ", '" + type + "')");
                        }
                        cr.close();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                manager.showUnreadNotifications();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
