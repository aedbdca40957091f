/*
 * Drives the home feed screen and routes its taps. onCreateView inflates the layout and caches its
 * views, and onViewCreated adds the toolbar menu and scroll listener. onActivityCreated builds a
 * HomePresenter that uses the app-wide ResponseCache as its repository and this fragment as its
 * SongsView, starts its load, and subscribes a PresenterCallback to a default-values request. The
 * presenter reports back through SongsView methods such as showLoading and showErrorMessage.
 * BackingTrackActionListener callbacks log analytics and hand navigation to the host MainActivity.
 * The view fields must be set in onCreateView before onActivityCreated and onViewCreated use them.
 */
package app.home;

import app.audio.ActionClickListener;

import app.ui.StatusBarUtils;

import app.ui.adapter.ScrollListener;

import app.billing.MusicUtils;

import app.compat.CompatUtils;

import app.home.adapter.BackingTrackActionListener;

import app.home.adapter.HomeAdapter;

import app.presenter.HomePresenter;

import app.prefs.PreferencesHolder;

import app.video.VideoSheetFragment;

import Z5.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.btrackplaylist.BTracksPlaylistActivity;
import com.zallatix.backtrackit.activities.chordprogression.TaltaVelActivity;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumsActivity;
import com.zallatix.backtrackit.activities.eartraining.EarTrainingActivity;
import com.zallatix.backtrackit.data.BackingTrackPerformance;
import com.zallatix.backtrackit.data.PresenterCallback;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.data.SongsView;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Musician;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;

import java.util.HashMap;

public class HomeFragment extends Fragment implements SongsView, BackingTrackActionListener {
    /**
     * Built with the code 2 and this fragment, and attached to recyclerView in onViewCreated.
     */
    public final ScrollListener clickListener = new ScrollListener(2, this);
    public HomeAdapter adapter;
    public View container;
    public HomePresenter presenter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public Button retryButton;
    public TextView statusText;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public Toolbar toolbar;

    @Override
    public final void onPerformanceClicked(BackingTrackPerformance song) {
        // Logs the tap with the performance id, then shows a VideoSheetFragment through the parent
        // fragment manager under the tag video_sheet. The performance travels as a Parcelable
        // argument under the key performance, which the sheet must read with the same key.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", song.getId());
        MusicUtils.logAmplitudeEvent(getContext(), "Clicked Backing Track Performance", map);
        VideoSheetFragment videoSheetFragment = new VideoSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("performance", song);
        videoSheetFragment.setArguments(bundle);
        videoSheetFragment.show(getParentFragmentManager(), "video_sheet");
    }

    @Override
    public final void onCancel() {
        // Opens the purchase screen with Join Premium as its source label. The null check skips
        // navigation while the fragment is detached, and the cast assumes the host is
        // MainActivity; any other host throws a ClassCastException.
        MusicUtils.logEvent2(getContext(), "Clicked Join Premium");
        if (getActivity() != null) {
            ((MainActivity) getActivity()).openPurchaseView("Join Premium");
        }
    }

    @Override
    public final void showErrorMessage(int messageId) {
        // Posting to statusText puts the update on the main thread's queue. HomeUiTask with code 1
        // takes its default branch, which hides the spinner and shows the generic error string
        // plus the retry button. Nothing happens if the view was never created.
        if (statusText != null) {
            statusText.post(new HomeUiTask(this, 1));
        }
    }

    @Override
    public final void onRefresh() {
        // Same purchase flow as onCancel, passing a different source label.
        MusicUtils.logEvent2(getContext(), "Clicked Get Featured");
        if (getActivity() != null) {
            ((MainActivity) getActivity()).openPurchaseView("Musicians Performance Get Featured");
        }
    }

    @Override
    public final void onMusicianClicked(Musician musician) {
        HashMap<String, String> map = new HashMap<>();
        map.put("musician", musician.title);
        // Logs the musician title, then opens musician.url in a custom tab through StatusBarUtils.
        MusicUtils.logAmplitudeEvent(getContext(), "Clicked Musician", map);
        StatusBarUtils.openCustomTab(getContext(), musician.url);
    }

