/*
 * Binds a section header row from a SectionHeaderItem: typeface, size in sp, spannable text,
 * transparent background and text color, then padding and gravity. Top and left paddings come from
 * the item when non-negative and from the holder's defaults otherwise. Bottom padding always comes
 * from the holder, and right padding is left as it is.
 */
package app.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.zallatix.backtrackit.objects.SectionHeaderItem;

public final class TextItemViewHolder extends BaseHolder {

	public TextView textView;
	public Typeface typeface;
	public int defaultPaddingLeft;
	public int paddingBottom;
	public int defaultPaddingTop;
	
	@Override
	public final void bind(Object o) {
		SectionHeaderItem item = (SectionHeaderItem) o;
		item.getClass();
		TextView textView = this.textView;
		textView.setTypeface(this.typeface, 0);
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so textSize is in scaled pixels.
		textView.setTextSize(2, item.textSize);
		textView.setText(item.title, TextView.BufferType.SPANNABLE);
		textView.setBackgroundColor(0);
		// The text color is taken from the item's size field.
		textView.setTextColor(item.size);
		// Negative item paddings fall back to the holder defaults
		int i = item.headerStyle;
		// For example, headerStyle 12 sets the top padding to 12, while -1 uses defaultPaddingTop.
		if (i > -1) {
			textView.setPadding(textView.getPaddingLeft(), i, textView.getPaddingRight(), textView.getPaddingBottom());
		}
		else {
			int paddingLeft = textView.getPaddingLeft();
			int paddingRight = textView.getPaddingRight();
			int paddingBottom = textView.getPaddingBottom();
			textView.setPadding(paddingLeft, this.defaultPaddingTop, paddingRight, paddingBottom);
		}
		textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), this.paddingBottom);
		i = item.position;
		if (i > -1) {
			textView.setPadding(i, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
		}
		else {
			int paddingTop = textView.getPaddingTop();
			int paddingRight2 = textView.getPaddingRight();
			int paddingBottom2 = textView.getPaddingBottom();
			textView.setPadding(this.defaultPaddingLeft, paddingTop, paddingRight2, paddingBottom2);
		}
		// Gravity 17 is Gravity.CENTER and 8388611 is Gravity.START.
		boolean centered = item.sticky;
		if (centered) {
			textView.setGravity(17);
		}
		else {
			textView.setGravity(8388611);
		}
	}

	@Override
	public final void unbind() {}

	public TextItemViewHolder(View view) {
		super(view);
	}
}
