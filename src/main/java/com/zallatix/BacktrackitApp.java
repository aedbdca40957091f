package com.zallatix;

import android.app.Application;
import android.content.SharedPreferences;

import app.billing.Language;
import app.database.DatabaseHelper;
import app.prefs.PreferencesHolder;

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
        installer = getPackageManager().getInstallerPackageName(getPackageName());
        databaseHelper = new DatabaseHelper(this, "backtrackit.db", null, 11);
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
