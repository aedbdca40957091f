/*
 * Row holder whose behaviour is fixed by the kind passed to the constructor. Kind 0 treats the
 * item as a BarStyle and applies its height and colour to dividerView, while other kinds go to
 * applyData and prepare.
 */
package app.ui.adapter;

import android.view.View;

import com.zallatix.backtrackit.objects.BarStyle;

public final class DividerHolder extends BaseHolder {
	public View dividerView;
	public final int kind;

	private void reset() {
		int i = this.kind;
	}

	@Override
	public final void bind(Object obj) {
		switch(this.kind) {
            case 0:
            	// For kind 0 the item must be a BarStyle and dividerView must already be set, or
            	// this throws.
            	BarStyle barStyle = (BarStyle) obj;
            	View view = (View) this.dividerView;
            	view.getLayoutParams().height = barStyle.height;
            	view.setBackgroundColor(barStyle.color);
                return;
            default:
            	applyData(obj);
		}
	}

	private void applyData(Object data) {
	}

	@Override
	public final void unbind() {
		switch(this.kind) {
            case 0:
            	reset();
                return;
            default:
            	prepare();
        }
	}

	private void prepare() {
	}

	public DividerHolder(View itemView, int kind) {
		super(itemView);
		this.kind = kind;
	}
}
