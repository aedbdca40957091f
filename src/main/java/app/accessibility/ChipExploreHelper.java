/*
 * Performs accessibility actions for the virtual children of a host ExploreHelper, reading and
 * updating that helper's view, focus ids and accessibility manager directly. onActivityResult
 * dispatches on the action, keeping at most one accessibility-focused child in the helper and
 * sending clicks to the Chip of a ChipTouchHelper. getTabAt copies a child's node, and
 * getFragmentAt uses it to find the focused child.
 */
package app.accessibility;

import a11y.AccessibilityNodeInfoWrapper;

import analytics.ComponentAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import chips.ChipTouchHelper;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

import viewcompat.ViewCompatCache;

public final class ChipExploreHelper extends ComponentAdapter {

    public final ExploreHelper host;

    public ChipExploreHelper(ExploreHelper helper) {
        super(8);
        this.host = helper;
    }

    @Override // analytics.ComponentAdapter
    public final boolean onActivityResult(int virtualViewId, int action, Bundle arguments) {
        boolean handled;
        ExploreHelper helper = this.host;
        View view = helper.hostView;
        // Id -1 is handled as the host itself, so the action goes to the real view instead of a
        // child.
        if (virtualViewId == -1) {
            WeakHashMap cache = ViewCompatCache.viewMap;
            return view.performAccessibilityAction(action, arguments);
        }
        // Actions are AccessibilityNodeInfo values: 1 is focus, 2 is clear focus, 64 and 128 set
        // and clear accessibility focus, and 16 is click.
        if (action == 1) {
            return helper.requestKeyboardFocus(virtualViewId);
        }
        if (action != 2) {
            if (action != 64) {
                if (action != 128) {
                    // The cast comes before the click check, so any action other than 1, 2, 64 and
                    // 128 needs a ChipTouchHelper host.
                    ChipTouchHelper chipHelper = (ChipTouchHelper) helper;
                    if (action != 16) {
                        return false;
                    }
                    Chip chip = chipHelper.chip;
                    if (virtualViewId == 0) {
                        return chip.performClick();
                    }
                    if (virtualViewId != 1) {
                        return false;
                    }
                    // Id 1 is the close icon. It counts as handled only if a listener ran, and a
                    // click event is sent when the chip's touch helper is on.
                    chip.playSoundEffect(0);
                    View.OnClickListener onClickListener = com.google.android.material.chip.ChipFields.closeIconClickListener(chip);
                    handled = false;
                    if (onClickListener != null) {
                        onClickListener.onClick(chip);
                        handled = true;
                    }
                    if (com.google.android.material.chip.ChipFields.touchHelperEnabled(chip)) {
                        com.google.android.material.chip.ChipFields.touchHelper(chip).sendEventForVirtualView(1, 1);
                    }
                    return handled;
                } else {
                    // Only the child that currently holds accessibility focus can be cleared.
                    if (helper.accessibilityFocusedId != virtualViewId) {
                        return false;
                    }
                    helper.accessibilityFocusedId = Integer.MIN_VALUE;
                    view.invalidate();
                    helper.sendEvent(virtualViewId, 65536);
                }
            } else {
                AccessibilityManager accessibilityManager = helper.accessibilityManager;
                // Focus is granted only during touch exploration, and re-focusing the current
                // child returns false.
                if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
                    return false;
                }
                int focusedId = helper.accessibilityFocusedId;
                if (focusedId == virtualViewId) {
                    return false;
                }
                // The previous holder loses focus first. For example, moving from 0 to 1 sends
                // 65536 for 0 and then 32768 for 1.
                if (focusedId != Integer.MIN_VALUE) {
                    helper.accessibilityFocusedId = Integer.MIN_VALUE;
                    helper.hostView.invalidate();
                    helper.sendEvent(focusedId, 65536);
                }
                helper.accessibilityFocusedId = virtualViewId;
                view.invalidate();
                helper.sendEvent(virtualViewId, 32768);
            }
            return true;
        }
        return helper.clearKeyboardFocus(virtualViewId);
    }

    @Override // analytics.ComponentAdapter
    public final AccessibilityNodeInfoWrapper getTabAt(int x) {
        // obtain gives the caller its own copy of the helper's node.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.obtainNodeInfo(x).info);
        return new AccessibilityNodeInfoWrapper(info);
    }

    @Override // analytics.ComponentAdapter
    public final AccessibilityNodeInfoWrapper getFragmentAt(int x) {
        ExploreHelper helper = this.host;
        // An x of 2 asks for accessibility focus and any other value asks for input focus;
        // Integer.MIN_VALUE means no holder, which gives null.
        int focusedId = x == 2 ? helper.accessibilityFocusedId : helper.keyboardFocusedId;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return getTabAt(focusedId);
    }
}
