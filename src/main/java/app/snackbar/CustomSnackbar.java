/*
 * Builds and queues a snackbar. make walks up from a view to find a host, reads two theme
 * attributes to choose one of two layouts, and inflates it with the text and a long default
 * duration. show adjusts that duration for accessibility settings. It then works under the
 * SnackbarQueue lock: it restarts the current record's timeout, or it updates or replaces the
 * pending next record. When there is no current record, or cancelTimeout fails for it, the next
 * record is shown at once. Records are keyed by the managerCallback inherited from BaseSnackbar.
 */
package app.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import ui.SnackbarQueue;

public final class CustomSnackbar extends BaseSnackbar {

    /**
     * Both attributes must resolve to resources in the theme for make to pick the first layout.
     */
    public static final int[] themeAttrs = new int[] {
            2130969743,
            2130969745
    };

    /**
     * Taken from the parent's context; show uses it to lengthen timeouts for accessibility.
     */
    public final AccessibilityManager accessibilityManager;
    /**
     * When true, show counts controls in the timeout request (API 29+) or, on older versions with
     * touch exploration on, never times out.
     */
    public boolean hoveredOrFocused;

    public CustomSnackbar(Context context, ViewGroup parent, SnackbarContentLayout contentLayout, SnackbarContentLayout clickableContentLayout) {
        super(context, parent, contentLayout, clickableContentLayout);

        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static CustomSnackbar make(View view, String text) {
        ViewGroup parent = null;
        View currentView = view;

        // The walk starts at the view itself. The first CoordinatorLayout or the content
        // FrameLayout ends it. Any other FrameLayout is remembered while the walk goes on, so for
        // a FrameLayout nested in another with neither kind above them, the outer one is kept.
        while (currentView != null) {
            if (currentView instanceof CoordinatorLayout) {
                parent = (ViewGroup) currentView;
                break;
            } else if (currentView instanceof FrameLayout) {
                if (currentView.getId() == android.R.id.content) {
                    parent = (ViewGroup) currentView;
                    break;
                } else {
                    parent = (ViewGroup) currentView;
                }
            }

            if (currentView != null) {
                final ViewParent parentView = currentView.getParent();

                if (parentView instanceof View) {
                    currentView = (View) parentView;
                } else {
                    currentView = null;
                }
            }
        }

        // This is thrown when neither the view nor any of its ancestors is a CoordinatorLayout or
        // a FrameLayout.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);


        TypedArray a = context.obtainStyledAttributes(themeAttrs);
        // getResourceId returns the -1 default when the attribute is absent from the theme.
        int backgroundTintResId = a.getResourceId(0, -1);
        int backgroundOverlayColorAlphaResId = a.getResourceId(1, -1);
        // The values are read before the TypedArray is recycled; reading after recycle is not
        // allowed.
        a.recycle();

        final boolean useDarkTheme = (backgroundTintResId != -1 && backgroundOverlayColorAlphaResId != -1);
        final int targetResId = useDarkTheme ? 2131558647 : 2131558512;

        // The layout is inflated against the parent without attaching to it, and the same instance
        // is passed as both content layouts.
        final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(targetResId, parent, false);
        final CustomSnackbar customSnackbar = new CustomSnackbar(context, parent, content, content);
        ((SnackbarContentLayout) customSnackbar.view.getChildAt(0)).getMessageView().setText(text);
        customSnackbar.duration = BaseTransientBottomBar.LENGTH_LONG;

        return customSnackbar;
    }

    public final void show() {
        SnackbarQueue snackbarManager = SnackbarQueue.getInstance();
        int userSetDuration = duration;
        int durationToUse;

        // LENGTH_INDEFINITE stays as it is; only finite durations are adjusted.
        if (userSetDuration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            durationToUse = userSetDuration;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int flags = AccessibilityManager.FLAG_CONTENT_ICONS;

                flags |= AccessibilityManager.FLAG_CONTENT_TEXT;

                if (hoveredOrFocused) {
                    flags |= AccessibilityManager.FLAG_CONTENT_CONTROLS;
                }

                // The platform returns the user's accessibility timeout when it is longer than the
                // requested duration for content of these kinds.
                durationToUse =
                        accessibilityManager.getRecommendedTimeoutMillis(userSetDuration, flags);
            } else {
                // Before API 29, a hovered or focused snackbar with touch exploration on stays
                // until it is dismissed.
                if (hoveredOrFocused && accessibilityManager.isTouchExplorationEnabled()) {
                    durationToUse = BaseTransientBottomBar.LENGTH_INDEFINITE;
                } else {
                    durationToUse = userSetDuration;
                }
            }
        }

        SnackbarTarget callback = managerCallback;

        // Every read and write of the queue's records happens under its lock.
        synchronized (snackbarManager.lock) {
            // When this snackbar is already showing, its duration is replaced and its timeout
            // restarted. Messages tagged with the current record are removed first so that only
            // one timeout stays pending.
            if (snackbarManager.isCurrent(callback)) {
                ((TimeoutRecord) snackbarManager.currentRecord).durationMs = durationToUse;
                ((Handler) snackbarManager.handler).removeCallbacksAndMessages(snackbarManager.currentRecord);
                snackbarManager.scheduleTimeout((TimeoutRecord) snackbarManager.currentRecord);
            } else {
                TimeoutRecord nextRecord = (TimeoutRecord) snackbarManager.nextRecord;
                // The weak reference is compared by identity, so showing a pending snackbar again
                // updates its duration instead of adding a duplicate record.
                if (nextRecord != null && nextRecord.callback.get() == callback) {
                    ((TimeoutRecord) snackbarManager.nextRecord).durationMs = durationToUse;
                } else {
                    snackbarManager.nextRecord = new TimeoutRecord(durationToUse, callback);
                }

                TimeoutRecord currentRecord = (TimeoutRecord) snackbarManager.currentRecord;
                // When there is no current record, or cancelTimeout with 4 returns false, the
                // current slot is emptied and the next record is shown at once. Otherwise the next
                // record waits.
                if (currentRecord == null || !snackbarManager.cancelTimeout(currentRecord, 4)) {
                    snackbarManager.currentRecord = null;
                    snackbarManager.showNext();
                }
            }
        }
    }
}
