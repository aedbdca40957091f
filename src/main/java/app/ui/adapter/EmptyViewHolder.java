/*
 * Row holder keyed by a type code that finds no views and sets no listeners. Bind leaves rows of
 * any type other than 0 and 1 untouched, and unbind does nothing for any type.
 */
package app.ui.adapter;

import android.view.View;

public final class EmptyViewHolder extends BaseHolder {
    public final int type;

    public EmptyViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    private void logEmpty(Object what) {

    }

    private void hideEmpty() {

    }

    private void showEmpty() {

    }

    private void clearEmpty() {

    }

    @Override
    public final void bind(Object what) {
        switch (type) {
            case 0: {
                what.getClass();
                throw new ClassCastException();
            }
            case 1: {
                what.getClass();
                throw new ClassCastException();
            }
            default:
                break;
        }
    }

    @Override
    public final void unbind() {
        switch (this.type) {
            case 0:
            case 1:
                break;
        }
    }
}
