/*
 * Full-screen popup that shows a song's title, art and analysis result beside a number picker;
 * subclasses supply the picker contents, the reset action and the analyze label. setContentView
 * binds most view fields, wires the listeners and registers on the default EventBus. showPopup
 * then binds the analyze and edit views, fills everything from songFile and shows the window. Each
 * lateinit-style getter throws UninitializedPropertyAccessException if its field is read before it
 * is bound, so songFile must be set before showPopup, onSongChanged or refresh. dismiss undoes the
 * Rx subscriptions, any posted hideRunnable and the EventBus registration.
 */
package app.ralrerix;

import androidx.core.view.ViewCompat;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.audio.ActionClickListener;

import app.player.PlayerEvent;

import image.ImageOptions;

import app.progress.DismissKeyListener;

import app.billing.MusicUtils;

import app.player.audio.BacktrackPlayer;


import app.ui.SongChangeListener;

import com.shawnlin.numberpicker.NumberPicker;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses implement getLabel, setupActions and setupPicker; every other step is final here, so
 * the update order cannot be changed per subclass.
 */
public abstract class BaseAnalysisPopup extends PopupWindow implements SongChangeListener, UpdateListener {
    /**
     * Bound to the main looper; dismiss uses it to cancel hideRunnable.
     */
    public final Handler handler;
    /**
     * Shared player instance fetched with the anchor's context; subclasses set its pitch and
     * speed.
     */
    public final BacktrackPlayer player;
    public TextView analyzeTextView;
    public View musicstaxContainer;
    public ImageView infoImageView;
    public NumberPicker pickerView;
    public TextView songInfoTextView;
    public TextView editTextView;
    public View overlayView;
    public TextView shiftTitleTextView;
    public TextView infoTextView;
    public TextView songTitleTextView;
    /**
     * Read only through getSongFile, which throws while this is null; the owner must assign it
     * before showing or refreshing.
     */
    public SongFile songFile;
    public final SongInfoActivity activity;
    public final long delayMs;
    /**
     * Disposed in dismiss; after that, RxJava disposes anything added to it immediately.
     */
    public final CompositeDisposable disposables;
    /**
     * If non-null when the popup is dismissed, it is removed from handler so it cannot run after
     * the window is gone.
     */
    public Runnable hideRunnable;

    public BaseAnalysisPopup(SongInfoActivity activity, View anchor) {
        // -1 is MATCH_PARENT for both sizes, and true makes the window focusable. The PopupWindow
        // constructor takes the passed view as content and calls setContentView, so the override
        // below runs here, before activity, player, handler and disposables are assigned; the view
        // given as anchor must contain every id that override looks up.
        super(anchor, -1, -1, true);
        this.activity = activity;
        this.player = BacktrackPlayer.getInstance(anchor.getContext());
        this.disposables = new CompositeDisposable();
        this.handler = new Handler(Looper.getMainLooper());
        this.delayMs = 200L;
    }

    /**
     * Text shown on the analyze button while the song has neither a bpm above zero nor a non-blank
     * key.
     */
    public abstract String getLabel();

