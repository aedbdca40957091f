/*
 * Static helpers for window and view appearance. Two methods change the window's status bar by
 * setting flags and a colour directly, swallowing any exception. The status bar height is read
 * once from the platform dimen resource and kept in a static cache that every later caller shares.
 * A URL helper opens a Custom Tab and shows a toast if that fails. Three inset helpers capture a
 * view's current padding and register an insets listener with that baseline. Public static
 * typefaces, sizes and integer tables are also kept here as shared mutable state.
 */
package app.ui;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.billing.MusicUtils2;

/**
 * Declared abstract and holding only static members, so callers use it without creating an
 * instance.
 */
public abstract class StatusBarUtils {

    /**
     * Any Exception is swallowed, so a null activity or a failing window call ends silently with
     * whichever flags were already applied.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        try {
            Window window = activity.getWindow();
            // Combined with the clearFlags two lines down, FLAG_TRANSLUCENT_STATUS ends up
            // cleared, whatever its state was before this call.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes visible effect when the window draws system bar
            // backgrounds and translucent status is off, and this flag plus the following clear
            // meet both conditions.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
        catch (Exception e) {
        }
    }

    /**
     * -1 means the height has not been looked up yet; any other value, including 0, is a cached
     * result shared by every caller and every activity.
     */
    public static int statusBarHeight = -1;

