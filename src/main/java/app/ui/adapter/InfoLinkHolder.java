/*
 * Fills a description-and-link row from a DescriptionLinkItem. The page description and the link
 * are each shown only when non-empty and are collapsed otherwise. A present link is underlined and
 * made clickable through a LinkClickListener built with this holder, kind 4 and the item.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.home.adapter.BackingTrackActionListener;
import app.ui.LinkClickListener;
import com.zallatix.backtrackit.objects.DescriptionLinkItem;

public final class InfoLinkHolder extends BaseHolder {
	public TextView titleView;
	public TextView linkView;
	public BackingTrackActionListener listener;

	@Override
	public final void bind(Object journey) {
		DescriptionLinkItem descriptionLinkItem = (DescriptionLinkItem) journey;
		String s = descriptionLinkItem.pageDescription;
		TextView objTitleView = this.titleView;
        if (!(s == null || s.isEmpty())) {
            objTitleView.setText(descriptionLinkItem.pageDescription);
            objTitleView.setVisibility(0);
        } else {
            // Visibility 8 is GONE, so an absent description takes no space; for example, an item
            // with only a link shows just the link line.
            objTitleView.setVisibility(8);
        }
        TextView tvLinkView = this.linkView;
        
		s = descriptionLinkItem.link;
        if (!(s == null || s.isEmpty())) {
        	tvLinkView.setText(s);
        	tvLinkView.setVisibility(0);
            // 8 underlines the link text
            tvLinkView.setPaintFlags(tvLinkView.getPaintFlags() | 8);
        	tvLinkView.setOnClickListener(new LinkClickListener(this, 4, descriptionLinkItem));
        } else {
            tvLinkView.setVisibility(8);
        }
	}

	@Override
	public final void unbind() {
	}

	public InfoLinkHolder(View itemView) {
		super(itemView);
	}
}
