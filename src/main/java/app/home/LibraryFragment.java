/*
 * Builds the library screen: a column of entries that each open a list screen through the host
 * MainActivity, a banner whose content comes from shared preferences, and a native ad.
 * onCreateView caches the views, colors the labels and registers this fragment as the one click
 * listener for the entries, so onClick dispatches on the view id. Depending on BacktrackitApp's
 * flag, onViewCreated either requests a native ad or hides the ad views. onResume scrolls back to
 * the top and refreshes the banner and the split-tracks entry each time the screen returns.
 * Entries that read local audio are gated on a storage permission in onClick.
 */
package app.home;

import app.ui.StatusBarUtils;

import analytics.ComponentAdapter;

import app.support2.AdLoader;

import app.billing.MusicUtils;

import app.prefs.PreferencesHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.AlbumsActivity;
import com.zallatix.backtrackit.activities.ArtistsActivity;
import com.zallatix.backtrackit.activities.KeysListActivity;
import com.zallatix.backtrackit.activities.LoopsListActivity;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;
import com.zallatix.backtrackit.activities.TemposListActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.data.BTracksListActivity;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;

import java.util.HashMap;

public class LibraryFragment extends Fragment implements View.OnClickListener {
    /**
     * View references cached in onCreateView. updateBanner shows or hides the banner views; the ad
     * views are hidden in onViewCreated or filled by populateNativeAd.
     */
    public View bannerView;
    public TextView bannerText;
    public ImageView bannerIcon;
    public TextView bannerButton;
    public NativeAdView adView;
    public MediaView adMedia;
    public TextView adHeadline;
    public ImageView adIcon;
    public TextView adAdvertiser;
    public TextView adBody;
    public TextView adCallToAction;
    public TextView adLabel;
    /**
     * The whole split-tracks row, whose visibility updateSplitTracksVisibility controls;
     * splitTracksLabel is only its text.
     */
    public View splitTracksItem;
    public ScrollView scrollView;
    public TextView splitTracksLabel;
    public TextView songsLabel;
    public TextView artistsLabel;
    public TextView albumsLabel;
    public TextView playlistsLabel;
    public TextView keysLabel;
    public TextView temposLabel;
    public TextView favoritesLabel;
    public TextView loopsLabel;

