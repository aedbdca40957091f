/*
 * Draws and drives a single-thumb horizontal slider whose position is kept as a percentage (0 to
 * 100) in normalizedMinValue. Touch handling finds the tracked pointer and hit-tests the thumb.
 * trackTouch turns x into a percentage, and setNormalizedMinValue clamps it and triggers a redraw.
 * onDraw paints the track, a highlight up to the thumb, and the thumb. When the finger lifts after
 * a drag, the percentage is snapped to steps, scaled to maxValue, converted per dataType and
 * passed as a long to the player's seek on the activity held by the final-value listener.
 */
package com.zallatix.backtrackit.seekbar;

import app.ui.StatusBarUtils;

import app.ui2.BacktrackPlayerActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallatix.backtrackit.R;

import app.support2.TaggedHolder;

import seekbar.Thumb;
import seekbar.OnSeekbarChangeListener;
import seekbar.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {

    public float barHeight;
    public int barColor;
    public float cornerRadius;
    public int barHighlightColor;
    public float thumbWidth;
    public float thumbHeight;

    public Paint barPaint;
    public RectF barRect;

    public OnSeekbarFinalValueListener finalValueListener;

    public int thumbColor;
    public int thumbColorPressed;
    public float minStartValue;
    public float maxValue;
    public float barPadding;
    /**
     * Index of the tracked pointer within the DOWN event; MOVE, UP and CANCEL reuse it for their
     * reads.
     */
    public int activePointerIndex;
    /**
     * Thumb position as a percentage of the padded track width, kept within 0..normalizedMaxValue
     * by setNormalizedMinValue.
     */
    public double normalizedMinValue = 0d;
    /**
     * Upper bound for normalizedMinValue; it stays 100 unless setNormalizedMaxValue changes it.
     */
    public double normalizedMaxValue = 100d;
    /**
     * Id of the pointer being followed; replaced on every ACTION_DOWN by the id of the event's
     * last pointer.
     */
    public int pointerId = 255;
    public boolean dragging;
    public Thumb pressedThumb;
    /**
     * Selects the Number subtype that convertValue returns; codes 0 to 5 are accepted.
     */
    public int dataType;
    /**
     * Value units per snap step; -1 turns snapping off, and any other value outside (0,
     * valueRange/2] makes the selected-value getters throw.
     */
    public float steps;

    // our helper rect for future drawings
    public RectF leftThumbRect;
    /**
     * Span of the value scale, set equal to maxValue; it turns steps and start values into
     * percentages.
     */
    public float valueRange;
    public int leftThumbColor;

    /**
     * All setup is skipped in the layout editor, so fields keep their defaults there; onDraw also
     * returns early in that mode.
     */
    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (!isInEditMode()) {
            float cornerRadius;

            cornerRadius = 4;
            maxValue = 100;
            minStartValue = 0;
            steps = 1;

            this.barColor = context.getColor(R.color.colorSurface);
            this.barHighlightColor = StatusBarUtils.sizeSmall;
            this.thumbColor = context.getColor(R.color.colorOnSurface);
            this.thumbColorPressed = context.getColor(R.color.colorOnSurface);
            this.dataType = 1;
            this.valueRange = this.maxValue;

            this.leftThumbColor = this.thumbColor;

            this.thumbWidth = getThumbWidth();
            this.thumbHeight = getThumbHeight();
            this.barHeight = getBarHeight();
            this.barPadding = getBarPadding();
            this.cornerRadius = cornerRadius;

            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            barRect = new RectF();

            leftThumbRect = new RectF();
            pressedThumb = null;

            // Normalize start value
            if ((this.minStartValue > 0) && (this.minStartValue < this.maxValue)) {
                this.minStartValue = Math.min(this.minStartValue, this.valueRange);
                float range = this.valueRange - 0;
                float fractional = (this.minStartValue - 0) / range;
                this.minStartValue = fractional * 100f;
                setNormalizedMinValue(this.minStartValue);
            }
        }
    }

    /**
     * Clamps to [max(0, normalizedMinValue), 100] so the max can never fall below the min.
     */
    private void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(100d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * Clamps to [0, min(100, normalizedMaxValue)], so 120 becomes 100 and -5 becomes 0; invalidate
     * schedules onDraw to move the thumb.
     */
    private void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0d, Math.min(100d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * Reloads the thumb size and re-derives the thumb percentage from minStartValue. Negative
     * values pin to 0. Values above maxValue pin to maxValue and are used directly as a
     * percentage. In-range positive values are rescaled by valueRange, so 50 of 200 gives 25%.
     * minStartValue is overwritten with that percentage, so a second call rescales it again (25
     * becomes 12.5).
     */
    public final void refreshValues() {
        this.thumbWidth = getResources().getDimension(R.dimen.bar_thumb_size);
        this.thumbHeight = getResources().getDimension(R.dimen.bar_thumb_size);
        float value = this.minStartValue;
        if (value < 0) {
            this.minStartValue = 0;
            setNormalizedMinValue(this.minStartValue);
        } else if (value > this.maxValue) {
            this.minStartValue = this.maxValue;
            setNormalizedMinValue(this.minStartValue);
        } else {
            if (this.minStartValue > 0) {
                this.minStartValue = Math.min(this.minStartValue, this.valueRange);
                float range = this.valueRange - 0;
                float fractional = (this.minStartValue - 0) / range;
                this.minStartValue = fractional * 100f;
            }
            setNormalizedMinValue(this.minStartValue);
        }
        invalidate();
    }

    /**
     * Maps the double to the type chosen by dataType: 0 gives a long truncated toward zero, 1 the
     * Double itself, 2 Math.round as a long, 3 a float, 4 a short and 5 a byte. The short and byte
     * narrowings can wrap large values. Any other code throws IllegalArgumentException.
     */
    public final Number convertValue(Double value) {
        Number val = null;
        if (this.dataType == 0) {
            val = value.longValue();
        } else if (this.dataType == 1) {
            val = value;
        } else if (this.dataType == 2) {
            val = Math.round(value);
        } else if (this.dataType == 3) {
            val = value.floatValue();
        } else if (this.dataType == 4) {
            val = value.shortValue();
        } else if (this.dataType == 5) {
            val = value.byteValue();
        } else {
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }
        return val;
    }

    public Thumb getPressedThumb() {
        return pressedThumb;
    }

    /**
     * Snaps the percentage to the nearest step boundary and scales it to 0..maxValue. multiplier
     * is the percentage width of one step: steps 1 with valueRange 100 gives 1. At 37.6% the
     * remainder 0.6 exceeds 0.5, so it rounds up to 38, then 38/100 × 100 gives 38.0. steps -1
     * skips snapping.
     */
    public Number getSelectedMinValue() {
        double selectedMinValue = normalizedMinValue;
        if (steps > 0 && steps <= valueRange / 2) {
            float multiplier = ((steps / ((float) (valueRange - 0))) * 100f);
            double left = selectedMinValue % multiplier;
            if (left > multiplier / 2) ///Rounding
                selectedMinValue = selectedMinValue - left + multiplier;
            else
                selectedMinValue = selectedMinValue - left;
            double minValue = (selectedMinValue / 100) * (maxValue - 0) + 0;
            return convertValue(minValue);
        } else if (steps == -1) {
            double minValue = (selectedMinValue / 100) * (maxValue - 0) + 0;
            return convertValue(minValue);
        } else {
            throw new IllegalStateException("steps out of range " + steps);
        }
    }

    /**
     * Same snapping and scaling as getSelectedMinValue, applied to normalizedMaxValue.
     */
    public Number getSelectedMaxValue() {
        double selectedMaxValue = normalizedMaxValue;
        if (steps > 0 && steps <= valueRange / 2) {
            float multiplier = ((steps / ((float) (valueRange - 0))) * 100f);
            double left = selectedMaxValue % multiplier;
            if (left > multiplier / 2) ///Rounding
                selectedMaxValue = selectedMaxValue - left + multiplier;
            else
                selectedMaxValue = selectedMaxValue - left;
            double maxValue = (selectedMaxValue / 100) * (this.maxValue - 0) + 0;
            return convertValue(maxValue);
        } else if (steps == -1) {
            double maxValue = (selectedMaxValue / 100) * (this.maxValue - 0) + 0;
            return convertValue(maxValue);
        } else {
            throw new IllegalStateException("steps out of range " + steps);
        }
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener seekbarChangeListener) {
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener finalValueListener) {
        this.finalValueListener = finalValueListener;
    }

    /**
     * Writes the track into rect: inset by barPadding on the left and right, and centred
     * vertically with height barHeight. onDraw reuses the top and bottom set here for the
     * highlight.
     */
    public final void drawBar(Canvas canvas, Paint paint, RectF rect) {
        rect.left = barPadding;
        rect.top = (getHeight() - barHeight) * .5f;
        rect.right = getWidth() - barPadding;
        rect.bottom = (getHeight() + barHeight) * .5f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Maps a percentage onto the padded track width without adding the left padding: width 300
     * with padding 20 leaves 260 px, so 50% gives 130.
     */
    public final float normalizedToPixel(double normalizedCoord) {
        return (((float) normalizedCoord / 100f) * (getWidth() - barPadding * 2));
    }

    /**
     * The pressed colour is used only while the MIN thumb is held. The oval starts at the thumb's
     * pixel position and, since barPadding is half the thumb size, spans one thumb width, clipped
     * to the view's right edge. Vertically it runs from 0 to thumbHeight.
     */
    public final void drawThumb(Canvas canvas, Paint paint) {
        boolean leftThumbPressed = Thumb.MIN.equals(pressedThumb);
        leftThumbColor = leftThumbPressed ? thumbColorPressed : thumbColor;

        paint.setColor(leftThumbColor);
        leftThumbRect.left = normalizedToPixel(normalizedMinValue);
        leftThumbRect.right = Math.min(leftThumbRect.left + getThumbWidth() / 2 + barPadding, getWidth());
        leftThumbRect.top = 0;
        leftThumbRect.bottom = thumbHeight;
        canvas.drawOval(leftThumbRect, paint);
    }

    /**
     * Width is 200 px when the parent leaves it unspecified, otherwise the given size. Height is
     * the thumb height, reduced to the parent's limit when one is given.
     */
    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = Math.round(thumbHeight);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode())
            return;

        drawBar(canvas, barPaint, barRect);

        Paint paint = barPaint;
        RectF rect = barRect;
        rect.left = getThumbWidth() / 2;
        rect.right = normalizedToPixel(normalizedMinValue) + getThumbWidth() / 2;

        /////Bar highlight drawn///
        paint.setColor(barHighlightColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        drawThumb(canvas, barPaint);
    }

    /**
     * Converts the pointer's x into a percentage of the padded track, (x − barPadding) / (width −
     * 2·barPadding) × 100, clamped to 0..100; width 300, padding 20 and x 150 give 50%. It acts
     * only while the MIN thumb is pressed, and a view no wider than twice the padding yields 0.
     */
    public final void trackTouch(MotionEvent event) {
        int index = event.findPointerIndex(pointerId);
        try {
            float x = event.getX(index);
            if (Thumb.MIN.equals(pressedThumb)) {
                double value = 0d;
                if (getWidth() > 2 * barPadding) {
                    double range = getWidth() - (double) (2 * barPadding);
                    value = Math.max(0.0d, Math.min(100d, ((x / range) * 100d) - (barPadding / range) * 100d));
                }
                setNormalizedMinValue(value);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final synchronized boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where we started (for dragging)
                pointerId = event.getPointerId(event.getPointerCount() - 1);
                final int downPointerIndex = event.findPointerIndex(pointerId);
                activePointerIndex = downPointerIndex;
                final float x = event.getX(activePointerIndex);
                float normalizedThumbMinValue = normalizedToPixel(normalizedMinValue);

                // Hit test: the touch, shifted left by half a thumb, must lie within half a thumb
                // of the thumb's pixel position. When the thumb is within one thumb width of the
                // right edge, the raw x is compared instead.
                float minThumbPressedValue = normalizedThumbMinValue - (getThumbWidth() / 2);
                float maxThumbPressedValue = normalizedThumbMinValue + (getThumbWidth() / 2);
                float pixelX = x - (getThumbWidth() / 2);
                if (normalizedThumbMinValue > getWidth() - thumbWidth)
                    pixelX = x;

                if (pixelX >= minThumbPressedValue && pixelX <= maxThumbPressedValue)
                    pressedThumb = Thumb.MIN;
                else
                    pressedThumb = null;

                // Only handle thumb presses.
                if (pressedThumb == null)
                    return super.onTouchEvent(event);
                event.getX(activePointerIndex);
                event.getY(activePointerIndex);
                setPressed(true);
                invalidate();
                dragging = true;
                trackTouch(event);
                // Stops a scrolling parent from taking over the gesture while the thumb is being
                // dragged.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves the thumb only when this gesture started on it.
                if (pressedThumb != null && dragging) {
                    event.getX(activePointerIndex);
                    event.getY(activePointerIndex);
                    trackTouch(event);
                }
                break;

            case MotionEvent.ACTION_UP:
                // After a drag, applies the final position before reading the snapped value for
                // the seek.
                if (dragging) {
                    trackTouch(event);
                    dragging = false;
                    setPressed(false);
                    event.getX(activePointerIndex);
                    event.getY(activePointerIndex);
                    if (finalValueListener != null) {
                        Number selectedMinValue = getSelectedMinValue();
                        // Precondition: the final-value listener must be a TaggedHolder whose obj
                        // is a BacktrackPlayerActivity, or this cast throws ClassCastException.
                        // With maxValue 100 the seek argument lies in 0..100, truncated by
                        // longValue.
                        BacktrackPlayerActivity activity = (BacktrackPlayerActivity) ((TaggedHolder) finalValueListener).obj;
                        activity.playerHolder.seek(selectedMinValue.longValue());
                    }
                } else {
                    dragging = true;
                    trackTouch(event);
                    dragging = false;
                }
                // ensure we don't keep getting touch events after the finger is up
                pressedThumb = null;
                invalidate();
                break;

            // Lifting a secondary finger only redraws; pointerId keeps the pointer being followed.
            case MotionEvent.ACTION_POINTER_UP:
                invalidate();
                break;

            // Cancel ends the drag without notifying the listener or seeking, so the thumb stays
            // where the last move put it.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                    event.getX(activePointerIndex);
                    event.getY(activePointerIndex);
                }

                invalidate();
                break;
        }
        return true;
    }

    /**
     * Read from resources on every call; drawing and touch code call getThumbWidth rather than
     * using the cached thumbWidth field.
     */
    public float getThumbHeight() {
        return getResources().getDimension(R.dimen.bar_thumb_size);
    }

    public float getThumbWidth() {
        return getResources().getDimension(R.dimen.bar_thumb_size);
    }

    public float getBarHeight() {
        return getResources().getDimension(R.dimen.bar_height);
    }

    /**
     * Half the thumb size, so the thumb's centre lines up with the track's ends at 0% and 100%.
     */
    public float getBarPadding() {
        return getResources().getDimension(R.dimen.bar_thumb_size) * 0.5f;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getBarColor() {
        return barColor;
    }

    public int getBarHighlightColor() {
        return barHighlightColor;
    }

    public int getLeftThumbColor() {
        return leftThumbColor;
    }

    public int getLeftThumbColorPressed() {
        return thumbColorPressed;
    }

    public Drawable getLeftDrawable() {
        return null;
    }

    public Drawable getLeftDrawablePressed() {
        return null;
    }

    public float getSteps() {
        return steps;
    }

    public int getPosition() {
        return 0;
    }

    public float getMinStartValue() {
        return minStartValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * The value scale always starts at 0, matching the zero offsets in the conversions above.
     */
    public float getMinValue() {
        return 0;
    }

    public int getDataType() {
        return dataType;
    }

    public RectF getLeftThumbRect() {
        return leftThumbRect;
    }
}
