/*
 * Builds the music tools home screen, a grid of tool cards, and routes each tap to a tool screen,
 * a service or the purchase flow. onCreateView inflates the layout and stores each card in a
 * public field. It passes every card to bindToolCard for title, icon and click wiring, then calls
 * updateToolColors to paint card backgrounds from a stored preference. onClick dispatches on the
 * tapped view id, mostly by casting the host to MainActivity and calling it or starting an
 * activity from it. updatePremiumViews and updateTrackSplitterVisibility run at creation and again
 * on every resume, so the banner, sale message and splitter card follow state that may change
 * while another screen is shown.
 */
package app.home;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.CircleOfFifthsActivity;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.MetronomeActivity;
import com.zallatix.backtrackit.activities.PianoChordsActivity;
import com.zallatix.backtrackit.activities.ScaleActivity;
import com.zallatix.backtrackit.activities.chordprogression.TaltaVelActivity;
import com.zallatix.backtrackit.activities.drummer.InteractiveDrumsActivity;
import com.zallatix.backtrackit.activities.eartraining.EarTrainingActivity;
import com.zallatix.backtrackit.bubbleScale.FloatingFaceBubbleService;
import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

import app.ui.StatusBarUtils;
import app.billing.MusicUtils;
import app.prefs.PreferencesHolder;
import config.SaleMessageCache;
import analytics.ComponentAdapter;

/**
 * The fragment is the click listener for every card and for the upgrade button, so all taps arrive
 * in the single onClick below.
 */
