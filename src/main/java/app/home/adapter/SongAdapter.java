/*
 * Binds BackingTrack items from songs to RecyclerView rows of the song layout. Each row gets two
 * Glide loads of the same album art: a circle-cropped image with a placeholder thumbnail, and a
 * centre-cropped, blurred copy behind it. Each load carries an ArtLoadListener that clears the
 * background colours once its art arrives. Title and key/BPM subtitle are set as text, and click
 * handlers are attached only while listener is non-null.
 */
package app.home.adapter;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.Language;
import app.billing.MusicUtils;
import app.progress.ClickActionListener;
import app.ui.StatusBarUtils;

import com.google.android.gms.internal.ads.MI;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.List;

public final class SongAdapter extends RecyclerView.Adapter {
    /**
     * Only tested for null here; when it is set, taps on the artwork and on the action view go
     * through a ClickActionListener.
     */
    public Object listener;
    public List songs;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongHolder songHolder = (SongHolder) holder;
        // Each item must be a BackingTrack, or this cast throws ClassCastException.
        SongFile song = (BackingTrack) this.songs.get(position);
        // This colour stays behind the background art until the blurred image loads and
        // ArtLoadListener type 1 clears it.
        songHolder.backgroundArt.setBackgroundColor(StatusBarUtils.spacingSmall);
        View view = songHolder.container;
        com.bumptech.glide.RequestBuilder artRequest = com.bumptech.glide.Glide.with(view.getContext()).load(song.getAlbumArtId()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .thumbnail(com.bumptech.glide.Glide.with(view.getContext()).load(R.drawable.ph_song_78dp)).listener(new ArtLoadListener(songHolder, 0));
        ImageView imageView = songHolder.artView;
        artRequest.into(imageView);
        songHolder.titleView.setText(song.getTitle());
        Language language = BacktrackitApp.namingConvention;
        // The key and BPM come back as a SpannableString, so it is set with BufferType.SPANNABLE
        // below to keep its spans.
        SpannableString strFormatTrackTitle = MusicUtils.formatTrackTitle(song.key, song.bpm, language, true);
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        songHolder.subtitleView.setText(strFormatTrackTitle, bufferType);
        if (this.listener != null) {
            // One listener instance serves both views, so the artwork and the action view trigger
            // the same action for this song.
            ClickActionListener clickActionListener = new ClickActionListener(this, 8, song);
            imageView.setOnClickListener(clickActionListener);
            songHolder.actionView.setOnClickListener(clickActionListener);
        }
        // BlurTransformation(10, 1) blurs with radius 10 at full sampling after a centre crop, and
        // the 1000 ms cross-fade eases the new background in over the old one.
        com.bumptech.glide.Glide.with(view.getContext()).load(song.getAlbumArtId()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.BlurTransformation(10, 1)))).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(1000))
                .listener(new ArtLoadListener(songHolder, 1)).into(songHolder.backgroundArt);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MI.j(parent, R.layout.view_song, parent, false);
        SongHolder songHolder = new SongHolder(view);
        // Views are looked up once per holder, so binding, which runs on every scroll, reuses
        // them.
        songHolder.artView = (ImageView) view.findViewById(R.id.song_image);
        songHolder.backgroundArt = (ImageView) view.findViewById(R.id.song_bg);
        songHolder.titleView = (TextView) view.findViewById(R.id.song_title);
        songHolder.subtitleView = (TextView) view.findViewById(R.id.song_details);
        songHolder.actionView = (TextView) view.findViewById(R.id.song_download);
        songHolder.container = view.findViewById(R.id.viewItem);
        return songHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.songs.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        return position;
    }
}
