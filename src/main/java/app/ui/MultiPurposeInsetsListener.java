/*
 * One object serving three callbacks: an accessibility command that sets a SideSheetBehavior's
 * state, a ListenerSet event that notifies a Player.Listener of a media item transition or
 * timeline change, and an insets listener that sets a view's bottom padding. Depending on the use,
 * offset is the state, the reason code or the extra padding.
 */
package app.ui;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.util.Log;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MultiPurposeInsetsListener implements OnApplyWindowInsetsListener, ListenerSet.Event, AccessibilityViewCommand {
    public final int mode;
    public final Object obj;
    public final int offset;

    public MultiPurposeInsetsListener(int offset, int targetMode, Object obj) {
        mode = targetMode;
        this.obj = obj;
        this.offset = offset;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) obj).setState(offset);
        return true;
    }

    @Override
    public void invoke(Object obj) {
        // The parameter obj is the listener being notified; the field this.obj is the payload.
        switch (mode) {
            case 1:
                ((Player.Listener) obj).onMediaItemTransition((MediaItem) this.obj, offset);
                break;
            default:
                // SimpleBasePlayer.State is protected, so its public timeline is read reflectively.
                try {
                    // getField finds only public fields, inherited ones included; any lookup or
                    // access failure is rethrown as IllegalStateException.
                    java.lang.reflect.Field field = this.obj.getClass().getField("timeline");
                    field.setAccessible(true);
                    ((Player.Listener) obj).onTimelineChanged((Timeline) field.get(this.obj), offset);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 519: system bar inset types
        int bottomInset = insets.getInsets(519).bottom;

        Log.d("zzz", "bottomInset="+ bottomInset +" for "+ obj +" with v.getPaddingBottom()="+v.getPaddingBottom());
        // Bottom padding is replaced rather than added to, so an inset of 48 with an offset of 16
        // yields 64 on every dispatch.
        bottomInset += offset;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);

        return insets;
    }
}
