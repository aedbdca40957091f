/*
 * A plain state object whose fields the store screen and its handlers set directly. mediaPlayer
 * stays null until it is assigned, and playPreview does nothing before then. disposables collects
 * subscriptions so they can be cleared together. The event handler acts only when a pack was
 * picked, the screen is attached and the manager reports the pack ready, so other unzip events
 * pass without effect.
 */
package store;

import android.content.Intent;
import android.media.MediaPlayer;

import app.taltavel.ChordSoundsManager;
import app.taltavel.UnZipEvent;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State of the sound-pack store: the attached screen, its preview player, the loaded packs, the
 * running subscriptions and the pack the user picked. The screen registers it on the event bus
 * while started, so a picked pack whose sounds finish unzipping is handed back to the caller.
 */
public final class StorePresenter {
    public StoreActivity view;
    public MediaPlayer mediaPlayer;
    /**
     * Taken from the app-wide repository once, when the presenter is created.
     */
    public final ResponseCache responseCache = BacktrackitApp.apiRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public List items;
    public SoundPack selectedPack;

    /**
     * Streams the pack's preview; playback starts once the player is prepared. A player in a
     * state that refuses the source prints the error and stays silent.
     */
    public final void playPreview(SoundPack soundPack) {
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            return;
        }
        try {
            // reset brings a player that already played a preview back to the idle state, which
            // setDataSource requires.
            player.reset();
            player.setDataSource(soundPack.getPreviewUrl());
            // Set before prepareAsync, so the start cannot be missed when preparing finishes.
            player.setOnPreparedListener(MediaPlayer::start);
            // Returns at once while buffering goes on in the background; a newer playPreview call
            // resets it.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once both chord sound sets of the picked pack are unzipped, the pack goes back to the caller
     * with result code 2, as a pack that is ready when picked does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUnZipEvent(UnZipEvent event) {
        SoundPack soundPack = this.selectedPack;
        StoreActivity activity = this.view;
        if (soundPack == null || activity == null || !ChordSoundsManager.isSoundPackReady(soundPack)) {
            return;
        }
        Intent intent = new Intent();
        // putExtra accepts the pack only because SoundPack is Parcelable or Serializable.
        intent.putExtra("selected_soundpack", soundPack);
        activity.setResult(2, intent);
        activity.finish();
    }
}