    public final TextView getAnalyzeTextView() {
        TextView analyzeTV = this.analyzeTextView;
        if (analyzeTV != null) {
            return analyzeTV;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analyzeTextView");
        throw null;
    }

    public final NumberPicker getPickerView() {
        NumberPicker picker = this.pickerView;
        if (picker != null) {
            return picker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pickerView");
        throw null;
    }

    public final SongFile getSongFile() {
        SongFile sf = this.songFile;
        if (sf != null) {
            return sf;
        }
        Intrinsics.throwUninitializedPropertyAccessException("songFile");
        throw null;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.disposables.dispose();
        Runnable pendingTask = this.hideRunnable;
        if (pendingTask != null) {
            this.handler.removeCallbacks(pendingTask);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onSongChanged(SongFile song) {
        // The argument is only null-checked; every step below reads the songFile field, so it must
        // already point at the new song.
        Intrinsics.checkNotNullParameter(song, "song");
        updateSongInfo();
        updateAnalyzeButton();
        setupActions();
        setupPicker();
    }

    public abstract void setupActions();

    /**
     * The button stays active only when both analysis values are missing. For example, bpm 0 with
     * key "" shows getLabel with click action 4; bpm 120 with a null key, or bpm 0 with key "Am",
     * falls through to the disabled "Analyzed" state.
     */
    public final void updateAnalyzeButton() {
        getAnalyzeTextView().setVisibility(0);
        if (getSongFile().bpm <= 0) {
            String key = getSongFile().key;
            if (key == null || StringsKt.isBlank(key)) {
                getAnalyzeTextView().setText(getLabel());
                getAnalyzeTextView().setOnClickListener(new PopupClickListener(this, 4));
                return;
            }
        }
        // A disabled button drawn at 20% opacity; nothing here re-enables it, so a later clickable
        // state relies on the early return above.
        getAnalyzeTextView().setVisibility(0);
        getAnalyzeTextView().setEnabled(false);
        getAnalyzeTextView().setAlpha(0.2f);
        getAnalyzeTextView().setText("Analyzed");
    }

    /**
     * The info button is GONE when songInfoUrl is null or blank, and VISIBLE with click action 5
     * otherwise.
     */
    public final void updateInfoButton() {
        String str = getSongFile().songInfoUrl;
        if (str == null || StringsKt.isBlank(str)) {
            TextView textView = this.infoTextView;
            if (textView != null) {
                textView.setVisibility(8);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
                throw null;
            }
        }
        TextView textView2 = this.infoTextView;
        if (textView2 != null) {
            textView2.setVisibility(0);
            TextView textView3 = this.infoTextView;
            if (textView3 != null) {
                textView3.setOnClickListener(new PopupClickListener(this, 5));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
            throw null;
        }
    }

    public abstract void setupPicker();

    /**
     * "No Results" appears only when bpm <= 0 and the key is null or blank. If either value
     * exists, formatTrackTitle builds the text from key, bpm and the app-wide naming convention,
     * and it is set as spannable text.
     */
    public final void updateSongInfo() {
        if (getSongFile().bpm <= 0) {
            String key = getSongFile().key;
            if (key == null || StringsKt.isBlank(key)) {
                TextView textView = this.songInfoTextView;
                if (textView != null) {
                    textView.setText("No Results");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("songInfoTextView");
                    throw null;
                }
            }
        }
        TextView textView2 = this.songInfoTextView;
        if (textView2 != null) {
            textView2.setText(MusicUtils.formatTrackTitle(getSongFile().key, getSongFile().bpm, BacktrackitApp.namingConvention, true), TextView.BufferType.SPANNABLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("songInfoTextView");
            throw null;
        }
    }

    /**
     * Order matters: analyzeTextView and editTextView are bound here rather than in
     * setContentView, so updateAnalyzeButton would throw if it ran before this point. Views that
     * only make sense for regular songs are hidden for a BackingTrack.
     */
    public void showPopup() {
        TextView textView = this.songTitleTextView;
        if (textView != null) {
            textView.setText(getSongFile().getTitle());
            // Loads the album art into the artwork view, with the placeholder drawable loaded as a
            // thumbnail request that shows until the art arrives.
            com.bumptech.glide.Glide.with(getContentView().getContext()).load(getSongFile().getAlbumArtId()).thumbnail(com.bumptech.glide.Glide.with(getContentView().getContext()).load(R.drawable.ph_song_78dp)).into((ImageView) getContentView().findViewById(2131362788));
            updateSongInfo();
            View findViewById = getContentView().findViewById(2131361896);
            Intrinsics.checkNotNullParameter(findViewById, "<set-?>");
            this.analyzeTextView = (TextView) findViewById;
            updateAnalyzeButton();
            View findViewById2 = getContentView().findViewById(2131362126);
            Intrinsics.checkNotNullParameter(findViewById2, "<set-?>");
            this.editTextView = (TextView) findViewById2;
            ((TextView) findViewById2).setOnClickListener(new PopupClickListener(this, 0));
            TextView textView2 = this.editTextView;
            if (textView2 != null) {
                // 0 is VISIBLE and 8 is GONE: editing is offered only when the song is not a
                // BackingTrack.
                textView2.setVisibility(!(getSongFile() instanceof BackingTrack) ? 0 : 8);
                getContentView().findViewById(2131363002).setOnClickListener(new PopupClickListener(this, 1));
                updateInfoButton();
                View view = this.infoImageView;
                if (view != null) {
                    view.setVisibility(!(getSongFile() instanceof BackingTrack) ? 0 : 8);
                    View view2 = this.musicstaxContainer;
                    if (view2 != null) {
                        view2.setVisibility(!(getSongFile() instanceof BackingTrack) ? 0 : 8);
                        // Lets the full-screen window extend past the screen edges; the insets
                        // listener installed next is attached before the window is shown.
                        setClippingEnabled(false);
                        View contentView = getContentView();
                        androidx.media3.exoplayer.trackselection.a_2 listener = new androidx.media3.exoplayer.trackselection.a_2(20, this);
                        ViewCompat.setOnApplyWindowInsetsListener(contentView, listener);
                        // Gravity 17 is CENTER, and the offsets are zero.
                        showAtLocation(getContentView(), 17, 0, 0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("musicstaxContainer");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("infoImageView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editTextView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("songTitleTextView");
        throw null;
    }

    /**
     * Delivered on the main thread. Only events of type 94 close the popup; all others are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(PlayerEvent playerEvent) {
        Intrinsics.checkNotNullParameter(playerEvent, "playerEvent");
        if (playerEvent.type == 94) {
            dismiss();
        }
    }

    /**
     * Same steps as onSongChanged plus updateInfoButton; ResultClickListener calls this through
     * the dismissListener after it writes new analysis values into the song.
     */
    @Override
    public final void refresh() {
        updateSongInfo();
        updateAnalyzeButton();
        setupActions();
        setupPicker();
        updateInfoButton();
    }

    /**
     * Binds the picker, the title, the info and overlay views, the shift title and the logo
     * container. Any id missing from contentView fails at the null check for that view.
     */
    @Override
    public final void setContentView(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        super.setContentView(contentView);
        View findViewById = contentView.findViewById(2131362583);
        Intrinsics.checkNotNullParameter(findViewById, "<set-?>");
        this.pickerView = (NumberPicker) findViewById;
        View findViewById2 = contentView.findViewById(2131362792);
        Intrinsics.checkNotNullParameter(findViewById2, "<set-?>");
        this.songTitleTextView = (TextView) findViewById2;
        View findViewById3 = contentView.findViewById(2131362790);
        Intrinsics.checkNotNullParameter(findViewById3, "<set-?>");
        this.songInfoTextView = (TextView) findViewById3;
        View findViewById4 = contentView.findViewById(2131362656);
        Intrinsics.checkNotNullParameter(findViewById4, "<set-?>");
        this.overlayView = findViewById4;
        View findViewById5 = contentView.findViewById(2131362769);
        Intrinsics.checkNotNullParameter(findViewById5, "<set-?>");
        this.shiftTitleTextView = (TextView) findViewById5;
        View findViewById6 = contentView.findViewById(2131362289);
        Intrinsics.checkNotNullParameter(findViewById6, "<set-?>");
        this.infoTextView = (TextView) findViewById6;
        View findViewById7 = contentView.findViewById(2131362288);
        Intrinsics.checkNotNullParameter(findViewById7, "<set-?>");
        this.infoImageView = (ImageView) findViewById7;
        View findViewById8 = contentView.findViewById(2131362539);
        Intrinsics.checkNotNullParameter(findViewById8, "<set-?>");
        this.musicstaxContainer = findViewById8;
        // The view must be focusable in touch mode to receive the key events handled by
        // DismissKeyListener.
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new DismissKeyListener(this, 2));
        contentView.findViewById(2131363070).setOnClickListener(new PopupClickListener(this, 2));
        ImageView imageView = this.infoImageView;
        if (imageView != null) {
            imageView.setOnClickListener(new PopupClickListener(this, 3));
            ImageView logoImageView = (ImageView) contentView.findViewById(2131362540);
            // The logo is loaded by Glide from an android.resource URI with the shared default
            // image options.
            com.bumptech.glide.Glide.with(logoImageView.getContext()).load(Uri.parse("android.resource://com.zallatix.backtrackit/drawable/musicstax")).apply(ImageOptions.defaults()).into(logoImageView);
            contentView.findViewById(2131362541).setOnClickListener(new ActionClickListener(26, contentView));
            // The guard matters because EventBus throws if the same subscriber registers twice,
            // for example when a second content view is set.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("infoImageView");
        throw null;
    }
}
