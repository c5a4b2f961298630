/*
 * The tests hand PushService intents shaped like FCM deliveries and check how the service handles
 * them. Every message is rebroadcast inside the app as PUSH_EVENT, carrying its path. A message
 * with notification fields also creates channel1, posts notification 1 that opens MainActivity at
 * that path, and vibrates a fixed pattern. When the BOOLEAN_KEY1 setting is false, nothing is
 * broadcast or posted.
 */
package org.gartelix.mypizzaru.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.gartelix.mypizzaru.MainActivity;
import org.gartelix.mypizzaru.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages as FCM delivers them to PushService. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The RECEIVE action and "from" make this a message, "path" is its data payload, and the
     * gcm.notification extras add a title and body.
     */
    private static Intent message(boolean withNotification) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000")
                .putExtra("path", "menu");
        if (withNotification) {
            intent.putExtra("gcm.notification.title", "Пицца дня")
                    .putExtra("gcm.notification.body", "Скидка 20%")
                    .putExtra("gcm.n.e", "1");
        }
        return intent;
    }

    private void deliver(Intent intent) {
        // A fresh service is built per delivery; create() runs onCreate before handleIntent is
        // called directly, as FCM's receiver would.
        Robolectric.buildService(PushService.class).create().get().handleIntent(intent);
    }

    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Returns null when nothing was broadcast, so the switched-off test can assert null rather
        // than fail on an empty list.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void notificationMessageBroadcastsPostsAndVibrates() {
        deliver(message(true));

        Intent broadcast = lastBroadcast();
        assertEquals("PUSH_EVENT", broadcast.getAction());
        // The broadcast is restricted to this package, so only the app's own receivers get it.
        assertEquals(app.getPackageName(), broadcast.getPackage());
        assertEquals("menu", broadcast.getStringExtra("path"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("channel1"));
        // The service posts under notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("channel1", notification.getChannelId());
        assertEquals("Пицца дня", shadowOf(notification).getContentTitle().toString());
        assertEquals("Скидка 20%", shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.pizza, notification.getSmallIcon().getResId());
        // The saved intent is what MainActivity receives when the notification is tapped, and it
        // carries the same path.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("menu", opens.getStringExtra("path"));

        long[] pattern = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
        // Vibrator patterns alternate off and on durations in milliseconds; the leading 0 starts
        // vibrating at once.
        assertArrayEquals(new long[]{0, 500, 110, 500, 110, 450, 110, 200, 110, 170, 40, 450, 110, 200, 110, 170, 40, 500}, pattern);
    }

    @Test
    public void dataOnlyMessageIsBroadcastWithoutNotification() {
        deliver(message(false));
        assertEquals("menu", lastBroadcast().getStringExtra("path"));
        // Without notification extras the data still reaches the app, but nothing is posted.
        assertTrue(posted().isEmpty());
    }

    @Test
    public void switchedOffPushesDoNothing() {
        // commit() writes synchronously, so the service already reads false on the next delivery.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("BOOLEAN_KEY1", false).commit();
        deliver(message(true));
        assertNull(lastBroadcast());
        assertTrue(posted().isEmpty());
    }
}
