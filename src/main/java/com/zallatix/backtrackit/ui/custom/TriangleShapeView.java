/*
 * Draws a filled dark-grey right triangle in the view's lower-left corner, with both legs sized
 * from the view's height.
 */
package com.zallatix.backtrackit.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleShapeView extends View {
	public TriangleShapeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: for a height of 133, this gives 100, and the corners are (0,100), (0,133) and
		// (133,133). The result is a thin wedge along the bottom edge, 133 wide, and the view's
		// width is not used.
		float height = (getHeight() / 1.33f);
		Path path = new Path();
		path.moveTo(0, height);
		path.lineTo(0, height * 1.33f);
		path.lineTo(height * 1.33f, height * 1.33f);
		path.lineTo(0, height);
		path.close();
		// A new Paint with the default fill style is created on every draw.
		Paint paint = new Paint();
		paint.setColor(Color.rgb(30, 30, 30));
		canvas.drawPath(path, paint);
	}
}
