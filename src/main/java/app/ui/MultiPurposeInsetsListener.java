package app.ui;

import R.r_2;
import R.x0_2;
import S.p;

import android.util.Log;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Implements three unrelated callbacks; mode selects the player notification in invoke, and obj
 * must be the type each callback casts it to.
 */
public final class MultiPurposeInsetsListener implements r_2, ListenerSet.Event, p {
    public final int mode;
    public final Object obj;
    public final int offset;

    public MultiPurposeInsetsListener(int offset, int targetMode, Object obj) {
        mode = targetMode;
        this.obj = obj;
        this.offset = offset;
    }

    @Override
    public boolean d(View view) {
        ((SideSheetBehavior) obj).z(offset);
        return true;
    }

    @Override
    public void invoke(Object obj) {
        switch (mode) {
            case 1:
                SimpleBasePlayer.A((MediaItem) this.obj, offset, (Player.Listener) obj);
                break;
            default:
                SimpleBasePlayer.V((SimpleBasePlayer.State) this.obj, offset, (Player.Listener) obj);
                break;
        }
    }

    /**
     * Bottom padding becomes the system bar inset plus offset, replacing whatever bottom padding
     * the view had.
     */
    @Override
    public x0_2 n(View v, x0_2 insets) {
        // 519: system bar inset types
        int bottomInset = insets.a.f(519).d;

        Log.d("zzz", "bottomInset="+ bottomInset +" for "+ obj +" with v.getPaddingBottom()="+v.getPaddingBottom());
        bottomInset += offset;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);

        return insets;
    }
}