    /**
     * Wraps the whole string in one ForegroundColorSpan whose color is StatusBarUtils.sizeSmall.
     * For Songs, the span covers indices 0 to 5; an empty string yields a zero-length span.
     */
    public static SpannableString colorText(String str) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(StatusBarUtils.sizeSmall), 0, str.length(), 0);
        return spannableString;
    }

    @Override
    public final void onClick(View view) {
        // Screens that read local audio need the storage permission first (plus write access before API 30)
        String permission = (Build.VERSION.SDK_INT >= 33) ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
        // ContextCompat.checkSelfPermission returns 0 when the permission is granted.
        boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), permission) == 0;
        // Before API 30 the write permission is also needed: if read is granted but write is not,
        // the entry is treated as lacking permission. From API 30 on, only the read permission is
        // checked.
        if (Build.VERSION.SDK_INT < 30) {
            if (hasPermission && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                hasPermission = false;
            }
        }
        // Only songs, artists, albums and splitTracks are gated; other entries open regardless.
        // Each gated entry passes its own request code (123, 124, 125 or 127) to
        // MainActivity.requestStoragePermission, and nothing opens on this tap. The inner checks
        // match the same four ids, so the -1 start value is always replaced.
        if (!hasPermission && (view.getId() == R.id.songs || view.getId() == R.id.artists || view.getId() == R.id.albums || view.getId() == R.id.splitTracks)) {
            int requestCode = -1;
            if (view.getId() == R.id.songs) {
                requestCode = 123;
            } else if (view.getId() == R.id.artists) {
                requestCode = 124;
            } else if (view.getId() == R.id.albums) {
                requestCode = 125;
            } else if (view.getId() == R.id.splitTracks) {
                requestCode = 127;
            }
            ((MainActivity) getActivity()).requestStoragePermission(requestCode);
            return;
        }
        // Each entry below leaves a Crashlytics breadcrumb and starts its screen with
        // MainActivity's startActivityForResult and a distinct request code, so results arrive in
        // MainActivity rather than in this fragment. Each launch returns at once, so at most one
        // branch runs per tap.
        if (view.getId() == R.id.songs) {
            Activity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openSongsView");
            Intent intent = new Intent(activity, SongsListActivity.class);
            activity.startActivityForResult(intent, 2354);
            return;
        }
        if (view.getId() == R.id.artists) {
            Activity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openArtistsView");
            Intent intent = new Intent(activity, ArtistsActivity.class);
            activity.startActivityForResult(intent, 2345);
            return;
        }
        if (view.getId() == R.id.playlists) {
            Activity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openPlaylistsView");
            Intent intent = new Intent(activity, PlaylistsActivity.class);
            activity.startActivityForResult(intent, 2347);
            return;
        }
        if (view.getId() == R.id.keys) {
            Activity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openKeysView");
            Intent intent = new Intent(activity, KeysListActivity.class);
            activity.startActivityForResult(intent, 2350);
            return;
        }
        if (view.getId() == R.id.tempos) {
            Activity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openTemposView");
            Intent intent = new Intent(activity, TemposListActivity.class);
            activity.startActivityForResult(intent, 2351);
            return;
        }
        if (view.getId() == R.id.albums) {
            Activity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openAlbumsView");
            Intent intent = new Intent(activity, AlbumsActivity.class);
            activity.startActivityForResult(intent, 2346);
            return;
        }
        // Favorites has no activity of its own: BTracksListActivity.open is given a Genre with the
        // key favoriteTracks.
        if (view.getId() == R.id.favoriteTracks) {
            MainActivity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openFavoriteBTracks");
            BTracksListActivity.open(activity, new Genre("Favorite BTracks", "favoriteTracks"));
            return;
        }
        if (view.getId() == R.id.loops) {
            Activity activity = (MainActivity) getActivity();
            activity.getClass();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openLoopsView");
            Intent intent = new Intent(activity, LoopsListActivity.class);
            activity.startActivityForResult(intent, 2353);
            return;
        }
        // Settings uses request code 120 and leaves no breadcrumb.
        if (view.getId() == R.id.settings) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getClass();
            Intent intent = new Intent(mainActivity, SettingsActivity.class);
            mainActivity.startActivityForResult(intent, 120);
            return;
        }
        // Clearing topbannerclicked hides the banner from the next updateBanner call on, since
        // that flag defaults to true there. The banner's URL, text and button label are logged,
        // then the URL opens with ACTION_VIEW. If no app handles it, startActivity throws and the
        // exception is swallowed after the flag has already been cleared.
        if (view.getId() == R.id.bannerButton) {
            try {
                ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).edit().putBoolean("topbannerclicked", false).apply();
                HashMap<String, String> map = new HashMap<>();
                map.put("bannerUrl", ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerUrl", ""));
                map.put("bannerText", ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerText", ""));
                map.put("bannerButtonText", ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerButton", ""));
                MusicUtils.logAmplitudeEvent(getContext(), "User clicked on banner in Library", map);
                String url = ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerUrl", "");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (view.getId() == R.id.splitTracks) {
            // Reached only with permission, since splitTracks is gated above. It uses plain
            // startActivity, so no result comes back, and it logs an analytics event instead of a
            // breadcrumb.
            MainActivity activity = (MainActivity) getActivity();
            activity.getClass();
            MusicUtils.logEvent2(activity, "User clicked on Split Tracks in Library");
            Intent intent = new Intent(activity, SplitTracksListActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.activity_library_fragment, container, false);
        songsLabel = view.findViewById(R.id.songsLabel);
        artistsLabel = view.findViewById(R.id.artistsLabel);
        albumsLabel = view.findViewById(R.id.albumsLabel);
        playlistsLabel = view.findViewById(R.id.playlistsLabel);
        keysLabel = view.findViewById(R.id.keysLabel);
        temposLabel = view.findViewById(R.id.temposLabel);
        favoritesLabel = view.findViewById(R.id.favoritesLabel);
        loopsLabel = view.findViewById(R.id.loopsLabel);
        bannerText = view.findViewById(R.id.bannerText);
        bannerButton = view.findViewById(R.id.bannerButton);
        bannerIcon = view.findViewById(R.id.bannerIcon);
        bannerView = view.findViewById(R.id.banner);
        scrollView = view.findViewById(R.id.scrollview);
        splitTracksItem = view.findViewById(R.id.splitTracks);
        splitTracksLabel = view.findViewById(R.id.splitTracksLabel);
        adView = view.findViewById(R.id.adLayout);
        adHeadline = view.findViewById(R.id.adHeadline);
        adIcon = view.findViewById(R.id.adIcon);
        adAdvertiser = view.findViewById(R.id.adAdvertiser);
        adBody = view.findViewById(R.id.adBody);
        adMedia = view.findViewById(R.id.adMedia);
        adCallToAction = view.findViewById(R.id.adCallToAction);
        adLabel = view.findViewById(R.id.adLabel);
        songsLabel.setText(colorText("Songs"));
        artistsLabel.setText(colorText("Artists"));
        albumsLabel.setText(colorText("Albums"));
        playlistsLabel.setText(colorText("Playlists"));
        keysLabel.setText(colorText("Keys"));
        temposLabel.setText(colorText("Tempos"));
        favoritesLabel.setText(colorText("Favorite BTracks"));
        loopsLabel.setText(colorText("Loops"));
        splitTracksLabel.setText(colorText("Split Tracks"));
        // Sets the split-tracks row before the first onResume, which repeats the check.
        updateSplitTracksVisibility();
        // All entries share this fragment as listener. bannerButton is not registered here;
        // updateBanner registers it, and only when a banner URL exists.
        view.findViewById(R.id.songs).setOnClickListener(this);
        view.findViewById(R.id.artists).setOnClickListener(this);
        view.findViewById(R.id.albums).setOnClickListener(this);
        view.findViewById(R.id.playlists).setOnClickListener(this);
        view.findViewById(R.id.keys).setOnClickListener(this);
        view.findViewById(R.id.tempos).setOnClickListener(this);
        view.findViewById(R.id.favoriteTracks).setOnClickListener(this);
        view.findViewById(R.id.loops).setOnClickListener(this);
        view.findViewById(R.id.settings).setOnClickListener(this);
        view.findViewById(R.id.splitTracks).setOnClickListener(this);
        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle("Library");
        // Pads the whole view by the status bar height so content starts below it.
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // fullScroll with 33, which is View.FOCUS_UP, moves to the top, and scrollTo(0, 0)
            // then pins the offset at zero. Any exception skips the remaining steps, including the
            // banner and split-tracks refresh.
            scrollView.setFocusableInTouchMode(true);
            scrollView.fullScroll(33);
            scrollView.scrollTo(0, 0);
            updateBanner();
            updateSplitTracksVisibility();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When BacktrackitApp's flag is enabled, the ad views are hidden and no ad is requested;
        // the same flag also hides the banner in updateBanner. Otherwise a native ad is requested,
        // but only when the fragment has a context, with an a_2 callback built with code 23 and
        // this fragment. Any failure is ignored, leaving the ad views as laid out.
        if (!BacktrackitApp.instance.isFlagEnabled()) {
            try {
                if (getContext() != null) {
                    AdLoader companion = AdLoader.getInstance();
                    Context context = getContext();
                    androidx.media3.exoplayer.trackselection.a_2 onAdLoaded = new androidx.media3.exoplayer.trackselection.a_2(23, this);
                    companion.getClass();
                    AdLoader.loadNativeAd(context, "ca-app-pub-0000000000000000/0000000000", onAdLoaded);
                }
            } catch (Exception ignored) {
            }
        } else {
            adView.setVisibility(View.GONE);
            adLabel.setVisibility(View.GONE);
        }
    }

    public final void populateNativeAd(NativeAd nativeAd) {
        // Makes the ad visible and registers each asset view with the NativeAdView before filling
        // them. setNativeAd comes last, after every asset is set.
        adView.setVisibility(View.VISIBLE);
        adLabel.setVisibility(View.VISIBLE);
        adView.setMediaView(adMedia);
        adView.setHeadlineView(adHeadline);
        adView.setBodyView(adBody);
        adView.setCallToActionView(adCallToAction);
        adView.setIconView(adIcon);
        adView.setAdvertiserView(adAdvertiser);
        // Missing text assets are handled differently: headline and body are blanked, the
        // advertiser is removed with GONE, and the call-to-action is made INVISIBLE so it keeps
        // its space. A null media or icon leaves those views as they were.
        if (nativeAd.getHeadline() != null) {
            adHeadline.setText(nativeAd.getHeadline());
        } else {
            adHeadline.setText("");
        }
        if (nativeAd.getBody() != null) {
            adBody.setText(nativeAd.getBody());
        } else {
            adBody.setText("");
        }
        if (nativeAd.getAdvertiser() != null) {
            adAdvertiser.setText(nativeAd.getAdvertiser());
            adAdvertiser.setVisibility(View.VISIBLE);
        } else {
            adAdvertiser.setVisibility(View.GONE);
        }
        if (nativeAd.getMediaContent() != null) {
            adMedia.setMediaContent(nativeAd.getMediaContent());
        }
        if (nativeAd.getIcon() != null) {
            adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getCallToAction() != null) {
            adCallToAction.setVisibility(View.VISIBLE);
            adCallToAction.setText(nativeAd.getCallToAction());
        } else {
            adCallToAction.setVisibility(View.INVISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    public final void updateBanner() {
        // The banner shows only when all three conditions hold: the app flag is off,
        // topbannerclicked is still true (its default, until the banner button is tapped), and
        // libraryBannerText is non-empty. For example, with the flag off, no tap yet, text set and
        // the URL empty, the banner is visible with its text but no button.
        if (!BacktrackitApp.instance.isFlagEnabled() && ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getBoolean("topbannerclicked", true) && !((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerText", "").isEmpty()) {
            bannerView.setVisibility(View.VISIBLE);
            bannerText.setText(((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerText", ""));
            // The icon shows only when libraryIcon equals the single value checked here; any other
            // value, including empty, hides it.
            if ("instagram".equals(((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryIcon", ""))) {
                bannerIcon.setVisibility(View.VISIBLE);
            } else {
                bannerIcon.setVisibility(View.GONE);
            }
            // The button needs a non-empty URL. Its label comes from libraryBannerButton, and this
            // is where onClick is attached to it.
            if (!((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerUrl", "").isEmpty()) {
                bannerButton.setText(((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getString("libraryBannerButton", ""));
                bannerButton.setOnClickListener(this);
                bannerButton.setVisibility(View.VISIBLE);
            } else {
                bannerButton.setVisibility(View.GONE);
            }
            return;
        }
        bannerView.setVisibility(View.GONE);
    }

    public final void updateSplitTracksVisibility() {
        // Shown when either the track splitter is enabled in ComponentAdapter or
        // hassavedsplittracks is true, so saved split tracks stay reachable even with the splitter
        // off. Called from onCreateView and again on every onResume.
        if (ComponentAdapter.getInstance().isTrackSplitterEnabled() || ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getBoolean("hassavedsplittracks", false)) {
            splitTracksItem.setVisibility(View.VISIBLE);
        } else {
            splitTracksItem.setVisibility(View.GONE);
        }
    }
}
