// Stands in for access to the insets that Material's CollapsingToolbarLayout keeps package-private
// (lastInsets): get reads and set stores the insets the layout was last given.
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

public final class CollapsingToolbarInsets {
    private CollapsingToolbarInsets() {
    }

    public static WindowInsetsCompat get(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void set(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }
}
