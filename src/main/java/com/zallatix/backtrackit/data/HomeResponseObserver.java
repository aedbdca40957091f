/*
 * Turns a parsed home page into the home screen on behalf of HomePresenter, writing into the
 * presenter's sections list and disposable. It rebuilds the list only when none exists yet or a
 * refresh was forced. Two fixed sections go first, followed by the server sections that pass the
 * free-user and track-splitter checks. It then starts the muted, looping header video once, hides
 * the loading and error views and installs a new HomeAdapter. On error it reports the failure and
 * shows either a full error message or a toast, depending on whether sections are already shown.
 */
package com.zallatix.backtrackit.data;

import android.net.Uri;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Section;

import analytics.ComponentAdapter;

import app.billing.MusicUtils2;

import app.home.HomeFragment;

import app.home.adapter.HomeAdapter;

import app.player2.RawSourceFactory;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public final class HomeResponseObserver implements Observer {
    /**
     * Picks the hashtag title of the social section; codes outside 1 to 6 keep #musicians.
     */
    public final int instrumentType;
    public final app.presenter.HomePresenter state;
    /**
     * When false, any result that arrives after the first leaves the current list alone.
     */
    public final boolean forceRefresh;

    public HomeResponseObserver(app.presenter.HomePresenter homePresenter, boolean forceRefresh,
            int instrumentType) {
        this.state = homePresenter;
        this.forceRefresh = forceRefresh;
        this.instrumentType = instrumentType;
    }

    @Override // H5.Observer
    public final void onComplete() {
    }

    @Override // H5.Observer
    public final void onSubscribe(Disposable disposable) {
        this.state.disposable = disposable;
    }

    @Override // H5.Observer
    public final void onNext(Object obj) {
        HomeAPIResponse homeAPIResponse = (HomeAPIResponse) obj;
        app.presenter.HomePresenter homePresenter = this.state;
        // A null list means no page has been shown yet. Without forceRefresh, a later emission
        // leaves the current list and adapter untouched.
        if (homePresenter.sections == null
                || this.forceRefresh) {
            homePresenter.sections = new ArrayList();
            // The header video section and the social section are always the first two entries,
            // ahead of the server's sections.
            Section section = new Section();
            section.type = "topvideospacesection";
            homePresenter.sections.add(section);
            ArrayList arrayList = homePresenter.sections;
            Section section2 = new Section();
            section2.type = "premiumSocial";
            section2.title = "#musicians";
            switch (this.instrumentType) {
                case 1:
                    section2.title = "#guitarists";
                    break;
                case 2:
                    section2.title = "#bassists";
                    break;
                case 3:
                    section2.title = "#pianists";
                    break;
                case 4:
                    section2.title = "#drummers";
                    break;
                case 5:
                    section2.title = "#violinists";
                    break;
                case 6:
                    section2.title = "#singers";
                    break;
            }
            arrayList.add(section2);
            for (Section section3 : homeAPIResponse.sections) {
                if (!"song".equals(section3.type)
                        && !"songbannersection".equals(section3.type)) {
                    "songsbannersection"
                            .equals(section3.type);
                }
                // A section is dropped if it is for free users only and isFlagEnabled is true, or
                // if it is the track splitter and that feature is off. For example,
                // onlyForFreeUsers true with the flag enabled drops the section.
                if ((!section3.onlyForFreeUsers
                        || !BacktrackitApp.instance.isFlagEnabled())
                        && (!"tracksplitter".equals(section3.id)
                                || ComponentAdapter
                                        .getInstance()
                                        .isTrackSplitterEnabled())) {
                    homePresenter.sections
                            .add(section3);
                }
            }
            HomeFragment homeFragment = homePresenter.view;
            ArrayList arrayList2 = homePresenter.sections;
            // The player is created once and needs a context; on later rebuilds the existing
            // player is reused.
            if (homeFragment.player == null && homeFragment.getContext() != null) {
                homeFragment.player = new SimpleExoPlayer.Builder(homeFragment.getContext())
                        .build();
                // Repeat mode 1 repeats the single item, and volume 0 keeps the header clip
                // silent.
                homeFragment.player.setRepeatMode(1);
                homeFragment.player.setVolume(0.0f);
                homeFragment.playerView.setPlayer(
                        homeFragment.player);
                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(
                        new RawSourceFactory(1, homeFragment));
                ProgressiveMediaSource mediaSource = factory.createMediaSource(
                        MediaItem.fromUri(Uri.parse("assets:///home_header.mp4")));
                homeFragment.player.setMediaSource(
                        mediaSource);
                homeFragment.player.prepare();
            }
            Player player = homeFragment.player;
            // Null only when no context was available, in which case the header view's visibility
            // is left as it was.
            if (player != null) {
                player.play();
                homeFragment.playerView.setVisibility(0);
            }
            homeFragment.showLoading(false);
            // Visibility 8 is View.GONE, so the status text and the retry button take no space.
            homeFragment.statusText.setVisibility(8);
            homeFragment.retryButton.setVisibility(8);
            homeFragment.adapter = new HomeAdapter(
                    arrayList2, homeFragment, homeFragment,
                    BacktrackitApp.instance.getScreenWidth());
            homeFragment.recyclerView.setHasFixedSize(true);
            homeFragment.recyclerView.setAdapter(
                    homeFragment.adapter);
        }
    }

    @Override // H5.Observer
    public final void onError(Throwable th) {
        th.printStackTrace();
        // Each failure is logged and sent to Crashlytics before the view is touched.
        FirebaseCrashlytics.getInstance().recordException(th);
        Log.e("HomePresenter", "Error loading songs", th);
        app.presenter.HomePresenter homePresenter = this.state;
        if (homePresenter.view != null) {
            homePresenter.view.showLoading(false);
        }
        // With nothing shown yet, the full error message takes the list's place. With sections
        // already on screen, the old list stays and only a toast reports the failed refresh.
        if (homePresenter.view != null && (homePresenter.sections == null
                || homePresenter.sections.isEmpty())) {
            homePresenter.view.showErrorMessage(R.string.error_general);
        } else {
            // The toast needs a live context, so a detached fragment gets no message.
            if (homePresenter.view == null
                    || homePresenter.view.getContext() == null) {
                return;
            }
            MusicUtils2.showToast(
                    homePresenter.view.getContext(), 0,
                    homePresenter.view.getString(R.string.refresh_failed));
        }
    }
}
