/*
 * Drives the metronome screen against a MetronomeService built by Robolectric, and hands each
 * service intent the screen starts to the service by hand through onStartCommand with a rising
 * start id. The screen starts the beat, changes tempo, beat value and beat count, then stops it.
 * Each step is checked on the service's static running flag, its foreground notification text and
 * the screen's toggle label. A second service then shows that the notification's first action
 * closes a running metronome.
 */
package com.zallatix.backtrackit.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.zallatix.backtrackit.activities.MetronomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import audio.MetronomeTask;

/** The metronome screen starts, retunes and stops the service; its notification's Cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeServiceTest {

    /**
     * Runs the main looper's pending work so that queued sends happen first, then drains every
     * intent the screen started and keeps the last one whose action ends in the given name.
     * Earlier sends of the same action and all other actions are dropped, and the assertion fails,
     * naming the action, when none matched.
     */
    private static Intent sent(MetronomeActivity screen, String action) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent found = null;
        for (Intent intent; (intent = shadowOf(screen).getNextStartedService()) != null; ) {
            if (intent.getAction().endsWith("." + action)) found = intent;
        }
        assertNotNull(action, found);
        return found;
    }

    @Test
    public void screenStartsRetunesAndStopsTheMetronome() {
        MetronomeActivity screen = Robolectric.buildActivity(MetronomeActivity.class).setup().get();
        // The service is only created: every command reaches it through the explicit
        // onStartCommand calls below.
        ServiceController<MetronomeService> controller = Robolectric.buildService(MetronomeService.class).create();
        MetronomeService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).clearStartedServices(); // the spinners' first layout sends their values

        screen.toggleButton.performClick();
        service.onStartCommand(sent(screen, "TOGGLE"), 0, 1);
        assertTrue(MetronomeService.running);
        assertEquals("Stop", screen.toggleButton.getText().toString());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("120 - 4/4", notification.extras.getString(Notification.EXTRA_TEXT));

        MetronomeTask first = service.metronomeTask;
        screen.bpmSlider.setValue(90f);
        // Running the screen's tempo runnable directly, instead of waiting for it, produces the
        // SETBPM intent that sent() collects.
        screen.bpmRunnable.run();
        service.onStartCommand(sent(screen, "SETBPM"), 0, 2);
        screen.beatValueSpinner.setSelection(3);
        service.onStartCommand(sent(screen, "SETBEATVALUE"), 0, 3);
        screen.numBeatsSpinner.setSelection(2);
        service.onStartCommand(sent(screen, "SETNUMBEATS"), 0, 4);
        // A new tempo, beat value or beat count replaces the service's task object rather than
        // changing it in place, and the metronome keeps running throughout.
        assertNotSame(first, service.metronomeTask);
        assertTrue(MetronomeService.running);
        notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("90 - 3/8", notification.extras.getString(Notification.EXTRA_TEXT));

        screen.toggleButton.performClick();
        service.onStartCommand(sent(screen, "TOGGLE"), 0, 5);
        assertFalse(MetronomeService.running);
        controller.destroy();
        assertEquals("Start", screen.toggleButton.getText().toString());

        // The notification kept from the retune is reused here: its first action's pending intent
        // carries CLOSE, which a fresh service started with TOGGLE receives next.
        Intent cancel = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.zallatix.backtrackit.metronome.CLOSE", cancel.getAction());
        MetronomeService again = Robolectric.buildService(MetronomeService.class).create().get();
        again.onStartCommand(new Intent().setAction("com.zallatix.backtrackit.metronome.TOGGLE"), 0, 1);
        assertTrue(MetronomeService.running);
        again.onStartCommand(cancel, 0, 2);
        assertFalse(MetronomeService.running);
    }
}
