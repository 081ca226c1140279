/*
 * Drives the notification-ads feature end to end under Robolectric. A local AdServer serves a JSON
 * file of messages, and opening ActivityHomePage triggers a fetch. The test then reads what the
 * shadow NotificationManager holds, what the messages table stores and what ActivityReadMessage
 * shows. openHomeAndFetch must run before any notification is read, since notifications exist only
 * once a fetch has been answered.
 */
package com.obnoro.notificationads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnoro.adserver.AdServer;
import com.obvaria.hesam.jadval.ActivityHomePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdsTest {

    /**
     * Null in tests that run with no server; tearDown stops it only when one was started.
     */
    private AdServer server;

    @Before
    public void setUp() {
        // Deleting the database file gives each test an empty messages table, so counts such as
        // three shown rows and one read row are not inflated by earlier runs.
        new File(Environment.getDataDirectory(), "data/com.obvaria.hesam.jadval/databases/ntdb.sqlite").delete();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static Notification notification(int id) {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    // Opens the home page and waits for its fetch of the ads to be answered.
    static void openHomeAndFetch() throws Exception {
        // Counts the log lines before the launch. The wait below ends on one new line whether the
        // fetch succeeded or failed, as noServerNoNotification also relies on.
        int answers = ShadowLog.getLogsForTag("startPushNotification").size();
        Robolectric.buildActivity(ActivityHomePage.class).setup();
        // A simulated second lets the activity's startup callbacks run before real time is spent
        // waiting for the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Polls up to 250 times at 20 ms, about five seconds of real time. Each round idles the
        // main looper so callbacks posted by the fetch get delivered.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("startPushNotification").size() == answers; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one new entry is required, so a fetch answered twice fails here too.
        assertEquals(answers + 1, ShadowLog.getLogsForTag("startPushNotification").size());
    }

    static String shownTitle(Notification notification) {
        // Inflates the notification's RemoteViews into a throwaway FrameLayout. The title comes
        // from the first visible row of llNotificationMessage1 to 4, and null is returned when
        // none is visible.
        View view = notification.contentView.apply(context(), new FrameLayout(context()));
        for (int i = 1; i <= 4; i++) {
            int row = context().getResources().getIdentifier("llNotificationMessage" + i, "id", context().getPackageName());
            if (view.findViewById(row).getVisibility() == View.VISIBLE) {
                return ((TextView) view.findViewById(context().getResources().getIdentifier("txtTitle" + i, "id", context().getPackageName())))
                        .getText().toString();
            }
        }
        return null;
    }

    @Test
    public void messagesAreFetchedStoredShownAndRead() throws Exception {
        // The stub is copied to a temp file so the test can append to it without changing
        // stubs/ads.json.
        File messages = File.createTempFile("ads", ".json");
        Files.copy(new File("stubs/ads.json").toPath(), messages.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new AdServer(messages, 443);
        server.start();
        openHomeAndFetch();
        // The server records the last id the client sent: "0" on the first fetch, then "2" once
        // the stub's two messages are stored.
        assertEquals("0", server.lastId);
        assertEquals(2, notifications().size());
        assertEquals("New puzzles", shownTitle(notification(1)));
        assertEquals("Word of the day", shownTitle(notification(2)));

        // a later fetch asks with the last id and adds only the newer message
        String json = new String(Files.readAllBytes(messages.toPath())).replaceFirst("\\]\\s*$",
                ", {\"id\": 3, \"title\": \"Third\", \"text\": \"More\", \"url\": \"\", \"desc\": \"More\", \"type\": 1}]");
        // The regex replaces the array's closing bracket, with any trailing whitespace, by a third
        // object and a new bracket, so the stub must end with a JSON array.
        Files.write(messages.toPath(), json.getBytes());
        openHomeAndFetch();
        assertEquals("2", server.lastId);
        assertEquals(3, notifications().size());
        // Every stored message, the two old ones and the new one, must be marked shown.
        Cursor cursor = NotificationAdsManager.database.select("messages", "isShowed=1");
        assertEquals(3, cursor.getCount());
        cursor.close();

        // tapping a notification opens its message and marks it read
        Intent open = shadowOf(notification(2).contentIntent).getSavedIntent();
        ActivityReadMessage read = Robolectric.buildActivity(ActivityReadMessage.class, open).setup().get();
        assertEquals("Word of the day", ((TextView) read.findViewById(ViewIds.txtTitle)).getText().toString());
        assertEquals("Learn a new word every day.", ((TextView) read.findViewById(ViewIds.txtMessageContent)).getText().toString());
        cursor = NotificationAdsManager.database.select("messages", "isReaded=1");
        assertEquals(1, cursor.getCount());
        cursor.close();
        // viewUrl's id is looked up by name; clicking it must start an activity whose data is the
        // message's url.
        View viewUrl = read.findViewById(read.getResources().getIdentifier("viewUrl", "id", read.getPackageName()));
        viewUrl.performClick();
        assertEquals("http://words.example/today", shadowOf(read).getNextStartedActivity().getDataString());
    }

    @Test
    public void noServerNoNotification() throws Exception {
        // With nothing serving, the fetch still logs once, so the wait ends and no notification is
        // posted.
        openHomeAndFetch();
        assertTrue(notifications().isEmpty());
    }
}
