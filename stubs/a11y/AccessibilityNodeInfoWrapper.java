// Stands in for the accessibility node info wrapper of a virtual-view node provider, as
// app.accessibility.ChipExploreHelper hands it out: it holds the platform node info.
package a11y;

import android.view.accessibility.AccessibilityNodeInfo;

import util.PageItem;

public class AccessibilityNodeInfoWrapper extends PageItem {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
