/*
 * Runs the onboarding screen, where a ViewPager of pages from OnboardingPagerAdapter is paired
 * with a circle indicator, a next button, a skip button and a page change listener. The next and
 * skip buttons share one OnboardingClickListener class and differ only by the integer code passed
 * with the activity. The public fields let those listeners, which receive this activity, reach the
 * pager, buttons and selectedPage. The back button steps back through the pages before it leaves
 * the screen.
 */
package com.zallatix.backtrackit.activities;

import app.ui.StatusBarUtils;

import app.pager.PageChangeListener;

import com.bumptech.glide.request.RequestOptions;

import app.billing.MusicUtils;

import app.ui2.OnboardingClickListener;
import app.ui2.OnboardingPagerAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import me.relex.circleindicator.CircleIndicator;

import androidx.core.view.WindowCompat;

public class OnboardingActivity extends AppCompatActivity {
    public static final int START_PAGE = 0;
    public CircleIndicator pageIndicator;
    public View nextButton;
    public TextView skipButton;
    public ViewPager pager;
    public int selectedPage = START_PAGE;
    public ImageView logoImage;

    @Override
    public final void onBackPressed() {
        // Back moves one page at a time. Only on the first page does it fall through to the
        // default behavior, which finishes the activity.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zallatix.backtrackit.R.layout.activity_onboarding);
        // Drawing edge to edge lets the system bars overlap the layout, so the next call pads the
        // corner layout by the bottom inset.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        
        StatusBarUtils.applyBottomInsetPadding(findViewById(com.zallatix.backtrackit.R.id.activity_main_corner_layout));

        
        TextView titleText = findViewById(com.zallatix.backtrackit.R.id.titleText);
        SpannableString text = new SpannableString("BACKTRACKIT");
        // Indices 8 to 11 (end exclusive) of "BACKTRACKIT" cover the last three letters "KIT",
        // which are tinted with the primary color.
        text.setSpan(new ForegroundColorSpan(getColor(com.zallatix.backtrackit.R.color.colorPrimary)), 8, 11, 0);
        titleText.setText(text, TextView.BufferType.SPANNABLE);
        
        logoImage = findViewById(com.zallatix.backtrackit.R.id.logoImage);
        RequestOptions options = new RequestOptions().fitCenter();
        // Glide loads the drawable through an android.resource URI and scales it with fitCenter
        // into the logo view.
        Glide.with(this).load(Uri.parse("android.resource://com.zallatix.backtrackit/drawable/backtrackit_icon_white_circle")).apply(options).into(logoImage);
        nextButton = findViewById(com.zallatix.backtrackit.R.id.nextButton);
        // Code 0 marks this listener as the next button. The skip button below gets code 1 from
        // the same class.
        nextButton.setOnClickListener(new OnboardingClickListener(this, 0));
        pager = findViewById(com.zallatix.backtrackit.R.id.onboardingPager);
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), 0);
        pager.setAdapter(pagerAdapter);
        pageIndicator = findViewById(com.zallatix.backtrackit.R.id.pageIndicator);
        // The indicator is attached after setAdapter, so it can read the page count from the
        // adapter.
        pageIndicator.setViewPager(pager);
        skipButton = findViewById(com.zallatix.backtrackit.R.id.skipButton);
        skipButton.setOnClickListener(new OnboardingClickListener(this, 1));
        // PageChangeListener gets code 2 together with this activity.
        pager.setOnPageChangeListener(new PageChangeListener(this, 2));
        MusicUtils.logEvent2(this, "Onboarding started");
    }
}
