// Stands in for the private state of an explore-by-touch accessibility helper (androidx customview
// keeps it private): the host view, the focused virtual views and the events sent for them, as
// app.accessibility.ChipExploreHelper reads them.
package app.accessibility;

import a11y.AccessibilityNodeInfoWrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

public class ExploreHelper {
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    public int keyboardFocusedId = Integer.MIN_VALUE;

    public ExploreHelper(View hostView) {
        this.hostView = hostView;
        this.accessibilityManager = (AccessibilityManager) hostView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public boolean requestKeyboardFocus(int virtualViewId) {
        if (!hostView.isFocused() && !hostView.requestFocus()) {
            return false;
        }
        if (keyboardFocusedId == virtualViewId) {
            return false;
        }
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            clearKeyboardFocus(keyboardFocusedId);
        }
        // ExploreByTouchHelper also refuses Integer.MIN_VALUE here and notifies the subclass of
        // the focus change, and this stub does neither.
        keyboardFocusedId = virtualViewId;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public boolean clearKeyboardFocus(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    public boolean sendEvent(int virtualViewId, int eventType) {
        if (virtualViewId == Integer.MIN_VALUE || !accessibilityManager.isEnabled()) {
            return false;
        }
        ViewParent parent = hostView.getParent();
        if (parent == null) {
            return false;
        }
        // Only the source and package are set, while ExploreByTouchHelper also fills the event
        // from the virtual view, such as its text and class name.
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(hostView, virtualViewId);
        event.setPackageName(hostView.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(hostView, event);
    }

    public AccessibilityNodeInfoWrapper obtainNodeInfo(int virtualViewId) {
        AccessibilityNodeInfo info = virtualViewId == -1
                ? AccessibilityNodeInfo.obtain(hostView)
                : AccessibilityNodeInfo.obtain(hostView, virtualViewId);
        info.setPackageName(hostView.getContext().getPackageName());
        if (virtualViewId != -1) {
            info.setParent(hostView);
        }
        return new AccessibilityNodeInfoWrapper(info);
    }
}
