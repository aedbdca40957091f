/*
 * Shows a full-screen promo page. Text sizes are chosen from screen-height buckets, and the header
 * and title get coloured and bold spans. Background and icon images load from app resources with
 * Glide, and one posted ActionRunnable drives the slides. The unlock button goes to an
 * ActionClickListener, a stored instrument preference can switch which animator child is shown,
 * and going back plays a slide-out animation.
 */
package com.zallatix.backtrackit.activities;

import app.progress.ActionRunnable;

import app.ui.StatusBarUtils;

import app.prefs.PreferencesHolder;

import com.bumptech.glide.request.RequestOptions;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import app.audio.ActionClickListener;

public class BTracksPromoActivity extends AppCompatActivity
{
  /**
   * Sizes in sp, chosen in onCreate and applied with COMPLEX_UNIT_SP.
   */
  public float titleSize;
  public float subtitleSize;
  public float bodySize;

  public ViewAnimator animator;
  /**
   * The no-argument Handler binds to the looper of the thread that builds the activity.
   */
  public final Handler handler = new Handler();

  public final ActionRunnable slideRunnable = new ActionRunnable(19, this);

  @Override
  public final void onBackPressed()
  {
    super.onBackPressed();

    // The slide animation is set after super.onBackPressed starts the finish.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_btracks_promo);

    StatusBarUtils.makeStatusBarTransparent(getWindow());
    // Height buckets give title/subtitle/body sizes: up to 800 gives 18/14/12, below 1200 gives
    // 20/14/12, below 2076 gives 22/16/14, below 2400 gives 28/18/16, and higher gives 32/20/16.
    // For example, 1920 lands in the third bucket, giving a title of 22.
    if (BacktrackitApp.instance.getScreenHeight() <= 800)
    {
      titleSize = 18;
      subtitleSize = 14;
      bodySize = 12;
    }
    else if (BacktrackitApp.instance.getScreenHeight() < 1200)
    {
      titleSize = 20;
      subtitleSize = 14;
      bodySize = 12;
    }
    else if (BacktrackitApp.instance.getScreenHeight() < 2076)
    {
      titleSize = 22;
      subtitleSize = 16;
      bodySize = 14;
    }
    else if (BacktrackitApp.instance.getScreenHeight() < 2400)
    {
      titleSize = 28;
      subtitleSize = 18;
      bodySize = 16;
    }
    else
    {
      titleSize = 32;
      subtitleSize = 20;
      bodySize = 16;
    }

    StatusBarUtils.setStatusBarColor(this, getColor(R.color.backgroundColor));

    animator = findViewById(R.id.animator);
    TextView toolbarBackTracks = findViewById(R.id.backTracks);

    SpannableString str = new SpannableString("BACKTRACKIT");
    // Characters 8 to 10 of "BACKTRACKIT", which are "KIT", are tinted with the primary colour.
    str.setSpan(new ForegroundColorSpan(getColor(R.color.primaryColor)), 8, 11, 0);
    toolbarBackTracks.setText(str, TextView.BufferType.SPANNABLE);

    SharedPreferences prefs = (SharedPreferences) PreferencesHolder.getInstance(this).preferences;
    int instrumentIndex = prefs.getInt("userinstrument", -1);

    // Instrument indexes 3 and 5 switch to the animator's third child (index 2); other values,
    // including the -1 default when unset, keep the initial child.
    if(instrumentIndex == 3 || instrumentIndex == 5)
      animator.setDisplayedChild(2);

    ImageView backgroundImage = findViewById(R.id.backgroundImage);
    RequestOptions requestOptions = new RequestOptions().centerCrop();
    // The images are loaded as android.resource URIs that name the package and the drawable.
    Uri backImage = Uri.parse("android.resource://com.zallatix.backtrackit/drawable/bg_onboarding");
    com.bumptech.glide.Glide.with(this).load(backImage).apply(requestOptions).into(backgroundImage);

    ImageView iconImage = findViewById(R.id.iconImage);
    Uri iconUri = Uri.parse("android.resource://com.zallatix.backtrackit/drawable/backtrackit_icon_white_circle");
    com.bumptech.glide.Glide.with(this).load(iconUri).apply(requestOptions).into(iconImage);

    // post() runs the slide runnable on a later pass of the main loop, after onCreate has
    // returned.
    handler.post(slideRunnable);

    TextView unlockBtn = findViewById(R.id.unlockBtn);
    unlockBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize);
    unlockBtn.setOnClickListener(new ActionClickListener(11, this));

    TextView subtitle = findViewById(R.id.introSubtitle);
    subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize);
    String subtitleText = "Play along original backing tracks with <b>'Live Notes'</b> mode.<br><br>You can see the chord progression of the track along any scale you select. So you can hit the right notes!";
    // Html.fromHtml renders the <b> and <br> tags in the subtitle.
    subtitle.setText(Html.fromHtml(subtitleText));

    SpannableString str2 = new SpannableString("Want to be great\nat soloing?");
    // In "Want to be great\nat soloing?", characters 11 to 15 ("great") are bolded and characters
    // 20 to 26 ("soloing") are tinted.
    str2.setSpan(new StyleSpan(Typeface.BOLD), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    str2.setSpan(new ForegroundColorSpan(getColor(R.color.primaryColor)), 20, 27, 0);

    TextView welcomeText = findViewById(R.id.till_screen_title);
    welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    welcomeText.setText(str2, TextView.BufferType.SPANNABLE);
  }
}
