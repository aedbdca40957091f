package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Utility class for theme attribute parsing and OverlayContext wrapping.
 */
public abstract class ThemeWrapperUtils {

    // android:theme followed by the theme overlay attribute
    public static final int[] themeAttrs = new int[] { android.R.attr.theme, 2130969904 };

    // Style overlay attribute
    public static final int[] overlayAttrs = new int[] { 2130969417 };

    /**
     * Wrap context with OverlayContext if a style overlay is set on the view.
     *
     * @param context The original context
     * @param attrs XML attributes
     * @param defStyleAttr Default style attribute
     * @param defStyleRes Default style resource
     * @return Original context or OverlayContext wrapper
     */
    public static Context wrapWithStyleOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Check for the style overlay attribute on the view
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs,
                defStyleAttr, defStyleRes);
        // A missing overlay attribute yields 0, which disables wrapping below.
        int overlayId = a.getResourceId(0, 0);
        // The array must be recycled before returning; its data is read into overlayId first.
        a.recycle();

        // Guard against double-wrapping
        boolean alreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayId;

        // Wrapping happens only when an overlay is set and the context does not already carry that
        // same overlay, so nested inflation does not stack identical wrappers.
        if (overlayId != 0 && !alreadyWrapped) {
            ContextThemeWrapper overlayContext = new ContextThemeWrapper(context, overlayId);

            // Extract theme/theme overlay from the resolved attributes
            TypedArray themed = context.obtainStyledAttributes(attrs, themeAttrs);
            // Index 0 matches android.R.attr.theme, the first entry of themeAttrs; the order of
            // that array fixes these indices.
            int baseTheme = themed.getResourceId(0, 0);  // android:theme
            int themeOverlay = themed.getResourceId(1, 0);  // theme overlay attribute
            themed.recycle();

            // Apply the theme to the OverlayContext, android:theme first
            int themeRes = (baseTheme != 0) ? baseTheme : themeOverlay;
            // With neither attribute set, the overlay context keeps only the overlay style.
            if (themeRes != 0) {
                // force=true lets the view's theme override values already set by the overlay.
                overlayContext.getTheme().applyStyle(themeRes, true);
            }

            return overlayContext;
        }

        // Unwrapped when no overlay is set or the same overlay is already applied.
        return context;
    }
}