    @Override
    public final void onGenreClicked(Genre genre) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).openGenre(genre);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Relies on onCreateView having run, since recyclerView is used below. The presenter is
        // wired by field assignment: the shared app-wide ResponseCache is its repository, and this
        // fragment is the view it reports to.
        ResponseCache apiRepository = BacktrackitApp.apiRepository;
        presenter = new HomePresenter();
        presenter.repository = apiRepository;
        presenter.view = this;
        HomePresenter presenter = this.presenter;
        // The first load passes false; the path in HomeUiTask with code 0 calls load(true).
        presenter.load(false);
        // Requests default values with the argument 3, subscribing on the scheduler e_2.b. The
        // result is delivered on the Android main thread to a PresenterCallback built with code 3
        // and the presenter.
        io.reactivex.rxjava3.core.Single request = ((ResponseCache) presenter.repository).service.getDefaultValues("3").subscribeOn(e_2.b);
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        PresenterCallback callback = new PresenterCallback(3, presenter);
        // Subscribe the callback; any non-NPE failure is rethrown as a NullPointerException
        try {
            request.observeOn(scheduler).subscribe(callback);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list itself,
        // which lets it avoid some relayout work. Orientation 1 is LinearLayoutManager.VERTICAL,
        // not reversed. The prefetch count of 4 only takes effect when this list is nested inside
        // another RecyclerView.
        recyclerView.setHasFixedSize(true);
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        linearLayoutManager.setInitialPrefetchItemCount(4);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.activity_home, container, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        this.recyclerView = recyclerView;
        progressBar = inflate.findViewById(R.id.loading);
        statusText = inflate.findViewById(R.id.status);
        this.container = inflate.findViewById(R.id.container);
        this.retryButton = inflate.findViewById(R.id.retry);
        this.retryButton.setOnClickListener(new ActionClickListener(27, this));
        this.playerView = inflate.findViewById(R.id.player);
        toolbar = inflate.findViewById(R.id.toolbar);
        // updateTitle writes to toolbar, so it must run after toolbar is assigned on the line
        // above.
        updateTitle();
        this.toolbar.setOverflowIcon(getContext().getDrawable(R.drawable.ic_account_music));
        // Top padding equal to the status bar height keeps the toolbar contents below the status
        // bar.
        this.toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = this.toolbar;
        // Uses the toolbar cached in onCreateView. Menu item clicks go to an a_2 listener built
        // with code 22 and this fragment.
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setOnMenuItemClickListener(new androidx.media3.exoplayer.trackselection.a_2(22, this));
        recyclerView.addOnScrollListener(clickListener);
    }

    @Override
    public final void showLoading(boolean mostrar) {
        // The retry button and status text are hidden whether or not loading is shown; only the
        // progress bar follows the flag. The error path in HomeUiTask calls this with false first
        // and only then reveals the status and retry views, so that order must be kept.
        retryButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(mostrar ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBackingTracksPlaylistClicked(BackingTracksPlaylist playlist) {
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getClass();
            // Started through MainActivity's startActivityForResult with code 2357, so the result
            // goes to MainActivity's onActivityResult rather than to this fragment.
            Intent intent = new Intent(mainActivity, BTracksPlaylistActivity.class);
            intent.putExtra("playlist", playlist);
            mainActivity.startActivityForResult(intent, 2357);
        }
    }

    public final void updateTitle() {
        String title;
        // Reads the saved instrument, defaulting to -1. Codes 1 to 6 map to an instrument title;
        // for example, 3 gives Pianist. The value -1 and any other value fall back to Home.
        int instrument = ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getInt("userinstrument", -1);
        switch (instrument) {
            case 1:
                title = "Guitarist";
                break;
            case 2:
                title = "Bassist";
                break;
            case 3:
                title = "Pianist";
                break;
            case 4:
                title = "Drummer";
                break;
            case 5:
                title = "Violinist";
                break;
            case 6:
                title = "Singer";
                break;
            default:
                title = "Home";
                break;
        }
        toolbar.setTitle(title);
    }

    public final void showUpdateRequired() {
        // Shown when a promo target activity cannot be resolved, when the promo id is unknown, or
        // when launching throws.
        Toast.makeText(getContext(), "Please update BACKTRACKIT in order to access this feature", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPairSelected(String id, String url) {
        // Each in-app branch first asks the package manager whether the target activity resolves
        // and shows the update toast if it does not. Launch styles differ: singing and taltavel
        // use startActivity, and eartraining and interactivedrums use startActivityForResult on
        // MainActivity with codes 2355 and 2348. tracksplitter defers to
        // MainActivity.openTrackSplitter. Any exception, such as one from a null activity or from
        // no app for the URL, lands in the catch, which shows the toast and skips the analytics
        // event.
        try {
            if ("singing".equals(id)) {
                Intent intent = new Intent(getActivity(), SingingExerciseActivity.class);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    Context context = (MainActivity) getActivity();
                    context.getClass();
                    Intent intent2 = new Intent(context, SingingExerciseActivity.class);
                    context.startActivity(intent2);
                } else {
                    showUpdateRequired();
                }
            } else if ("eartraining".equals(id)) {
                Intent intent3 = new Intent(getActivity(), EarTrainingActivity.class);
                if (intent3.resolveActivity(getContext().getPackageManager()) != null) {
                    Activity mainActivity = (MainActivity) getActivity();
                    mainActivity.getClass();
                    FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openEarTraining");
                    Intent intent4 = new Intent(mainActivity, EarTrainingActivity.class);
                    mainActivity.startActivityForResult(intent4, 2355);
                } else {
                    showUpdateRequired();
                }
            } else if ("taltavel".equals(id)) {
                Intent intent5 = new Intent(getActivity(), TaltaVelActivity.class);
                if (intent5.resolveActivity(getContext().getPackageManager()) != null) {
                    Context context = (MainActivity) getActivity();
                    context.getClass();
                    FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openTaltaVel");
                    Intent intent2 = new Intent(context, TaltaVelActivity.class);
                    context.startActivity(intent2);
                } else {
                    showUpdateRequired();
                }
            } else if ("tracksplitter".equals(id)) {
                Intent intent6 = new Intent(getActivity(), SplitTrackActivity.class);
                if (intent6.resolveActivity(getContext().getPackageManager()) != null) {
                    ((MainActivity) getActivity()).openTrackSplitter();
                } else {
                    showUpdateRequired();
                }
            } else if ("interactivedrums".equals(id)) {
                Intent intent7 = new Intent(getActivity(), InteractiveDrumsActivity.class);
                if (intent7.resolveActivity(getContext().getPackageManager()) != null) {
                    Activity mainActivity = (MainActivity) getActivity();
                    mainActivity.getClass();
                    FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openInteractiveDrumList");
                    Intent intent4 = new Intent(mainActivity, InteractiveDrumsActivity.class);
                    mainActivity.startActivityForResult(intent4, 2348);
                } else {
                    showUpdateRequired();
                }
            } else if ("url".equals(id)) {
                // Opens url in whatever app handles ACTION_VIEW. A null url makes Uri.parse throw,
                // and no matching app makes startActivity throw ActivityNotFoundException; both
                // are caught below.
                Intent intent8 = new Intent(Intent.ACTION_VIEW);
                intent8.setData(Uri.parse(url));
                startActivity(intent8);
            } else {
                showUpdateRequired();
            }
            // Reached after every branch that did not throw, including the unknown-id branch, so
            // the promo tap is logged with both link and id.
            HashMap<String, String> map = new HashMap<>();
            map.put("link", url);
            map.put("id", id);
            MusicUtils.logAmplitudeEvent(getContext(), "Clicked Promo", map);
        } catch (Exception unused) {
            showUpdateRequired();
        }
    }

    @Override
    public final void onBackingTrackShare(BackingTrack backingTrack) {
        // Skipped while detached; otherwise MainActivity opens the track's page.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).openBackingTrackPage(backingTrack);
        }
    }
}
