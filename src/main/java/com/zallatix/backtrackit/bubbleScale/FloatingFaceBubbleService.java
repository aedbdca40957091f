/*
 * Runs as a foreground service that puts two overlay windows over other apps. The bubble is added
 * in onCreate and kept until onDestroy. The fretboard panel is added under the bubble or removed
 * by toggleExpanded. The expanded flag records whether the panel is attached, and both
 * toggleExpanded and onDestroy depend on it being accurate. Each start command posts the
 * notification and redraws the fretboard for the key and scale in the intent. The panel's close
 * button stops the service, and onDestroy then takes the windows down.
 */
package com.zallatix.backtrackit.bubbleScale;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.chordprogression.guitar.GuitarFretboardView;

import app.billing.MusicUtils2;
import app.prefs.PreferencesHolder;
import app.ui.ActionClickListener;

/**
 * Floating fretboard over other apps: a round bubble that opens or closes a panel with the guitar
 * fretboard of a scale. Int extras "key" (index into the note names) and "scale" (index into
 * MusicUtils2.scaleNames) pick the scale; without them it shows the first key and scale.
 */
public class FloatingFaceBubbleService extends Service implements View.OnClickListener {
    public static final String CHANNEL_ID = "floating_fretboard";
    public WindowManager windowManager;
    public ImageView bubbleView;
    public LinearLayout panelView;
    public GuitarFretboardView fretboardView;
    public boolean expanded;

    /** Opens the fretboard panel under the bubble, or closes it when it is open. */
    public static void toggleExpanded(FloatingFaceBubbleService service) {
        // removeView on a view that is not attached throws, so the flag must flip on every add and
        // remove, and nothing else may attach or detach panelView.
        if (service.expanded) {
            service.windowManager.removeView(service.panelView);
        } else {
            WindowManager.LayoutParams params = overlayParams();
            // Both windows use TOP|START gravity at x 0, so an offset of the bubble's height puts
            // the panel's top edge just below the bubble.
            params.y = service.bubbleView.getHeight();
            service.windowManager.addView(service.panelView, params);
        }
        service.expanded = !service.expanded;
    }

    private static WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A Service has no activity theme, so the views are built with the app theme wrapped
        // around it.
        Context context = new ContextThemeWrapper(this, R.style.AppTheme);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 56 dp in pixels: on a screen with density 2.0 the bubble is 112 by 112 pixels.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        bubbleView = new ImageView(context);
        bubbleView.setImageResource(R.drawable.backtrackit_icon_white_circle);
        bubbleView.setOnClickListener(new ActionClickListener(18, this));
        WindowManager.LayoutParams bubbleParams = overlayParams();
        bubbleParams.width = size;
        bubbleParams.height = size;
        // Adding an application overlay needs the draw-over-other-apps permission to be granted
        // already.
        windowManager.addView(bubbleView, bubbleParams);

        panelView = new LinearLayout(context);
        panelView.setOrientation(LinearLayout.VERTICAL);
        panelView.setBackgroundColor(0xF0202020);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        fretboardView = new GuitarFretboardView(context, null);
        // The tuning is read once here, so a later change to the saved tuning reaches the panel
        // only when the service is created again.
        fretboardView.setTuning(PreferencesHolder.getInstance(this).getChordTuning());
        scrollView.addView(fretboardView);
        panelView.addView(scrollView);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(this);
        panelView.addView(close);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        // A null intent and absent extras both give index 0; scale must be a valid index into
        // scaleNames or the lookup below throws.
        int key = intent == null ? 0 : intent.getIntExtra("key", 0);
        int scale = intent == null ? 0 : intent.getIntExtra("scale", 0);
        fretboardView.setNoteIndex(key);
        fretboardView.setSelectedNote(MusicUtils2.scaleNames[scale]);
        fretboardView.rebuildFretboard();
        // Not sticky: if the process is killed the system does not recreate the service, so the
        // overlay stays gone.
        return START_NOT_STICKY;
    }

    /** The foreground notification; tapping it opens the app. */
    public final void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created on the first call only; later calls find it and go straight to
        // the notification.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Floating Frets", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        // Newer Android versions require each PendingIntent to declare mutability; this one is
        // immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Floating Frets")
                .setContentText("The floating fretboard is on")
                .setSmallIcon(R.drawable.ic_notif)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        // 1073741824 is the special-use foreground service type, as for the metronome.
        ServiceCompat.startForeground(this, 7171, notification, 1073741824);
    }

    /** The panel's close button ends the floating fretboard. */
    @Override
    public void onClick(View view) {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expanded) {
            // The panel is attached only while expanded, and removing it otherwise throws.
            windowManager.removeView(panelView);
        }
        windowManager.removeView(bubbleView);
    }
}
