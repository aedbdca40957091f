package com.zallatix;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.ApiParamsInterceptor;
import com.zallatix.backtrackit.data.BacktrackApi;
import com.zallatix.backtrackit.data.ResponseCache;
import com.zallatix.backtrackit.data.SectionDeserializer;
import com.zallatix.backtrackit.objects.CachedAPIResponse;
import com.zallatix.backtrackit.objects.Section;
import com.zallatix.backtrackit.service.MusicService;

import java.sql.SQLException;
import java.util.Locale;

import app.billing.BillingManager;
import app.billing.Language;
import app.database.DatabaseHelper;
import app.player2.ChordPlayer;
import app.prefs.PreferencesHolder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Application: process-wide state the screens, services and adapters share.
 */
public class BacktrackitApp extends Application {
    public static BacktrackitApp instance;
    public static DatabaseHelper databaseHelper;
    /** How note names are written (English, French or Russian), pref "noteNamingConvention". */
    public static Language namingConvention = Language.English;
    /** Pref "lefthanded": fretboards are drawn mirrored. */
    public static boolean leftHanded;
    /** The package that installed the app, as the analytics report it. */
    public static String installer;
    /** The shared HTTP client. */
    public static OkHttpClient httpClient;
    /** The catalog API with its response cache. */
    public static ResponseCache apiRepository;
    /** The chord looper the chord-progression screens share. */
    public static ChordPlayer storage;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences prefs = PreferencesHolder.getInstance(this).preferences;
        if (prefs.getLong("firstLaunchTimestamp", -1L) == -1L) {
            prefs.edit().putLong("firstLaunchTimestamp", System.currentTimeMillis()).apply();
        }
        namingConvention = Language.values()[prefs.getInt("noteNamingConvention", 0)];
        leftHanded = prefs.getBoolean("lefthanded", false);
        MusicService.pauseAtQueueEnd = prefs.getBoolean("autopause", false);
        // The purchases PurchaseHandler verified and stored give the premium tier until billing
        // answers again.
        BillingManager.legacyMode = prefs.getBoolean("ddadf", false);
        BillingManager.modernMode = prefs.getBoolean("ddadfh", false);
        BillingManager.updateBillingMode();
        installer = getPackageManager().getInstallerPackageName(getPackageName());
        databaseHelper = new DatabaseHelper(this, "backtrackit.db", null, 11);
        httpClient = new OkHttpClient();
        Gson gson = new GsonBuilder().registerTypeAdapter(Section.class, new SectionDeserializer()).create();
        // The catalog server's address is the setting api_base_url; the system property of that
        // name (set by tests and runs against a local catalog server) takes its place.
        BacktrackApi api = new Retrofit.Builder()
                .baseUrl(System.getProperty("api_base_url", getString(R.string.api_base_url)))
                .client(httpClient.newBuilder().addInterceptor(new ApiParamsInterceptor(Locale.getDefault().getCountry())).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(BacktrackApi.class);
        try {
            apiRepository = new ResponseCache(api, databaseHelper.getDao(CachedAPIResponse.class), gson);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        storage = new ChordPlayer(this);
    }

    /**
     * Premium access: a Premium ("119", kept as "ddadf") or Premium Plus ("120", "ddadfh") purchase,
     * as PurchaseHandler last saw it; a lapsed purchase clears both.
     */
    public boolean isFlagEnabled() {
        SharedPreferences prefs = PreferencesHolder.getInstance(this).preferences;
        return prefs.getBoolean("ddadf", false) || prefs.getBoolean("ddadfh", false);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