public class MusicToolsFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled in onCreateView. bindToolCard and updateToolColors compare or dereference these
     * fields, so both need them assigned first. floatingFretsView holds the card with id
     * guitarScalesView, while floatingFretsButtonView holds the floatingFretsOverlay card.
     */
    public View singingExerciseView, chordProgressionView, floatingFretsView, guitarChordsView;
    public View pianoScalesView, pianoChordsView, metronomeView, circleOfFifthsView;
    public View floatingFretsButtonView, interactiveDrumsView, earTrainingView, taltaVelView;
    /**
     * premiumBannerView and saleMessageView are null until onCreateView assigns them, which is why
     * updatePremiumViews checks them. trackSplitterGroup is always shown or hidden together with
     * trackSplitterView.
     */
    public View trackSplitterView, trackSplitterGroup, premiumBannerView, saleMessageView;

    @Override
    public final void onClick(View v) {
        // Every branch casts getActivity() to MainActivity, so hosting this fragment in any other
        // activity throws ClassCastException on the first tap.
        int id = v.getId();
        if (id == R.id.chordProgressionView) {
            ((MainActivity) getActivity()).openChordProgressions(null);
        } else if (id == R.id.guitarScalesView) {
            MainActivity activity = (MainActivity) getActivity();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openGuitarScalesView");
            // The activity, not the fragment, starts this screen, so the result for request code
            // 110 reaches MainActivity's onActivityResult rather than this fragment's.
            activity.startActivityForResult(new Intent(activity, ScaleActivity.class), 110);
        } else if (id == R.id.guitarChordsView) {
            ((MainActivity) getActivity()).openGuitarChords();
        } else if (id == R.id.pianoScalesView) {
            ((MainActivity) getActivity()).openPianoScales(null);
        } else if (id == R.id.floatingFretsOverlay) {
            MainActivity activity = (MainActivity) getActivity();
            // Overlay drawing must be allowed before the floating service can show anything.
            // Without it, the activity is asked to request the permission, and this tap starts
            // nothing.
            if (!Settings.canDrawOverlays(activity)) {
                activity.requestOverlayPermission();
            } else {
                // A service started this way must call startForeground soon after it starts, or
                // the system stops it.
                activity.startForegroundService(new Intent(activity, FloatingFaceBubbleService.class));
            }
        } else if (id == R.id.pianoChordsView) {
            MainActivity activity = (MainActivity) getActivity();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openPianoChords");
            activity.startActivity(new Intent(activity, PianoChordsActivity.class));
        } else if (id == R.id.circleOfFifths) {
            MainActivity activity = (MainActivity) getActivity();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openCircleOfFifths");
            activity.startActivity(new Intent(activity, CircleOfFifthsActivity.class));
        } else if (id == R.id.metronomeView) {
            MainActivity activity = (MainActivity) getActivity();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openMetronome");
            activity.startActivity(new Intent(activity, MetronomeActivity.class));
        } else if (id == R.id.singingExerciseView) {
            MainActivity activity = (MainActivity) getActivity();
            activity.startActivity(new Intent(activity, SingingExerciseActivity.class));
        } else if (id == R.id.interactiveDrumsView) {
            MainActivity activity = (MainActivity) getActivity();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openInteractiveDrumList");
            // As with the guitar scales screen, the results for codes 2348 and 2355 are delivered
            // to MainActivity's onActivityResult.
            activity.startActivityForResult(new Intent(activity, InteractiveDrumsActivity.class), 2348);
        } else if (id == R.id.earTrainingView) {
            MainActivity activity = (MainActivity) getActivity();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openEarTraining");
            activity.startActivityForResult(new Intent(activity, EarTrainingActivity.class), 2355);
        } else if (id == R.id.taltaVelView) {
            MainActivity activity = (MainActivity) getActivity();
            FirebaseCrashlytics.getInstance().log("3BacktrackitActivity:  openTaltaVel");
            activity.startActivity(new Intent(activity, TaltaVelActivity.class));
        } else if (id == R.id.upgradeButton) {
            // The tap is logged before the purchase view opens, and the label passed along marks
            // where the purchase was triggered from.
            MusicUtils.logEvent2(getContext(), "User clicked on upgrade from Music Tools");
            ((MainActivity) getActivity()).openPurchaseView("Music Tools Promo");
        } else if (id == R.id.trackSplitterView) {
            MusicUtils.logEvent2(getContext(), "User clicked on Track Splitter in Music Tools");
            // From API 33, audio files need READ_MEDIA_AUDIO; below that, READ_EXTERNAL_STORAGE.
            // Comparing with 0 tests for PackageManager.PERMISSION_GRANTED.
            String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
            boolean hasPermission = ContextCompat.checkSelfPermission(getActivity(), permission) == 0;
            // Before API 30 write access is needed as well
            if (Build.VERSION.SDK_INT < 30) {
                // Both grants are required. On API 29 with read granted but write denied,
                // hasPermission turns false and a request is made instead of opening the splitter.
                hasPermission = hasPermission && ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            }
            // When permission is missing, request code 126 is handed to MainActivity, and the
            // splitter does not open on this tap.
            if (!hasPermission) {
                ((MainActivity) getActivity()).requestStoragePermission(126);
            } else {
                ((MainActivity) getActivity()).openTrackSplitter();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View mainView = inflater.inflate(R.layout.fragment_music_tools_home, container, false);

        Toolbar toolbar = mainView.findViewById(R.id.toolbar);
        toolbar.setTitle("Music Tools");
        // The top padding equals the status bar height, which keeps the toolbar from sitting under
        // the status bar.
        mainView.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);

        // Load Drawables
        Drawable guitarScalesDrawable = getContext().getDrawable(R.drawable.ph_guitar_scales);
        Drawable singingExerciseDrawable = getContext().getDrawable(R.drawable.ph_singer);
        Drawable interactiveDrumsDrawable = getContext().getDrawable(R.drawable.ph_interactive_drums);
        Drawable metronomeDrawable = getContext().getDrawable(R.drawable.ph_metronome);
        Drawable pianoScalesDrawable = getContext().getDrawable(R.drawable.ph_piano_scale);
        Drawable guitarChordsDrawable = getContext().getDrawable(R.drawable.ph_guitar_chord);
        Drawable pianoChordsDrawable = getContext().getDrawable(R.drawable.ph_piano_chords);
        Drawable circleOfFifthsDrawable = getContext().getDrawable(R.drawable.ph_circle);
        Drawable chordProgressionDrawable = getContext().getDrawable(R.drawable.ph_chord_prog);
        Drawable bubbleScaleDrawable = getContext().getDrawable(R.drawable.ph_floating);
        Drawable earTrainingDrawable = getContext().getDrawable(R.drawable.ph_ear_training);
        Drawable taltaVelDrawable = getContext().getDrawable(R.drawable.ph_chords_loop);
        Drawable trackSplitterDrawable = getContext().getDrawable(R.drawable.ph_track_splitter);

        // Initialize Views
        singingExerciseView = mainView.findViewById(R.id.singingExerciseView);
        // These assignments must come before the bindToolCard calls. bindToolCard matches its
        // argument by reference against interactiveDrumsView, earTrainingView, trackSplitterView
        // and taltaVelView, and unassigned fields would never match.
        chordProgressionView = mainView.findViewById(R.id.chordProgressionView);
        floatingFretsView = mainView.findViewById(R.id.guitarScalesView);
        guitarChordsView = mainView.findViewById(R.id.guitarChordsView);
        pianoScalesView = mainView.findViewById(R.id.pianoScalesView);
        pianoChordsView = mainView.findViewById(R.id.pianoChordsView);
        metronomeView = mainView.findViewById(R.id.metronomeView);
        circleOfFifthsView = mainView.findViewById(R.id.circleOfFifths);
        floatingFretsButtonView = mainView.findViewById(R.id.floatingFretsOverlay);
        taltaVelView = mainView.findViewById(R.id.taltaVelView);
        earTrainingView = mainView.findViewById(R.id.earTrainingView);
        interactiveDrumsView = mainView.findViewById(R.id.interactiveDrumsView);
        trackSplitterView = mainView.findViewById(R.id.trackSplitterView);
        trackSplitterGroup = mainView.findViewById(R.id.trackSplitterGroup);
        saleMessageView = mainView.findViewById(R.id.saleMessage);

        // Bind Data & Listeners
        bindToolCard(singingExerciseView, "Singing Exercise", singingExerciseDrawable);
        // Each card layout must contain views with ids textView and imageView. The track splitter
        // title holds a newline, so it shows on two lines.
        bindToolCard(chordProgressionView, "Chord Progression", chordProgressionDrawable);
        bindToolCard(floatingFretsView, "Guitar Scales", guitarScalesDrawable);
        bindToolCard(guitarChordsView, "Guitar Chords", guitarChordsDrawable);
        bindToolCard(pianoScalesView, "Piano Scales", pianoScalesDrawable);
        bindToolCard(pianoChordsView, "Piano Chords", pianoChordsDrawable);
        bindToolCard(metronomeView, "Metronome", metronomeDrawable);
        bindToolCard(circleOfFifthsView, "Circle of 5th", circleOfFifthsDrawable);
        bindToolCard(floatingFretsButtonView, "Floating Frets", bubbleScaleDrawable);
        bindToolCard(interactiveDrumsView, "Interactive Drums", interactiveDrumsDrawable);
        bindToolCard(earTrainingView, "Ear Training", earTrainingDrawable);
        bindToolCard(taltaVelView, "Chords Looper", taltaVelDrawable);
        bindToolCard(trackSplitterView, "Track Splitter\n(Karaoke Maker)", trackSplitterDrawable);

        // Configure Layout Specifics
        updateToolColors();

        // Setup Premium Banner
        premiumBannerView = mainView.findViewById(R.id.premiumBanner);
        // The span runs from index 8 to exclusive index 19. Counting from the first E at 0, index
        // 8 is the Y and index 19 is the newline, so only "YOUR SKILLS" gets the arial_bi
        // typeface. Any exception while loading the font or finding the title view is swallowed,
        // and the title keeps its layout text.
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.arial_bi);
            Typeface boldTypeface = Typeface.create(typeface, Typeface.NORMAL);
            String text = "ELEVATE YOUR SKILLS\nWITH PREMIUM";
            SpannableString spannableString = new SpannableString(text);
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
            // devices get the same text without the span.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString.setSpan(new TypefaceSpan(boldTypeface), 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView textViewPremium = premiumBannerView.findViewById(R.id.upgradeTitle);
            textViewPremium.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
        }
        // The upgrade button goes through the shared onClick, where the upgradeButton branch logs
        // the tap and opens the purchase view.
        premiumBannerView.findViewById(R.id.upgradeButton).setOnClickListener(this);

        // Both updates also run in onResume. Calling them here sets the correct state before the
        // first frame.
        updatePremiumViews();
        updateTrackSplitterVisibility();
        return mainView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        updatePremiumViews();
        updateTrackSplitterVisibility();
    }

    /**
     * Wires one card: this fragment as click listener, the title text and the icon.
     * Glide.with(cardView) ties the load to the view's lifecycle. Disk caching is off because the
     * source is a Drawable already in memory, and the circle crop gives every icon a round shape.
     */
    public final void bindToolCard(View cardView, String title, Drawable image) {
        cardView.setOnClickListener(this);
        TextView textView = cardView.findViewById(R.id.textView);
        textView.setText(title);

        // Load image with Glide
        Glide.with(cardView)
                .as(Drawable.class)
                .load(image)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) cardView.findViewById(R.id.imageView));

        // The new tag is shown only for three cards, picked by reference identity. A card whose
        // field has not been assigned yet gets no tag.
        if (cardView==interactiveDrumsView||cardView==earTrainingView||cardView==trackSplitterView){
            cardView.findViewById(R.id.newTag).setVisibility(View.VISIBLE);
        }
        if (cardView == taltaVelView) {
            ImageView imageView = cardView.findViewById(R.id.imageView);
            // Forces the chords looper icon to zero rotation, overriding any rotation the view was
            // given.
            imageView.setRotation(0);
        }
    }

    /**
     * Picks one fixed color scheme from the "userinstrument" int preference. The groups are 1 or
     * 2; 3, 5 or 6; 4; and anything else. A missing key reads as -1 and falls to the last branch.
     * For example, a stored 4 paints the metronome red and the interactive drums blue, and 0
     * reaches the else branch. trackSplitterView is red in every case because it is set before the
     * branching. Every card field must already be assigned.
     */
    public final void updateToolColors() {
        int colorRed = getContext().getColor(R.color.colorRed);
        int colorLand = getContext().getColor(R.color.colorLand);
        int colorBlue = getContext().getColor(R.color.colorBlue);

        trackSplitterView.setBackgroundColor(colorRed);

        int pinnedInstrumentsetup = ((SharedPreferences) PreferencesHolder.getInstance(getContext()).preferences).getInt("userinstrument", -1);
        if (pinnedInstrumentsetup == 1 || pinnedInstrumentsetup == 2) {
            singingExerciseView.setBackgroundColor(colorBlue);
            interactiveDrumsView.setBackgroundColor(colorRed);
            metronomeView.setBackgroundColor(colorLand);
            earTrainingView.setBackgroundColor(colorLand);
            taltaVelView.setBackgroundColor(colorRed);
            floatingFretsView.setBackgroundColor(colorRed);
            guitarChordsView.setBackgroundColor(colorBlue);
            pianoScalesView.setBackgroundColor(colorBlue);
            pianoChordsView.setBackgroundColor(colorLand);
            floatingFretsButtonView.setBackgroundColor(colorLand);
            chordProgressionView.setBackgroundColor(colorRed);
            circleOfFifthsView.setBackgroundColor(colorLand);
        } else if (pinnedInstrumentsetup == 3 || pinnedInstrumentsetup == 5 || pinnedInstrumentsetup == 6) {
            singingExerciseView.setBackgroundColor(colorRed);
            interactiveDrumsView.setBackgroundColor(colorLand);
            metronomeView.setBackgroundColor(colorBlue);
            earTrainingView.setBackgroundColor(colorBlue);
            taltaVelView.setBackgroundColor(colorLand);
            floatingFretsView.setBackgroundColor(colorLand);
            guitarChordsView.setBackgroundColor(colorBlue);
            pianoScalesView.setBackgroundColor(colorBlue);
            pianoChordsView.setBackgroundColor(colorRed);
            floatingFretsButtonView.setBackgroundColor(colorLand);
            chordProgressionView.setBackgroundColor(colorRed);
            circleOfFifthsView.setBackgroundColor(colorLand);
        } else if (pinnedInstrumentsetup == 4) {
            singingExerciseView.setBackgroundColor(colorLand);
            interactiveDrumsView.setBackgroundColor(colorBlue);
            metronomeView.setBackgroundColor(colorRed);
            earTrainingView.setBackgroundColor(colorLand);
            taltaVelView.setBackgroundColor(colorBlue);
            floatingFretsView.setBackgroundColor(colorLand);
            guitarChordsView.setBackgroundColor(colorBlue);
            pianoScalesView.setBackgroundColor(colorBlue);
            pianoChordsView.setBackgroundColor(colorRed);
            floatingFretsButtonView.setBackgroundColor(colorLand);
            chordProgressionView.setBackgroundColor(colorRed);
            circleOfFifthsView.setBackgroundColor(colorLand);

        } else {
            singingExerciseView.setBackgroundColor(colorLand);
            interactiveDrumsView.setBackgroundColor(colorBlue);
            metronomeView.setBackgroundColor(colorLand);
            earTrainingView.setBackgroundColor(colorLand);
            taltaVelView.setBackgroundColor(colorRed);
            floatingFretsView.setBackgroundColor(colorLand);
            guitarChordsView.setBackgroundColor(colorRed);
            pianoScalesView.setBackgroundColor(colorBlue);
            pianoChordsView.setBackgroundColor(colorLand);
            floatingFretsButtonView.setBackgroundColor(colorLand);
            chordProgressionView.setBackgroundColor(colorRed);
            circleOfFifthsView.setBackgroundColor(colorLand);
        }
    }

    /**
     * The banner is hidden when BacktrackitApp.instance.isFlagEnabled() returns true and shown
     * otherwise. The null checks let this run safely before onCreateView has assigned either view.
     */
    public final void updatePremiumViews() {
        if (premiumBannerView != null) {
            premiumBannerView.setVisibility(BacktrackitApp.instance.isFlagEnabled() ? View.GONE : View.VISIBLE);
        }
        // The sale message shows when at least one of the two cached keys holds a non-empty
        // message, and is hidden only when both are empty.
        if (saleMessageView != null) {
            // hide sale message if there is no message
            if (((SaleMessageCache) ComponentAdapter.getInstance().delegate).getMessage("premium_plus_sale_message").isEmpty()
                    && ((SaleMessageCache) ComponentAdapter.getInstance().delegate).getMessage("premium_sale_message").isEmpty()) {
                saleMessageView.setVisibility(View.GONE);
            } else {
                saleMessageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * There are no null checks here, so this works only after onCreateView has assigned both
     * views. GONE removes the card and its group from the layout rather than leaving an empty gap.
     */
    public final void updateTrackSplitterVisibility() {
        if (ComponentAdapter.getInstance().isTrackSplitterEnabled()) {
            trackSplitterView.setVisibility(View.VISIBLE);
            trackSplitterGroup.setVisibility(View.VISIBLE);
        } else {
            trackSplitterView.setVisibility(View.GONE);
            trackSplitterGroup.setVisibility(View.GONE);
        }
    }
}
