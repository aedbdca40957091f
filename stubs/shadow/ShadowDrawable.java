package shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for a library's minified shadow-casting background drawable; it draws nothing itself
 * and redraws when its shadow offset changes.
 */
public class ShadowDrawable extends Drawable {
    public final ShadowState state = new ShadowState();

    public void setOffset(float offset) {
        if (state.offset != offset) {
            state.offset = offset;
            invalidateShadow();
        }
    }

    public void invalidateShadow() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {}

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
