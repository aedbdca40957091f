package com.zallatix.backtrackit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.home.HomeFragment;
import app.home.adapter.TabPagerAdapter;
import app.ui2.ActivityResultHandler;
import app.ui2.BacktrackitBaseActivity;
import app.ui2.MainTabListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.bubbleScale.FloatingFaceBubbleService;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;
import com.zallatix.backtrackit.splittrack.SplitTracksListActivity;

/**
 * Main screen: three tabs in a pager (0 home, 1 music tools, 2 library) switched by the bottom
 * navigation. The tabs open the other screens through this activity, and the results of those
 * screens come back here under their request codes.
 */
public class MainActivity extends BacktrackitBaseActivity {
    public static int launchState;
    public static int actionPanelButton;

    public ConsentInformation consentInformation;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public BottomNavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base class finds its views.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);

        navigationView = findViewById(R.id.navigation);
        Menu menu = navigationView.getMenu();
        menu.add(Menu.NONE, R.id.navigation_track, 0, "Home");
        menu.add(Menu.NONE, R.id.navigation_splittrack, 1, "Tools");
        menu.add(Menu.NONE, R.id.navigation_library, 2, "Library");
        navigationView.setOnItemSelectedListener(new MainTabListener(this));
        // A swiped page selects its navigation item too.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navigationView.getMenu().getItem(position).setChecked(true);
            }
        });

        // Without a consent service there is no consent form to show: the dismissed-form callback
        // runs at once with no error (ads, and the purchase page after five days).
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        new ActivityResultHandler(this, 0).onResult(null);

        // Genre deep link handed on by SplashActivity: both extras are present or neither is. It
        // opens once, not again when the activity is recreated.
        Bundle extras = getIntent().getExtras();
        if (extras != null && savedInstanceState == null) {
            String genreId = extras.getString("com.zallatix.backtrackit.activities.GENRE_DEEPLINK_ID_KEY");
            String genreName = extras.getString("com.zallatix.backtrackit.activities.GENRE_DEEPLINK_NAME_KEY");
            if (genreId != null && genreName != null) {
                openGenre(new Genre(genreName, genreId));
            }
        }
    }

    /** Ads are started only for users without the app-wide flag (premium). */
    public final void initializeAds() {
        if (BacktrackitApp.instance.isFlagEnabled()) {
            return;
        }
        MobileAds.initialize(this);
    }

    public final void openTrackSplitter() {
        FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openTrackSplitter");
        SplitTrackActivity.start(this);
    }

    /**
     * Asks for the audio read permission (and write access below API 30). The request code names
     * the screen to open once it is granted: 123 songs, 124 artists, 125 albums, 126 track
     * splitter, 127 split tracks.
     */
    public final void requestStoragePermission(int requestCode) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
        } else if (Build.VERSION.SDK_INT < 30) {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /** Opens the system page that grants drawing over other apps; the user taps the tool again. */
    public final void requestOverlayPermission() {
        startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + getPackageName())));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != 0) {
                return;
            }
        }
        switch (requestCode) {
            case 123:
                startActivityForResult(new Intent(this, SongsListActivity.class), 2354);
                return;
            case 124:
                startActivityForResult(new Intent(this, ArtistsActivity.class), 2345);
                return;
            case 125:
                startActivityForResult(new Intent(this, AlbumsActivity.class), 2346);
                return;
            case 126:
                openTrackSplitter();
                return;
            case 127:
                startActivity(new Intent(this, SplitTracksListActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * 110: the guitar scale chosen for the floating fretboard starts the bubble service.
     * 120: settings asked for the home page to be reloaded (naming convention, instrument).
     * 2345 to 2357: result 678 means a purchase was made on the screen, so the home page is
     * reloaded for the premium content; the tools and library tabs refresh themselves on resume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, FloatingFaceBubbleService.class);
                try {
                    intent.putExtra("key", data.getExtras().getInt("keyindex"));
                    intent.putExtra("scale", data.getExtras().getInt("scaleindex"));
                } catch (Exception unused) {
                }
                startForegroundService(intent);
            }
        } else if (requestCode == 120) {
            if (data != null && data.getBooleanExtra("refreshhomepage", false)) {
                reloadHome();
            }
        } else if (requestCode >= 2345 && requestCode <= 2357 && resultCode == 678) {
            reloadHome();
        }
    }

    private void reloadHome() {
        Fragment fragment = pagerAdapter.getCachedFragment(0);
        if (fragment != null && ((HomeFragment) fragment).presenter != null) {
            ((HomeFragment) fragment).updateTitle();
            ((HomeFragment) fragment).presenter.load(true);
        }
    }
}
