/*
 * Splash routing screen that decides where the app starts, then finishes itself. The onboarding
 * flag is read and immediately written as false, so only the first launch goes to
 * OnboardingActivity. Later launches open the purchase screen when the remote flag
 * "force_premium_after_trial" is on, more than seven days have passed since firstLaunchTimestamp
 * and the app flag is off. Otherwise MainActivity opens, carrying any genre deeplink extras.
 */
package com.zallatix.backtrackit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.splashscreen.SplashScreen;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.purchase.PurchaseActivity;

import analytics.ComponentAdapter;

import config.RemoteConfig;
import app.prefs.PreferencesHolder;
import app.util.FileNameHelper;
import app.handlers.ErrorConsumer;

public class SplashActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android 12 and up use the platform splash API; older releases use the compat version.
        // Installed before setContentView and super.onCreate so the splash theme is in effect
        // during startup.
        SplashScreen sp = SplashScreen.installSplashScreen(this);
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        sp.setKeepOnScreenCondition(new ErrorConsumer(12));

        PreferencesHolder pref = PreferencesHolder.getInstance(this);
        // The value is read before it is overwritten with false, and it defaults to true when the
        // key was never stored, so a fresh install still sees true once.
        boolean onboarding = ((SharedPreferences) pref.preferences).getBoolean("onboarding", true);
        SharedPreferences preferences = (SharedPreferences) pref.preferences;
        FileNameHelper.putBoolean(preferences, "onboarding",false);

        if(onboarding){
            startActivity(new Intent(this, OnboardingActivity.class));
        }else{
            // A missing timestamp reads as -1, so the difference is current time plus 1. That
            // exceeds the 604,800,000 ms window (7 × 24 × 60 × 60 × 1000, which fits in an int)
            // and counts the trial as over.
            long firstLaunchTimestamp = preferences.getLong("firstLaunchTimestamp", -1);
            long currentTimestamp = System.currentTimeMillis();
            boolean forcePremiumAfterTrial = ((RemoteConfig) ComponentAdapter.getInstance().delegate).getBoolean("force_premium_after_trial");
            // All three conditions must hold. With the remote flag off or the app flag on, the
            // launch always goes to MainActivity.
            if(forcePremiumAfterTrial && currentTimestamp - firstLaunchTimestamp > 7 * 24 * 60 * 60 * 1000 && !BacktrackitApp.instance.isFlagEnabled()){
                PurchaseActivity.launchPurchase(this,"After 7 days trial",true);
            }else{
                Intent intent = new Intent(this, MainActivity.class);
                /*
                GENRE DEEPLINK
                 */
                try {
                    Bundle extras = getIntent().getExtras();
                    if(extras != null){
                        // The genre extras are forwarded only when both are present.
                        // String.valueOf turns a numeric id into text, and any exception here
                        // still lets MainActivity open, just without the deeplink.
                        if(extras.get("genreId") != null && extras.get("genreName") != null){
                            intent.putExtra("com.zallatix.backtrackit.activities.GENRE_DEEPLINK_ID_KEY",String.valueOf(extras.get("genreId")));
                            intent.putExtra("com.zallatix.backtrackit.activities.GENRE_DEEPLINK_NAME_KEY",String.valueOf(extras.get("genreName")));
                        }
                    }
                } catch (Exception ignored) {
                }
                startActivity(intent);
            }
        }
        // Every branch reaches finish, so the splash screen is not left on the back stack.
        finish();
    }

}
