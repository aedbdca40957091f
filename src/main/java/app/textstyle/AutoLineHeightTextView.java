/*
 * Text view that, after applying a text appearance, also takes a line height from that appearance
 * style when a boolean theme attribute allows it. The style is read through Material's
 * MaterialTextAppearance attributes. resolveLineHeight tries candidate indices in order, following
 * theme attribute references, until one yields a size in pixels.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.R;
import androidx.appcompat.widget.AppCompatTextView;

public final class AutoLineHeightTextView extends AppCompatTextView {

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int i) {
        // The base appearance is applied first, so the line height set below overrides it.
        super.setTextAppearance(context, i);
        // boolean theme attribute, treated as true when it is not set
        if (MaterialAttributes.resolveBoolean(context, 2130969863, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
            // Index 1 is tried before index 2.
            int resolveLineHeight = resolveLineHeight(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // A result of -1 means neither index gave a size, so the current line height is kept.
            if (resolveLineHeight >= 0) {
                setLineHeight(resolveLineHeight);
            }
        }
    }

    // Returns the first non-negative dimension among the given indices, following theme attribute references.
    public static int resolveLineHeight(Context context, TypedArray typedArray, int... iArr) {
        int i = -1;
        // The loop stops at the first non-negative size, and with no indices it returns -1.
        // Example: if index 1 is unset it gives -1, so an index 2 of 20px makes the result 20.
        for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
            int i3 = iArr[i2];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: the value's data is the id of a theme
            // attribute, which is resolved against the current theme.
            if (typedArray.getValue(i3, typedValue) && typedValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                i = typedArray.getDimensionPixelSize(i3, -1);
            }
        }
        return i;
    }

    public AutoLineHeightTextView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }
}
