package com.zallatix.backtrackit.taltavel.ui.store;

import H5.e_2;

import S5.j_2;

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

import cache.CacheMapper;

import app.ui2.ResultCallback;

import app.data.codec.MultiRoleCodec;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.taltavel.ui.customviews.PreviewPlayerView;
import com.zallatix.backtrackit.data.DataMapper;
import com.zallatix.backtrackit.data.ResponseCache;

import androidx.core.view.WindowCompat;

import org.greenrobot.eventbus.EventBus;

import store.StoreAdapter;
import store.StorePresenter;

import viewsupport.PreviewListener;

public final class StoreActivity extends AppCompatActivity implements PreviewListener {

    public static final int DEFAULT_VALUE = 0;

    public final ActivityResultLauncher resultLauncher;
    public StorePresenter presenter;
    public StoreAdapter adapter;
    public SoundPack soundPack;
    public View rootView;
    public ProgressBar progressBar;
    public TextView errorTextView;
    public PreviewPlayerView previewPlayerView;

        public StoreActivity() {
            // The launcher has to be registered in the constructor, before the activity is
            // created. Registering it later is not allowed.
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiRoleCodec(10));
            this.resultLauncher = launcher;
        }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558467);
        this.soundPack = this.getIntent().getParcelableExtra("current_soundpack");
        View view = this.findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar)view;
        view = this.findViewById(R.id.error_text_view);
        this.errorTextView = (TextView)view;
        view = this.findViewById(R.id.preview_view);
        this.previewPlayerView = (PreviewPlayerView)view;
        view = this.findViewById(R.id.mainContainer);
        this.rootView = view;
        // Draws behind the system bars. The insets listener on the root view then pads the
        // content.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(view, new MultiRoleCodec(11));
        PreviewPlayerView previewView = this.previewPlayerView;
        previewView.setListener(this);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.items_view);
        this.adapter = new StoreAdapter(this, this, this.soundPack);
        recyclerView.setAdapter(this.adapter);
        // The 0 orientation lays the items out horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.findViewById(R.id.cancel_action).setOnClickListener(new ActionClickListener(24, this));
        StorePresenter presenter = new StorePresenter();
        presenter.view = this;
        presenter.mediaPlayer = new MediaPlayer();
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // Content type 2 marks the preview playback as music.
        AudioAttributes audioAttributes = builder.setContentType(2).build();
        MediaPlayer mediaPlayer = presenter.mediaPlayer;
        mediaPlayer.setAudioAttributes(audioAttributes);

        this.presenter = presenter;

        // Shows the spinner and hides the error text before the load starts.
        StoreActivity attachedView = presenter.view;
        if (attachedView != null) {
            attachedView.setLoading(true);
        }
        ResponseCache responseCache = presenter.responseCache;
        // Reads the cached store row with id 1 and joins it with a fresh fetch. The result is
        // observed on the main thread.
        R5.i query = responseCache.database.storeDao().load(1L);
        androidx.media3.exoplayer.trackselection.a_2 queryMapper = new androidx.media3.exoplayer.trackselection.a_2(7, responseCache);
        e_2 queryObservable = new T5.a_2(query, queryMapper, 1).e();
        CacheMapper cacheMapper = new CacheMapper(8, responseCache);
        S5.d_2 concatenated = e_2.c(new j_2(cacheMapper), queryObservable);
        DataMapper dataMapper = new DataMapper(2);
        e_2 observable = new S5.h(concatenated, dataMapper, 0).h(Z5.e_2.b).d(I5.b_2.a(), false, H5.c_2.a);
        ResultCallback resultCallback = new ResultCallback(4, presenter);
        androidx.media3.exoplayer.trackselection.a_2 onNext = new androidx.media3.exoplayer.trackselection.a_2(15, resultCallback);
        ErrorHandlerFunction errorHandler = new ErrorHandlerFunction(4);
        androidx.media3.exoplayer.trackselection.a_2 onError = new androidx.media3.exoplayer.trackselection.a_2(16, errorHandler);
        androidx.media3.exoplayer.trackselection.a_2 onComplete = new androidx.media3.exoplayer.trackselection.a_2(17, presenter);
        P5.e_2 observer = new P5.e_2(onNext, onError, onComplete);
        observable.f(observer);
        // The subscription is kept in the presenter's container so onDestroy can dispose of it.
        presenter.disposables.a(observer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StorePresenter presenter = this.presenter;
        J5.a_2 disposables = presenter.disposables;
        // Drops the pending subscriptions while keeping the container usable.
        clear: {
            if (!disposables.w) {
                X5.d_2 resources;
                synchronized (disposables) {
                    if (disposables.w) {
                        break clear;
                    }
                    resources = (X5.d_2) disposables.x;
                    disposables.x = null;
                }
                J5.a_2.d(resources);
            }
        }
        // Clearing the view reference stops late results from touching a destroyed activity.
        presenter.view = null;
        // stop() can throw when the player is in a state that does not allow stopping. Release
        // still has to happen, and the field is nulled so nothing is reused after release.
        try {
            MediaPlayer player = presenter.mediaPlayer;
            if (player != null) {
                player.stop();
            }
            MediaPlayer releasedPlayer = presenter.mediaPlayer;
            if (releasedPlayer != null) {
                releasedPlayer.release();
            }
            presenter.mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreviewPlayerView previewPlayerView = this.previewPlayerView;
        previewPlayerView.setListener(null);
    }

    public final void hidePreview() {
        PreviewPlayerView previewPlayerView = this.previewPlayerView;
        Animation animHide = previewPlayerView.hideAnimation;
        previewPlayerView.startAnimation(animHide);
    }

    /**
     * Both loading and finished states hide the error text. Only the spinner's visibility depends
     * on the flag.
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
        // The presenter only receives events while the activity is started.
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
