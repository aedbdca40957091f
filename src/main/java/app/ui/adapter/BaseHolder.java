/*
 * Base for list rows: bind fills a row's views from one item, and unbind stops that row's work.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
	public abstract void bind(Object journey);

	public abstract void unbind();

	public BaseHolder(View itemView) {
		super(itemView);
	}
}
