/*
 * Touch handler with two modes that share one untyped target. Mode 0 expects a SongViewHolder and
 * starts a drag through its SongDragCallback on ACTION_DOWN. Any other mode expects an
 * AnchoredPopup and starts or cancels its delayed action. Every path returns false, so the view
 * still receives the event.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.ui.drag.SongDragCallback;
import popup.AnchoredPopup;

public final class TouchListener implements View.OnTouchListener {
	
	public final int mode;
	public final Object target;
	
	public TouchListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (mode) {
		case 0:
			int actionMasked = event.getActionMasked();
	        // Action 0 is MotionEvent.ACTION_DOWN.
	        if (actionMasked == 0) {
	        	SongViewHolder holder = (SongViewHolder)target;
	            SongDragCallback callback = holder.dragCallback;
	            if (callback != null) {
	                callback.onStartDrag(holder);
	            }
	        }
	        return false;
		default:
			actionMasked = event.getAction();
			int x = (int) event.getX();
	        int y = (int) event.getY();
	        AnchoredPopup anchoredPopup = (AnchoredPopup)target;
	        // A press inside the visible popup schedules the pending action; releasing cancels it
	        if (actionMasked == 0) {
	            PopupWindow popupWindow = anchoredPopup.popup;
	            // The bounds are half-open in view coordinates: for a popup 200 wide, x 199 counts
	            // as inside and x 200 does not.
	            if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < anchoredPopup.popup.getWidth() && y >= 0 && y < anchoredPopup.popup.getHeight()) {
	                anchoredPopup.handler.postDelayed(anchoredPopup.delayedAction, 250L);
	                return false;
	            }
	        }
	        // Only ACTION_UP, value 1, removes the pending action; any other action leaves it
	        // scheduled.
	        if (actionMasked != 1) {
	            return false;
	        }
	        anchoredPopup.handler.removeCallbacks(anchoredPopup.delayedAction);
	        return false;
		}
	}
}
