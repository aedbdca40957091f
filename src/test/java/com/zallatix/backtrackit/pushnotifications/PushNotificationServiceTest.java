/*
 * Hands the push service an intent shaped like one the Firebase Messaging library delivers. It
 * checks that exactly one notification appears, carrying the pushed title and body. It also checks
 * that tapping the notification starts the splash screen.
 */
package com.zallatix.backtrackit.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    @Test
    public void aPushedNotificationIsShownAndOpensTheApp() {
        // The extras use Firebase Messaging's keys for a notification message, so gcm.n.title and
        // gcm.n.body become the title and body asserted below.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "New backing tracks")
                .putExtra("gcm.n.body", "Ten new blues jams are in");
        Robolectric.buildService(PushNotificationService.class, message).create().startCommand(0, 1);

        // Robolectric's notification manager keeps every notification posted, so posting twice for
        // the one message would make the count 2.
        List<Notification> shown = shadowOf(BacktrackitApp.instance.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New backing tracks", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new blues jams are in", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }
}
