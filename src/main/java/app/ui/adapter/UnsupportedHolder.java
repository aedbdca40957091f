package app.ui.adapter;

import android.view.View;

/**
 * Holder for item types that cannot be shown; binding any item throws ClassCastException.
 */
public final class UnsupportedHolder extends BaseHolder {
	public View placeholderView;

	@Override
	public final void bind(Object any) {
		// no item type can be bound to this holder
		throw new ClassCastException();
	}

	@Override
	public final void unbind() {
	} 

	public UnsupportedHolder(View itemView) {
		super(itemView);
	}
}
