/*
 * Snackbar that leaves the timing to SnackbarQueue. The queue calls show or dismiss on
 * managerCallback, and each posts work to the main thread. There, showView attaches the bar and
 * hideView detaches it, and each then reports back to the queue through onShown or onDismissed.
 * dismiss() asks the queue to hide the bar instead of removing the view itself. duration starts as
 * LENGTH_SHORT.
 */
package app.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import ui.SnackbarQueue;

/**
 * Bottom bar holding a snackbar content layout; the shared SnackbarQueue decides when it is added
 * to its parent and when it is taken away.
 */
public class BaseSnackbar {
    public final Context context;
    public final ViewGroup parent;
    public final FrameLayout view;
    public final SnackbarContentLayout contentLayout;
    public int duration = BaseTransientBottomBar.LENGTH_SHORT;
    /**
     * Queue callbacks may arrive on any thread, so view changes are posted through this handler to
     * run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SnackbarTarget managerCallback = new SnackbarTarget() {
        @Override
        public void show() {
            mainHandler.post(BaseSnackbar.this::showView);
        }

        @Override
        public void dismiss(int event) {
            mainHandler.post(BaseSnackbar.this::hideView);
        }
    };

    public BaseSnackbar(Context context, ViewGroup parent, SnackbarContentLayout contentLayout, SnackbarContentLayout clickableContentLayout) {
        this.context = context;
        this.parent = parent;
        this.contentLayout = contentLayout;
        this.view = new FrameLayout(context);
        this.view.addView(contentLayout);
    }

    public void dismiss() {
        SnackbarQueue.getInstance().dismiss(managerCallback, 3);
    }

    void showView() {
        // If the bar is already attached, adding is skipped, because adding a view that already
        // has a parent would throw; the queue is still told that the bar is shown.
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params;
            // A CoordinatorLayout needs its own LayoutParams for the gravity to apply; any other
            // parent gets FrameLayout params with the same bottom gravity.
            if (parent instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                coordinatorParams.gravity = Gravity.BOTTOM;
                params = coordinatorParams;
            } else {
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
            parent.addView(view, params);
        }
        SnackbarQueue.getInstance().onShown(managerCallback);
    }

    void hideView() {
        // removeView does nothing for a view that is not a child, so a dismiss without an earlier
        // show still reports to the queue.
        parent.removeView(view);
        SnackbarQueue.getInstance().onDismissed(managerCallback);
    }
}
