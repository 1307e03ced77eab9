/*
 * Covers the Firebase messaging service and the DbHelper1 ledger under Robolectric. A message
 * without data must raise no notification. A message with a title and text must raise one whose
 * tap opens SplashActivity. The ledger stores each win as a row and sums wins in total and per
 * type, giving null where no row matches.
 */
package com.synonix.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.google.firebase.messaging.RemoteMessage;
import com.synonix.cashreward.Activity.SplashActivity;
import com.synonix.cashreward.Firebase.MyFirebaseMessagingService;
import com.synonix.cashreward.Utill.DbHelper1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The push notification and the coin ledger. */
public class ServicesTest extends Host {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDataMessageRaisesANotificationThatOpensTheSplashAndNoDataRaisesNone() {
        // setupService creates the service, so onMessageReceived can be called as the platform
        // would.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with no data leaves the notification manager empty.
        service.onMessageReceived(new RemoteMessage.Builder("to").build());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage.Builder("to")
                .addData("title", "Bonus").addData("text", "Spin again today").build());
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Bonus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spin again today", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theLedgerKeepsEachWinWithItsTypeDateAndTime() {
        DbHelper1 db = new DbHelper1(context);
        // Before any row exists, both sums are null rather than "0".
        assertNull(db.total_coin());
        assertNull(db.total_coin_of("Spin"));
        db.insert_coin("Spin", 20);
        db.insert_coin("Premium", 15);
        db.insert_coin("Spin", 5);
        // 20 + 15 + 5 = 40, while Spin alone is 20 + 5 = 25.
        assertEquals("40", db.total_coin());
        assertEquals("25", db.total_coin_of("Spin"));
        assertEquals("15", db.total_coin_of("Premium"));
        assertNull(db.total_coin_of("Scratch"));

        // The table is read directly, and the test expects the first row to be the first insert,
        // Spin 20.
        Cursor rows = db.getReadableDatabase().rawQuery("select main_cat, amount, date, time from tranjection", null);
        assertEquals(3, rows.getCount());
        rows.moveToFirst();
        assertEquals("Spin", rows.getString(0));
        assertEquals(20, rows.getInt(1));
        // The date is stored as dd-MM-yyyy text; the time is hh:mm:ss, then a space and more text.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), rows.getString(2));
        assertTrue(rows.getString(3), rows.getString(3).matches("\\d\\d:\\d\\d:\\d\\d .+"));
        rows.close();
    }
}
