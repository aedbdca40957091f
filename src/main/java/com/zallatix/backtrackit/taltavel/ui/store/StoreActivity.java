/*
 * A store screen that lists sound packs in a horizontal list and plays a preview of a pack when
 * asked. onCreate wires the views, the adapter and a presenter holding a MediaPlayer, then
 * subscribes to a stream that emits cached packs and then freshly fetched ones. The presenter
 * listens on EventBus only between onStart and onStop. onDestroy disposes the subscriptions,
 * releases the player and detaches the preview listener. A preview click fills and shows the
 * PreviewPlayerView and has the presenter play the pack.
 */
package com.zallatix.backtrackit.taltavel.ui.store;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ActionClickListener;
import app.audio.ErrorHandlerFunction;

import com.zallatix.backtrackit.data.CacheReader;

import app.ui2.ResultCallback;

import app.handlers.ErrorConsumer;

import com.bumptech.glide.Glide;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.taltavel.ui.customviews.PreviewPlayerView;
import com.zallatix.backtrackit.data.ApiResponseMapper;
import com.zallatix.backtrackit.data.ResponseCache;

import androidx.core.view.WindowCompat;

import org.greenrobot.eventbus.EventBus;

import store.StoreAdapter;
import store.StorePresenter;

import viewsupport.PreviewListener;

public final class StoreActivity extends AppCompatActivity implements PreviewListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered in the constructor because an activity result launcher must be registered before
     * the activity reaches STARTED; it requests a permission and passes the result to
     * ErrorConsumer.
     */
    public final ActivityResultLauncher resultLauncher;
    public StorePresenter presenter;
    public StoreAdapter adapter;
    public SoundPack soundPack;
    public View rootView;
    public ProgressBar progressBar;
    public TextView errorTextView;
    public PreviewPlayerView previewPlayerView;

        public StoreActivity() {
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ErrorConsumer(10));
            this.resultLauncher = launcher;
        }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558467);
        // Null when the intent lacks the extra, and it is passed to StoreAdapter as is.
        this.soundPack = this.getIntent().getParcelableExtra("current_soundpack");
        View view = this.findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar)view;
        view = this.findViewById(R.id.error_text_view);
        this.errorTextView = (TextView)view;
        view = this.findViewById(R.id.preview_view);
        this.previewPlayerView = (PreviewPlayerView)view;
        view = this.findViewById(R.id.mainContainer);
        this.rootView = view;
        // With decor fitting turned off the content draws edge to edge, so the insets listener on
        // the root view has to handle the system bars.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(view, new ErrorConsumer(11));
        PreviewPlayerView previewView = this.previewPlayerView;
        previewView.setListener(this);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.items_view);
        this.adapter = new StoreAdapter(this, this, this.soundPack);
        recyclerView.setAdapter(this.adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.findViewById(R.id.cancel_action).setOnClickListener(new ActionClickListener(24, this));
        StorePresenter presenter = new StorePresenter();
        // The presenter's view and player are set by hand before any loading starts, because the
        // callbacks below use them.
        presenter.view = this;
        presenter.mediaPlayer = new MediaPlayer();
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // Content type 2 is AudioAttributes.CONTENT_TYPE_MUSIC.
        AudioAttributes audioAttributes = builder.setContentType(2).build();
        MediaPlayer mediaPlayer = presenter.mediaPlayer;
        mediaPlayer.setAudioAttributes(audioAttributes);

        this.presenter = presenter;

        StoreActivity attachedView = presenter.view;
        if (attachedView != null) {
            // Shows the progress bar and hides the error text before the request starts.
            attachedView.setLoading(true);
        }
        ResponseCache responseCache = presenter.responseCache;
        // Reads the cached sound packs and joins them with a fresh fetch. The result is
        // observed on the main thread.
        Single query = responseCache.service.getSoundPacks();
        androidx.media3.exoplayer.trackselection.a_2 queryMapper = new androidx.media3.exoplayer.trackselection.a_2(7, responseCache);
        Observable queryObservable = query.map(queryMapper).toObservable();
        CacheReader cacheMapper = new CacheReader(responseCache, "soundpacks", 8);
        // concat subscribes to the network query only after the cache read completes, so cached
        // packs always arrive first; fromCallable defers the cache read until subscription.
        Observable concatenated = Observable.concat(Observable.fromCallable(cacheMapper), queryObservable);
        ApiResponseMapper dataMapper = new ApiResponseMapper(6);
        // subscribeOn(io) runs the cache read and the fetch off the main thread; observeOn with
        // delayError false lets an error arrive before items still queued.
        Observable observable = concatenated.map(dataMapper).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
        ResultCallback resultCallback = new ResultCallback(4, presenter);
        androidx.media3.exoplayer.trackselection.a_2 onNext = new androidx.media3.exoplayer.trackselection.a_2(15, resultCallback);
        ErrorHandlerFunction errorHandler = new ErrorHandlerFunction(4);
        androidx.media3.exoplayer.trackselection.a_2 onError = new androidx.media3.exoplayer.trackselection.a_2(16, errorHandler);
        androidx.media3.exoplayer.trackselection.a_2 onComplete = new androidx.media3.exoplayer.trackselection.a_2(17, presenter);
        // Keeping the Disposable in presenter.disposables lets onDestroy cancel the stream.
        Disposable observer = observable.subscribe(onNext, onError, onComplete);
        presenter.disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StorePresenter presenter = this.presenter;
        CompositeDisposable disposables = presenter.disposables;
        // Drops the pending subscriptions while keeping the container usable.
        disposables.clear();
        // After this, null checks like the one in onCreate see no view.
        presenter.view = null;
        try {
            MediaPlayer player = presenter.mediaPlayer;
            if (player != null) {
                try {
                    // MediaPlayer.stop throws IllegalStateException in states where stopping is
                    // not allowed, such as idle; catching it lets release still run.
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            MediaPlayer releasedPlayer = presenter.mediaPlayer;
            if (releasedPlayer != null) {
                releasedPlayer.release();
            }
            // Nulling the field makes later null checks skip the released player.
            presenter.mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreviewPlayerView previewPlayerView = this.previewPlayerView;
        previewPlayerView.setListener(null);
    }

    /**
     * Only starts the hide animation; playback is not touched here.
     */
    public final void hidePreview() {
        PreviewPlayerView previewPlayerView = this.previewPlayerView;
        Animation animHide = previewPlayerView.hideAnimation;
        previewPlayerView.startAnimation(animHide);
    }

    /**
     * Shows the preview bar with the pack's title and image, and has the presenter play the pack's
     * preview.
     */
    @Override
    public final void onPreviewClicked(SoundPack soundPack) {
        PreviewPlayerView previewPlayerView = this.previewPlayerView;
        previewPlayerView.titleTextView.setText(soundPack.getTitle());
        Glide.with(this).load(soundPack.getImageUrl()).into(previewPlayerView.imageView);
        previewPlayerView.startAnimation(previewPlayerView.showAnimation);
        this.presenter.playPreview(soundPack);
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE; the error text is hidden in both cases, so
     * setLoading(false) leaves the progress bar and the error text both gone.
     */
    public final void setLoading(boolean loading) {
        int gone = 8;
        View progressBar = this.progressBar;
        int visibility;
        if(loading) {
            visibility = 0;
        } else {
            visibility = gone;
        }
        progressBar.setVisibility(visibility);
        TextView errorTextView = this.errorTextView;
        errorTextView.setVisibility(gone);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairing with onStop means the presenter receives events only while the activity is
        // started; the check avoids EventBus rejecting a second registration.
        if(!EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().register(presenter);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if(EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().unregister(presenter);
        }
    }

}
