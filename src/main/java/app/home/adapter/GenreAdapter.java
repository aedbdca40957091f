/*
 * Adapts a list of Genre objects to rows inflated from a caller-chosen layout. Each row shows the
 * genre's name and image and sends clicks for that genre through a LinkClickListener. The
 * constructor passes the list only to the superclass, so inflater, genres and layoutResId must be
 * assigned before the view requests rows.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import app.ui.LinkClickListener;

import com.bumptech.glide.Glide;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.subgenres.SubGenresActivity;
import com.zallatix.backtrackit.objects.Genre;

import java.util.List;

public final class GenreAdapter extends ArrayAdapter {
    public LayoutInflater inflater;
    public List genres;
    public SubGenresActivity activity;
    public int layoutResId;

    public GenreAdapter(Context context, int textViewResourceId, List genres) {
        super(context, textViewResourceId, genres);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.genres.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return (Genre) this.genres.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return (long) position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, android.view.ViewGroup viewGroup) {
        View convertView2;
        GenreViewHolder holder;
        if (convertView == null) {
            // Using layoutResId lets one adapter serve different row layouts, as long as each
            // layout provides title and image views.
            convertView2 = this.inflater.inflate(this.layoutResId, (android.view.ViewGroup) null);
            holder = new GenreViewHolder();
            holder.title = (TextView) convertView2.findViewById(R.id.title);
            holder.image = (ImageView) convertView2.findViewById(R.id.image);
            convertView2.setTag(holder);
            convertView2.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        } else {
            convertView2 = convertView;
            holder = (GenreViewHolder) convertView.getTag();
        }
        final Genre genre = (Genre) this.genres.get(position);
        convertView2.setOnClickListener(new LinkClickListener(this, 7, genre));
        String str = genre.name;
        // A null name leaves the title untouched, so a recycled row keeps the text of the genre it
        // last showed.
        if (str != null) {
            holder.title.setText(str);
        }
        // The bundled placeholder drawable loads as a thumbnail and stays visible until the image
        // at imageUrl arrives.
        Glide.with(holder.image.getContext()).load(genre.imageUrl).apply(new RequestOptions()).thumbnail(Glide.with(holder.image.getContext()).load(R.drawable.ph_album_78dp)).into(holder.image);
        return convertView2;
    }
}
