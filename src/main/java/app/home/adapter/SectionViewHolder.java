package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.backtrackit.R;

import app.ui.adapter.BaseHolder;

/**
 * Home section row: title, subtitle, optional background image, "see all" and action buttons and a
 * horizontal list of the section's items; HomeAdapter sets its adapter on bind.
 */
public final class SectionViewHolder extends BaseHolder {
    public RecyclerView recyclerView;
    public TextView titleView, subtitleView;
    public ImageView backgroundView;
    public View seeAllView;
    public TextView actionView;

    public SectionViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        backgroundView = itemView.findViewById(R.id.background);
        seeAllView = itemView.findViewById(R.id.seeAll);
        actionView = itemView.findViewById(R.id.action);
    }

    @Override
    public final void bind(Object item) {
    }

    @Override
    public final void unbind() {
    }
}
