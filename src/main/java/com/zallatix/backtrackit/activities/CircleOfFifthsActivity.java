package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import app.billing.Language;
import app.billing.MusicUtils;

import app.ui2.BacktrackitBaseActivity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import androidx.core.view.WindowCompat;

public class CircleOfFifthsActivity extends BacktrackitBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(2131558440);
        super.onCreate(bundle);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ImageView imageView = findViewById(2131362313);
        Language language = BacktrackitApp.namingConvention;
        // The French and Russian naming conventions get their own image; every other language uses
        // the default one. The images are served from the catalog server (the setting
        // api_base_url, or the system property of that name).
        String base = System.getProperty("api_base_url", getString(R.string.api_base_url));
        com.bumptech.glide.Glide.with(this).load(Uri.parse(language == Language.French ? base + "images/circle_of_fifths_french.png" : language == Language.Russian ? base + "images/circle_of_fifths_russian.png" : base + "images/circle_of_fifths.png")).into(imageView);
        Toolbar toolbar = findViewById(2131362917);
        setSupportActionBar(toolbar); // Set the toolbar as action bar

        // Apply top inset padding to the toolbar
        StatusBarUtils.applyTopInsetPadding(toolbar);
        // A missing action bar is tolerated, and the exception is ignored.
        try {
            getSupportActionBar().setTitle("Circle of Fifths");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception unused) {
        }
        MusicUtils.logEvent2(this, "Open Circle of fifths Page");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home; the up arrow simply closes this screen.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