    /**
     * The first call does the resource lookup and stores the result; later calls return the cache
     * and ignore the context passed in. For example, if the dimen resolves to 72 px, every later
     * call returns 72 straight from the field.
     */
    public static int getStatusBarHeight(FragmentActivity context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        // This local shadows the static field of the same name, which is why the store further
        // down is class-qualified.
        int statusBarHeight = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist; the height then stays 0, and
        // that 0 is cached too, so the lookup is never retried.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().
                    getDimensionPixelSize(resourceId);
        }
        // Without the class prefix this would assign the local variable and leave the cache at -1,
        // repeating the lookup on every call.
        StatusBarUtils.statusBarHeight = statusBarHeight;
        return statusBarHeight;
    }

    /**
     * Opens the URL in a Custom Tab with the dark colour scheme, passing the builder's animation
     * bundle to startActivity.
     */
    public static void openCustomTab(Context context, String url) {
        try {
            CustomTabsIntent.Builder session = new CustomTabsIntent.Builder();
            session.setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK);
            // The built object carries both the intent that receives the URL as its data and the
            // start animation bundle used at launch.
            CustomTabsIntent build = session.build();
            ((Intent) build.intent).setData(Uri.parse(url));
            // launch the custom tab
            context.startActivity((Intent) build.intent, (Bundle) build.startAnimationBundle);
        }
        catch (Exception e) {
            // Any Exception from building, parsing or launching ends here, for example
            // ActivityNotFoundException when nothing can handle the intent. It is reported as a
            // short toast and does not reach the caller.
            MusicUtils2.showToast(context, Toast.LENGTH_SHORT, "Sorry, cannot open this url");
        }
    }

    /**
     * None of these fields is assigned in this class, so the typefaces read as null and the ints
     * as 0 until something sets them; as public statics, every reader sees the same values.
     */
    public static Typeface regularTypeface;
    public static Typeface mediumTypeface;
    public static Typeface boldTypeface;
    public static int sizeLarge;
    public static int sizeMedium;
    public static int spacingMedium;
    public static int sizeSmall;
    public static int spacingSmall;
    public static int spacingLarge;
    public static int iconSize;
    public static int marginSmall;
    public static int marginLarge;

    /**
     * A null window is ignored, and any Exception from the flag calls is swallowed.
     */
    public static void makeStatusBarTransparent(Window window) {
        if (window != null) {
            try {
                // Translucent status must be off and system bar backgrounds on for the transparent
                // colour set at the end to show.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // setSystemUiVisibility replaces the decor view's whole flag set rather than
                // adding to it, so any other system UI flags set earlier are dropped.
                // LAYOUT_FULLSCREEN lets content lay out beneath the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // With the layout flag above, a transparent colour leaves the app's content
                // visible through the status bar area.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Only the bottom padding is captured. It is read at call time, so it includes any padding the
     * view already has at that moment.
     */
    public static void applyBottomInsetPadding(View view) {
        int initialPaddingBottom = view.getPaddingBottom();
        // ViewCompat keeps one insets listener per view, so this replaces any listener set
        // earlier, including one from the other two inset helpers on the same view.
        ViewCompat.setOnApplyWindowInsetsListener(view, new MultiPurposeInsetsListener(initialPaddingBottom, 0, view));
    }

    /**
     * Captures all four paddings once, as they are at call time, to hand to the listener as its
     * baseline.
     */
    public static void applyPaddingInsets(View view) {
        int initialPaddingBottom = view.getPaddingBottom();
        int initialPaddingTop = view.getPaddingTop();
        int initialPaddingLeft = view.getPaddingLeft();
        int initialPaddingRight = view.getPaddingRight();
        // The listener receives the values in left, top, right, bottom order, not the order in
        // which they are read above.
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(initialPaddingLeft, initialPaddingTop, initialPaddingRight, initialPaddingBottom));
    }

    /**
     * Only the top padding is captured, read at call time.
     */
    public static void applyTopInsetPadding(View view) {
        int initialPaddingTop = view.getPaddingTop();
        // Like the other inset helpers, this replaces any insets listener already on the view, so
        // only the last helper applied to a view stays active.
        ViewCompat.setOnApplyWindowInsetsListener(view, new TopInsetPaddingListener(initialPaddingTop));
    }

    /**
     * This is the same array object as colorTable's first row, and final fixes only the reference.
     * Writing an element through either name changes what the other sees.
     */
    public static final int[] trackedPalette = new int[]{-1, 0, 2, 2, 2, 0};

    // Rows of six values; the first row is the same array as trackedPalette.
    public static final int[][] colorTable = new int[][]{
            trackedPalette, new int[]{-1, 0, 2, 2, 1, 0},
            new int[]{-1, 0, 2, -1, -1, -1}, new int[]{-1, 0, 2, 2, 2, 2},
            new int[]{-1, 0, 2, 2, 1, 2}, new int[]{-1, 0, 2, 0, 2, 0},
            new int[]{-1, 0, 2, 1, 2, 0}, new int[]{-1, 0, 2, 0, 1, 0},
            new int[]{-1, 0, 2, 2, 0, 0}, new int[]{-1, 0, 2, 2, 3, 0},
            new int[]{-1, 0, 3, 2, 2, -1}, new int[]{-1, 0, 1, 2, 1, -1},
            new int[]{-1, 0, 2, 0, 1, -1}, new int[]{-1, 0, 2, 0, 3, 0},
            new int[]{-1, 0, 3, 0, 2, -1}, new int[]{-1, 0, 1, 2, 1, 2},
            new int[]{-1, 0, 2, 2, 0, 0}, new int[]{-1, 0, 7, 6, 5, 7},
            new int[]{-1, 12, 11, 13, 12, -1}, new int[]{-1, 12, 11, 12, 12, -1},
            new int[]{-1, 12, 11, 12, 11, -1}, new int[]{-1, 12, 11, 12, 13, -1},
            new int[]{-1, 0, 0, 0, 0, 0}, new int[]{-1, 12, 10, 12, 12, 12},
            new int[]{5, 0, 6, 6, 4, -1}, new int[]{5, 0, 5, 6, 4, -1},
            new int[]{5, 0, 5, 5, 3, -1}, new int[]{5, 0, 6, 6, 7, -1},
            new int[]{5, 0, 5, 6, 7, -1}, new int[]{5, 0, 5, 6, 6, -1},
            new int[]{-1, 1, 3, 3, 3, 1}, new int[]{-1, 1, 3, 3, 2, 1},
            new int[]{-1, 1, 3, -1, -1, -1}, new int[]{-1, 1, 3, 0, 3, -1},
            new int[]{-1, 1, 3, 0, 2, -1}, new int[]{-1, 1, 3, 1, 3, 1},
            new int[]{-1, 1, 3, 2, 3, 1}, new int[]{-1, 1, 3, 1, 2, 1},
            new int[]{-1, 1, 3, 3, 1, 1}, new int[]{-1, 1, 3, 3, 4, 1},
            new int[]{-1, 1, 4, 3, 3, -1}, new int[]{-1, 1, 2, 3, 2, 0},
            new int[]{-1, 1, 2, 1, 2, 0}, new int[]{-1, 1, 3, 1, 4, 1},
            new int[]{-1, 1, 4, 1, 3, -1}, new int[]{-1, 1, 2, 0, 2, 0},
            new int[]{-1, 1, 3, 3, 1, 1}, new int[]{-1, -1, 8, 7, 6, 8},
            new int[]{-1, 1, 0, 2, 1, -1}, new int[]{-1, 1, 0, 1, 1, -1},
            new int[]{-1, 1, 0, 1, 0, -1}, new int[]{-1, 1, 0, 1, 2, -1},
            new int[]{-1, 1, 1, 1, 1, 1}, new int[]{-1, 13, 11, 13, 13, 13},
            new int[]{6, -1, 7, 7, 5, 0}, new int[]{6, -1, 6, 7, 5, 0},
            new int[]{6, -1, 6, 6, 4, -1}, new int[]{6, -1, 7, 7, 8, -1},
            new int[]{6, -1, 6, 7, 8, -1}, new int[]{6, -1, 6, 7, 7, -1},
            new int[]{-1, 2, 4, 4, 4, 2}, new int[]{-1, 2, 4, 4, 3, 2},
            new int[]{-1, 2, 4, -1, -1, -1}, new int[]{-1, 2, 1, 1, 0, -1},
            new int[]{-1, 2, 4, 1, 3, -1}, new int[]{-1, 2, 1, 2, 0, 2},
            new int[]{-1, 2, 4, 3, 4, 2}, new int[]{-1, 2, 4, 2, 3, 2},
            new int[]{-1, 2, 4, 4, 2, 2}, new int[]{-1, 2, 4, 4, 5, 2},
            new int[]{-1, 2, 1, 0, 0, -1}, new int[]{-1, 2, 3, 4, 3, -1},
            new int[]{-1, 2, 4, 3, 3, 2}, new int[]{-1, 2, 4, 2, 5, 2},
            new int[]{-1, 2, 5, 2, 4, -1}, new int[]{-1, 2, 3, 1, 3, -1},
            new int[]{-1, 2, 4, 4, 2, 2}, new int[]{-1, -1, 9, 8, 7, 9},
            new int[]{-1, 2, 1, 3, 2, -1}, new int[]{-1, 2, 1, 2, 2, -1},
            new int[]{-1, 2, 1, 2, 1, -1}, new int[]{-1, 2, 1, 2, 3, -1},
            new int[]{-1, 2, 2, 2, 2, 2}, new int[]{-1, 2, 0, 2, 2, 2},
            new int[]{7, -1, 8, 8, 6, -1}, new int[]{7, -1, 7, 8, 6, -1},
            new int[]{7, -1, 7, 7, 5, 0}, new int[]{7, -1, 8, 8, 9, -1},
            new int[]{7, -1, 7, 8, 9, -1}, new int[]{7, -1, 7, 8, 8, -1},
            new int[]{-1, 3, 2, 0, 1, 0}, new int[]{-1, 3, 5, 5, 4, 3},
            new int[]{-1, 3, 5, -1, -1, -1}, new int[]{-1, 3, 2, 2, 1, 0},
            new int[]{-1, 3, 5, 2, 4, -1}, new int[]{-1, 3, 5, 3, 5, 3},
            new int[]{-1, 3, 2, 0, 0, 0}, new int[]{-1, 3, 5, 3, 4, 3},
            new int[]{-1, 3, 0, 0, 1, 3}, new int[]{-1, 3, 3, 0, 1, -1},
            new int[]{-1, 3, 2, 1, 1, 0}, new int[]{-1, 3, 4, 5, 4, -1},
            new int[]{-1, 3, 4, 3, 4, -1}, new int[]{-1, 3, 5, 3, 6, 3},
            new int[]{-1, 3, 6, 3, 5, -1}, new int[]{-1, 3, 4, 2, 4, -1},
            new int[]{-1, 3, 5, 5, 3, 3}, new int[]{-1, 3, 2, 0, 3, 0},
            new int[]{-1, 3, 2, 4, 3, 0}, new int[]{-1, 3, 2, 3, 3, 0},
            new int[]{-1, 3, 2, 3, 2, 0}, new int[]{-1, 3, 2, 3, 4, 0},
            new int[]{-1, 3, 3, 3, 3, 3}, new int[]{-1, 3, 1, 3, 3, 3},
            new int[]{8, -1, 9, 9, 7, 0}, new int[]{8, -1, 8, 9, 7, 0},
            new int[]{8, -1, 8, 8, 6, -1}, new int[]{8, -1, 9, 9, 10, 0},
            new int[]{8, -1, 8, 9, 10, 0}, new int[]{8, -1, 8, 9, 9, 0},
            new int[]{-1, 4, 6, 6, 6, 4}, new int[]{-1, 4, 6, 6, 5, 4},
            new int[]{-1, 4, 6, -1, -1, -1}, new int[]{-1, 4, 3, 3, 2, -1},
            new int[]{-1, 4, 6, 3, 5, 0}, new int[]{-1, 4, 6, 4, 6, 4},
            new int[]{-1, 4, 6, 5, 6, 4}, new int[]{-1, 4, 6, 4, 5, 4},
            new int[]{-1, 4, 6, 6, 4, 4}, new int[]{-1, 4, 6, 6, 7, 4},
            new int[]{-1, 4, 3, 2, 2, -1}, new int[]{-1, 4, 5, 6, 5, 0},
            new int[]{-1, 4, 5, 4, 5, 0}, new int[]{-1, 4, 6, 4, 7, 4},
            new int[]{-1, 4, 7, 4, 6, -1}, new int[]{-1, 4, 5, 3, 5, 0},
            new int[]{-1, 4, 6, 6, 4, 4}, new int[]{-1, -1, 11, 10, 9, 11},
            new int[]{-1, 4, 3, 5, 4, -1}, new int[]{-1, 4, 3, 4, 4, -1},
            new int[]{-1, 4, 3, 4, 3, -1}, new int[]{-1, 4, 3, 4, 5, -1},
            new int[]{-1, 4, 4, 4, 4, 4}, new int[]{-1, 4, 2, 4, 4, 4},
            new int[]{9, -1, 10, 10, 8, -1}, new int[]{9, -1, 9, 10, 8, -1},
            new int[]{9, -1, 9, 9, 7, 0}, new int[]{9, -1, 10, 10, 11, -1},
            new int[]{9, -1, 9, 10, 11, -1}, new int[]{9, -1, 9, 10, 10, -1},
            new int[]{-1, -1, 0, 2, 3, 2}, new int[]{-1, -1, 0, 2, 3, 1},
            new int[]{-1, 5, 7, -1, -1, -1}, new int[]{-1, -1, 0, 2, 0, 2},
            new int[]{-1, -1, 0, 2, 0, 1}, new int[]{-1, -1, 0, 2, 1, 2},
            new int[]{-1, -1, 0, 2, 2, 2}, new int[]{-1, -1, 0, 2, 1, 1},
            new int[]{-1, -1, 0, 2, 3, 0}, new int[]{-1, -1, 0, 2, 3, 3},
            new int[]{-1, 5, 4, 3, 3, -1}, new int[]{-1, 5, 6, 7, 6, -1},
            new int[]{-1, 5, 6, 5, 6, -1}, new int[]{-1, 5, 7, 5, 8, 5},
            new int[]{-1, 5, 8, 5, 7, -1}, new int[]{-1, 5, 6, 4, 6, -1},
            new int[]{-1, -1, 0, 2, 3, 0}, new int[]{-1, -1, 12, 11, 10, 12},
            new int[]{-1, 5, 4, 6, 5, -1}, new int[]{-1, 5, 4, 5, 5, 0},
            new int[]{-1, 5, 4, 5, 4, -1}, new int[]{-1, 5, 4, 5, 6, -1},
            new int[]{-1, 5, 5, 5, 5, 5}, new int[]{-1, 5, 3, 5, 5, 5},
            new int[]{10, -1, 11, 11, 9, -1}, new int[]{10, -1, 10, 11, 9, -1},
            new int[]{10, -1, 10, 10, 8, -1}, new int[]{10, -1, 11, 11, 12, -1},
            new int[]{10, -1, 10, 11, 12, -1}, new int[]{10, -1, 10, 11, 11, -1},
            new int[]{-1, 6, 8, 8, 8, 6}, new int[]{-1, 6, 8, 8, 7, 6},
            new int[]{-1, 6, 8, -1, -1, -1}, new int[]{-1, 6, 5, 5, 4, -1},
            new int[]{-1, 6, 8, 5, 7, -1}, new int[]{-1, 6, 8, 6, 8, 6},
            new int[]{-1, 6, 8, 7, 8, 6}, new int[]{-1, 6, 8, 6, 7, 6},
            new int[]{-1, 6, 8, 8, 6, 6}, new int[]{-1, 6, 8, 8, 9, 6},
            new int[]{-1, 6, 5, 4, 4, -1}, new int[]{-1, 6, 7, 8, 7, -1},
            new int[]{-1, 6, 7, 6, 7, -1}, new int[]{-1, 6, 8, 6, 9, 6},
            new int[]{-1, 6, 9, 6, 8, -1}, new int[]{-1, 6, 7, 5, 7, -1},
            new int[]{-1, 6, 8, 8, 6, 6}, new int[]{-1, -1, 13, 12, 11, 13},
            new int[]{-1, 6, 5, 7, 6, -1}, new int[]{-1, 6, 5, 6, 6, -1},
            new int[]{-1, 6, 5, 6, 5, -1}, new int[]{-1, 6, 5, 6, 7, -1},
            new int[]{-1, 6, 6, 6, 6, 6}, new int[]{-1, 6, 4, 6, 6, 6},
            new int[]{11, -1, 12, 12, 10, -1}, new int[]{11, -1, 11, 12, 10, -1},
            new int[]{11, -1, 11, 11, 9, -1}, new int[]{11, -1, 12, 12, 13, -1},
            new int[]{11, -1, 11, 12, 13, -1}, new int[]{11, -1, 11, 12, 12, -1},
            new int[]{0, 2, 2, 1, 0, 0}, new int[]{0, 2, 2, 0, 0, 0},
            new int[]{0, 2, -1, -1, -1, -1}, new int[]{0, 2, 2, 1, 2, 0},
            new int[]{0, 2, 2, 0, 2, 0}, new int[]{0, 2, 0, 1, 0, 0},
            new int[]{0, 2, 1, 1, 0, 0}, new int[]{0, 2, 0, 0, 0, 0},
            new int[]{-1, -1, 2, 4, 5, 2}, new int[]{0, 2, 2, 2, 0, 0},
            new int[]{0, 3, 2, 1, 1, 0}, new int[]{0, -1, 5, 3, 5, 0},
            new int[]{0, -1, 2, 3, 3, 3}, new int[]{0, 2, 0, 2, 0, 0},
            new int[]{0, 3, 2, 1, 3, 0}, new int[]{0, 1, 2, 0, 2, 0},
            new int[]{0, 7, 9, 9, 7, 7}, new int[]{0, -1, 2, 1, 0, 2},
            new int[]{0, 7, 6, 8, 7, 0}, new int[]{0, 7, 6, 7, 7, 0},
            new int[]{0, 7, 6, 7, 6, 0}, new int[]{0, 7, 6, 7, 8, 0},
            new int[]{0, 7, 7, 7, 7, 7}, new int[]{0, 2, 0, 0, 0, 2},
            new int[]{12, -1, 13, 13, 11, 0}, new int[]{12, -1, 12, 13, 11, 0},
            new int[]{12, -1, 12, 12, 10, 0}, new int[]{0, -1, 1, 1, 2, 0},
            new int[]{0, -1, 0, 1, 2, 0}, new int[]{0, -1, 0, 1, 1, 0},
            new int[]{1, 3, 3, 2, 1, 1}, new int[]{1, 3, 3, 1, 1, 1},
            new int[]{1, 3, -1, -1, -1, -1}, new int[]{1, 0, 0, 2, 1, -1},
            new int[]{1, -1, 0, 1, 1, -1}, new int[]{1, 3, 1, 2, 1, 1},
            new int[]{-1, -1, 3, 2, 1, 0}, new int[]{1, 3, 1, 1, 1, 1},
            new int[]{1, 3, 3, 0, -1, -1}, new int[]{1, 3, 3, 3, 0, 0},
            new int[]{1, 0, 3, 2, 2, -1}, new int[]{-1, 8, 9, 10, 9, -1},
            new int[]{1, -1, 1, 1, 0, -1}, new int[]{1, 3, 1, 3, 1, 1},
            new int[]{1, 0, 1, 2, 2, -1}, new int[]{1, -1, 0, 1, 0, -1},
            new int[]{-1, 8, 10, 10, 8, 8}, new int[]{-1, -1, 3, 2, 1, 3},
            new int[]{-1, 8, 7, 9, 8, -1}, new int[]{-1, 8, 7, 8, 8, -1},
            new int[]{-1, 8, 7, 8, 7, -1}, new int[]{-1, 8, 7, 8, 9, -1},
            new int[]{0, 8, 8, 8, 8, 8}, new int[]{0, 8, 6, 8, 8, 8},
            new int[]{1, 0, 2, 2, 0, 0}, new int[]{1, 0, 1, 2, 0, -1},
            new int[]{8, -1, 8, 8, 6, -1}, new int[]{1, 0, 2, 2, 3, 0},
            new int[]{1, 0, 1, 2, 3, -1}, new int[]{1, 0, 1, 2, 2, -1},
            new int[]{2, 4, 4, 3, 2, 2}, new int[]{2, 4, 4, 2, 2, 2},
            new int[]{2, 4, -1, -1, -1, -1}, new int[]{2, -1, 1, 3, 2, -1},
            new int[]{2, 0, 1, 2, 2, -1}, new int[]{2, 4, 2, 3, 2, 2},
            new int[]{2, -1, 3, 3, 2, -1}, new int[]{2, 4, 2, 2, 2, 2},
            new int[]{2, -1, -1, 1, 2, 2}, new int[]{2, 4, 4, 4, 2, 2},
            new int[]{2, -1, 4, 3, 3, -1}, new int[]{2, 0, 4, 2, 1, -1},
            new int[]{2, 0, 2, 2, 1, 0}, new int[]{2, 4, 2, 4, 2, 2},
            new int[]{2, -1, 2, 3, 3, 0}, new int[]{2, 0, 1, 2, 1, -1},
            new int[]{-1, 9, 11, 11, 9, 9}, new int[]{-1, -1, 4, 3, 2, 4},
            new int[]{-1, 9, 8, 10, 9, -1}, new int[]{-1, 9, 8, 9, 9, -1},
            new int[]{-1, 9, 8, 9, 8, -1}, new int[]{-1, 9, 8, 9, 10, -1},
            new int[]{-1, 9, 9, 9, 9, 9}, new int[]{-1, 9, 7, 9, 9, 9},
            new int[]{2, -1, 3, 3, 1, -1}, new int[]{2, -1, 2, 3, 1, 0},
            new int[]{2, 0, 2, 2, 0, 0}, new int[]{2, -1, 3, 3, 4, -1},
            new int[]{2, -1, 2, 3, 4, 0}, new int[]{2, -1, 2, 3, 3, 0},
            new int[]{3, 2, 0, 0, 0, 3}, new int[]{3, 5, 5, 3, 3, 3},
            new int[]{3, 5, -1, -1, -1, -1}, new int[]{3, 2, 0, 0, 3, 0},
            new int[]{3, -1, 2, 3, 3, 0}, new int[]{3, 2, 0, 0, 0, 1},
            new int[]{3, 2, 0, 0, 0, 2}, new int[]{3, 5, 3, 3, 3, 3},
            new int[]{3, 0, 0, 2, 3, 3}, new int[]{3, 5, 5, 5, 3, 3},
            new int[]{3, -1, 5, 4, 4, -1}, new int[]{3, -1, 5, 3, 2, -1},
            new int[]{3, -1, 3, 3, 2, -1}, new int[]{3, 5, 3, 5, 3, 3},
            new int[]{3, -1, 3, 4, 4, -1}, new int[]{3, -1, 2, 3, 2, -1},
            new int[]{-1, 10, 12, 12, 10, 10}, new int[]{3, 2, 0, 2, 0, 3},
            new int[]{-1, 10, 9, 11, 10, -1}, new int[]{-1, 10, 9, 10, 10, -1},
            new int[]{-1, 10, 9, 10, 9, -1}, new int[]{-1, 10, 9, 10, 11, -1},
            new int[]{-1, 10, 10, 10, 10, 10}, new int[]{-1, 10, 8, 10, 10, 10},
            new int[]{3, -1, 4, 4, 2, -1}, new int[]{3, -1, 3, 4, 2, -1},
            new int[]{3, -1, 3, 3, 1, -1}, new int[]{3, -1, 4, 4, 5, 0},
            new int[]{3, -1, 3, 4, 5, 0}, new int[]{3, -1, 3, 4, 4, -1},
            new int[]{4, 6, 6, 5, 4, 4}, new int[]{4, 6, 6, 4, 4, 4},
            new int[]{4, 6, -1, -1, -1, -1}, new int[]{4, -1, 3, 5, 4, -1},
            new int[]{4, -1, 3, 4, 4, -1}, new int[]{4, 6, 4, 5, 4, 4},
            new int[]{4, -1, 5, 5, 4, -1}, new int[]{4, 6, 4, 4, 4, 4},
            new int[]{-1, -1, 6, 8, 9, 6}, new int[]{4, 6, 6, 6, 4, 4},
            new int[]{4, -1, 6, 5, 5, 0}, new int[]{4, -1, 6, 4, 3, -1},
            new int[]{11, -1, 11, 11, 10, -1}, new int[]{4, 6, 4, 6, 4, 4},
            new int[]{-1, 11, 14, 11, 13, 11}, new int[]{-1, 11, 12, 10, 12, -1},
            new int[]{-1, 11, 13, 13, 11, 11}, new int[]{-1, -1, 6, 5, 4, 6},
            new int[]{-1, 11, 10, 12, 11, -1}, new int[]{-1, 11, 10, 11, 11, -1},
            new int[]{-1, 11, 10, 11, 10, -1}, new int[]{-1, 11, 10, 11, 12, -1},
            new int[]{-1, 11, 11, 11, 11, 11}, new int[]{-1, 11, 9, 11, 11, 11},
            new int[]{4, -1, 5, 5, 3, -1}, new int[]{4, -1, 4, 5, 3, -1},
            new int[]{4, -1, 4, 4, 2, -1}, new int[]{4, -1, 5, 5, 6, -1},
            new int[]{4, -1, 4, 5, 6, -1}, new int[]{4, -1, 4, 5, 5, 0}};
}
