package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.player.TaskDispatcher;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;

/**
 * Pager over the song list held in TaskDispatcher's payload, with one artwork page per song.
 */
public final class SongInfoPagerAdapter extends M0.a_2 {
    public final SongInfoActivity activity;
    public final SongInfoActivity callbackActivity;
    public final LayoutInflater inflater;

    public SongInfoPagerAdapter(SongInfoActivity activity, SongInfoActivity songInfoActivity) {
        this.activity = activity;
        Object systemService = activity.getSystemService("layout_inflater");
        this.inflater = (LayoutInflater) systemService;
        this.callbackActivity = songInfoActivity;
    }

    @Override // M0.a_2
    public final boolean e(View view, Object object) {
        // Each page's key object is its root view, as returned by d().
        return view == object;
    }

    @Override // M0.a_2
    public final int c() {
        // The payload is cast to ArrayList, so a payload of any other type throws.
        return ((ArrayList) TaskDispatcher.getInstance().payload).size();
    }

    @Override // M0.a_2
    public final Object d(ViewPager container, int position) {
        SongInfoActivity songInfoActivity = this.activity;
        SongFile item = (SongFile) ((ArrayList) TaskDispatcher.getInstance().payload).get(position);
        View viewInflate = this.inflater.inflate(R.layout.view_pager_item, container, false);
        // The holder is created and immediately discarded.
        new PagerPageHolder(viewInflate);
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.art_view);
        com.bumptech.glide.Glide.with(songInfoActivity).load(item.getAlbumArtId())
                .thumbnail(com.bumptech.glide.Glide.with(songInfoActivity).load(R.drawable.ph_song_78dp))
                .into(imageView);
        imageView.setOnClickListener(new ArtClickListener(this, position));
        // The view must be added to the container here; destroying the page later removes it
        // again.
        container.addView(viewInflate);
        return viewInflate;
    }

    @Override // M0.a_2
    public final void a(ViewPager container, int position, Object object) {
        container.removeView((View) object);
    }
}
