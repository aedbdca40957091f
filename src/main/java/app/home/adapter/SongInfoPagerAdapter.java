/*
 * ViewPager adapter with one page per SongFile in the list held as TaskDispatcher's shared
 * payload. getCount and instantiateItem both read that list on every call, so the page count and
 * contents follow it. Each page is an inflated layout whose art view shows the song's album art
 * through Glide and forwards taps through ArtClickListener. The first activity supplies the
 * context for inflation and image loading, and the second receives the taps.
 */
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

public final class SongInfoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final SongInfoActivity activity;
    public final SongInfoActivity callbackActivity;
    public final LayoutInflater inflater;

    public SongInfoPagerAdapter(SongInfoActivity activity, SongInfoActivity songInfoActivity) {
        this.activity = activity;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        Object systemService = activity.getSystemService("layout_inflater");
        this.inflater = (LayoutInflater) systemService;
        this.callbackActivity = songInfoActivity;
    }

    @Override // PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, as returned by instantiateItem().
        return view == object;
    }

    @Override // PagerAdapter
    public final int getCount() {
        return ((ArrayList) TaskDispatcher.getInstance().payload).size();
    }

    @Override // PagerAdapter
    public final Object instantiateItem(android.view.ViewGroup container, int position) {
        SongInfoActivity songInfoActivity = this.activity;
        SongFile item = (SongFile) ((ArrayList) TaskDispatcher.getInstance().payload).get(position);
        View viewInflate = this.inflater.inflate(R.layout.view_pager_item, container, false);
        new PagerPageHolder(viewInflate);
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.art_view);
        // Loading with the activity ties the request to its lifecycle, and the placeholder
        // drawable shows as a thumbnail until the art arrives.
        com.bumptech.glide.Glide.with(songInfoActivity).load(item.getAlbumArtId())
                .thumbnail(com.bumptech.glide.Glide.with(songInfoActivity).load(R.drawable.ph_song_78dp))
                .into(imageView);
        imageView.setOnClickListener(new ArtClickListener(this, position));
        // PagerAdapter requires instantiateItem to add the page itself; the returned view is the
        // page's key, matched in isViewFromObject and removed in destroyItem.
        container.addView(viewInflate);
        return viewInflate;
    }

    @Override // PagerAdapter
    public final void destroyItem(android.view.ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
