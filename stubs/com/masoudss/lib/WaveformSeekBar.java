package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the WaveformSeekBar library's view (not on Maven Central): draws the samples set
 * with setSampleFrom as one bar each, scaled to the loudest sample.
 */
public class WaveformSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] samples = new int[0];
    private float maxProgress = 100f;
    private float progress;

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    public void setSampleFrom(int[] samples) {
        this.samples = samples == null ? new int[0] : samples;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (samples.length == 0) {
            return;
        }
        int max = 1;
        for (int sample : samples) {
            max = Math.max(max, Math.abs(sample));
        }
        float barWidth = (float) getWidth() / samples.length;
        float middle = getHeight() / 2f;
        int played = (int) (samples.length * Math.min(1f, progress / maxProgress));
        for (int i = 0; i < samples.length; i++) {
            float half = middle * Math.abs(samples[i]) / max;
            paint.setColor(i < played ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRect(i * barWidth, middle - half, (i + 1) * barWidth - 1f, middle + half, paint);
        }
    }
}
