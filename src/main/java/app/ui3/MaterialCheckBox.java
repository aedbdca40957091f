/*
 * A check box that can tint its button from theme colors, with one tint for each combination of
 * enabled and checked state. setUseMaterialThemeColors switches between that tint and none, and
 * the tint list is built once on first use and then cached. onAttachedToWindow reapplies the tint
 * when the flag is on but no button tint is set.
 */
package app.ui3;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Starts false; only setUseMaterialThemeColors turns it on, since the constructor does not set
     * it.
     */
    public boolean useMaterialThemeColors;
    public ColorStateList materialThemeColorsTintList;
    /**
     * Matched in order, first match wins. A negated attribute means the view must not be in that
     * state, so the rows are enabled+checked, enabled+unchecked, disabled+checked and
     * disabled+unchecked.
     */
    public static final int[][] stateSets = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        } else {
            this.setButtonTintList((ColorStateList) null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Once built, the list is reused, so theme changes made later are not picked up.
        if (this.materialThemeColorsTintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = MaterialColors.getColor(this, 2130968845);
            int colorOnSurface = MaterialColors.getColor(this, 2130968864);
            int colorSurface = MaterialColors.getColor(this, 2130968887);
            // one color per entry of stateSets, blended over the surface color
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
            // layer blends the second color over colorSurface at the given opacity: an enabled
            // unchecked box uses 0.54 of colorOnSurface, and both disabled states use 0.38.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            this.materialThemeColorsTintList = new ColorStateList(stateSets, colors);
        }

        return this.materialThemeColorsTintList;
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
