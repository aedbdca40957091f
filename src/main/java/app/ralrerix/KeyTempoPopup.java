/*
 * Popup with a single picker that shifts either pitch (mode 0) or tempo (any other mode), fixed at
 * construction. The picker labels depend on the song's analysis. With a key it shows 12 key names
 * in the chosen naming convention, and without one it shows pitch multiplier labels. With a bpm
 * above zero it shows BPM labels, and otherwise tempo multiplier labels. Choices are stored in the
 * shared MusicService pitchParams or speedParams and applied to the player. setupActions resets
 * the shift whenever the song changes, and showPopup first syncs the stored mode with the song
 * before it builds the picker.
 */
package app.ralrerix;

import android.view.View;
import android.widget.TextView;

import androidx.media3.common.PlaybackParameters;

import org.greenrobot.eventbus.EventBus;

import app.player.PlayerEvent;

import app.activity.EventDispatcher;

import app.billing.Language;
import app.billing.MusicUtils;
import music.TempoUtils;

import kotlin.jvm.internal.Intrinsics;

import app.player.audio.BacktrackPlayer;
import app.player.audio.TempoMode;
import app.player.audio.TempoSettings;

import kotlin.text.StringsKt;

import com.shawnlin.numberpicker.NumberPicker;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.service.MusicService;

public final class KeyTempoPopup extends BaseAnalysisPopup {
    /**
     * The mode value that selects key shifting; every other value selects tempo.
     */
    public static final int MODE_KEY = 0;
    public final int mode;

    public KeyTempoPopup(SongInfoActivity activity, View anchor, int i) {
        super(activity, anchor);
        this.mode = i;
    }

    @Override
    public final String getLabel() {
        switch (this.mode) {
            case 0:
                return "FIND KEY";
            default:
                return "FIND BPM";
        }
    }

    /**
     * Resets the shift to neutral. In key mode, index 5 with pitch 1.0 is kept at the current
     * speed. In tempo mode, speed 1.0 uses index 10 for multiplier labels or 50 for BPM labels,
     * with the current pitch kept by applyPlaybackRate. It runs on every song change and refresh,
     * so a new song always starts unshifted.
     */
    @Override
    public final void setupActions() {
        switch (this.mode) {
            case 0:
                getPickerView().setValue(5);
                MusicService.pitchParams = new PitchSettings(1.0f, 5, getKeyMode());
                BacktrackPlayer backtrackPlayer = this.player;
                float speed = MusicService.speedParams.speed;
                PlaybackParameters parameters = new PlaybackParameters(speed, 1.0f);
                backtrackPlayer.player.setPlaybackParameters(parameters);
                return;
            default:
                MusicService.speedParams = new TempoSettings(1.0f, getTempoMode() == TempoMode.MULTIPLIER ? 10 : 50, getTempoMode());
                applyPlaybackRate(1.0f);
                return;
        }
    }

    @Override
    public final void setupPicker() {
        switch (this.mode) {
            case 0:
                String[] data;
                if (getKeyMode() == KeyMode.MULTIPLIER) {
                    data = PitchSettings.MULTIPLIER_LABELS;
                } else {
                    String key = getSongFile().key;
                    // Throws if the key is null, which cannot happen here because getKeyMode
                    // returned KEY only for a non-blank key.
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    final String[] STR_ARR = com.bumptech.glide.c_2.q(key);
                    Language languageFromInt = BacktrackitApp.namingConvention;
                    // English names are used as they are. For other conventions each name is
                    // converted: French and Russian have their own converters, and any other
                    // language copies the name unchanged.
                    if (languageFromInt != Language.English) {
                        data = new String[STR_ARR.length];
                        for (int i = 0; i < STR_ARR.length; i++) {
                            String str = STR_ARR[i];
                            if (languageFromInt == Language.French) {
                                data[i] = MusicUtils.toFrenchNoteName(str);
                            } else if (languageFromInt == Language.Russian) {
                                data[i] = MusicUtils.toRussianNoteName(str);
                            } else {
                                data[i] = str;
                            }
                        }
                    } else {
                        data = STR_ARR;
                    }
                    Intrinsics.checkNotNull(data);
                }
                getPickerView().setDisplayedValues(data);
                getPickerView().setMinValue(0);
                // The range is fixed at 0..11, so the label array must hold at least 12 entries.
                // The value is restored from pitchParams.index, so reopening the popup shows the
                // last shift.
                getPickerView().setMaxValue(11);
                getPickerView().setValue(MusicService.pitchParams.index);
                getPickerView().setOnValueChangedListener(new androidx.media3.exoplayer.trackselection.a_2(19, this));
                if (getKeyMode() == KeyMode.MULTIPLIER) {
                    TextView textView = shiftTitleTextView;
                    if (textView != null) {
                        textView.setText("SHIFT SEMITONE");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("shiftTitleTextView");
                        throw null;
                    }
                }
                TextView textView2 = shiftTitleTextView;
                if (textView2 != null) {
                    textView2.setText("SHIFT KEY");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shiftTitleTextView");
                    throw null;
                }
            default:
                String[] multiplierItems = getTempoMode() == TempoMode.MULTIPLIER ? TempoSettings.MULTIPLIER_LABELS : TempoUtils.bpmLabels(getSongFile().bpm);
                TextView textView3 = shiftTitleTextView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shiftTitleTextView");
                    throw null;
                }
                textView3.setText("SHIFT TEMPO");
                getPickerView().setDisplayedValues(multiplierItems);
                getPickerView().setMinValue(0);
                // Unlike key mode, the range follows the label count.
                getPickerView().setMaxValue(multiplierItems.length - 1);
                NumberPicker picker = getPickerView();
                TempoSettings speedSettings = MusicService.speedParams;
                // A speed of exactly 1.0 selects the neutral slot for the mode (10 for multiplier,
                // 50 for BPM); any other speed restores the stored index.
                picker.setValue(speedSettings.speed == 1.0f ? speedSettings.mode == TempoMode.MULTIPLIER ? 10 : 50 : speedSettings.index);
                getPickerView().setOnValueChangedListener(new EventDispatcher(this, 23, multiplierItems));
                return;
        }
    }

    /**
     * The stored mode is overwritten before setupPicker, so a song whose analysis changed since
     * the last shift keeps settings that match its labels.
     */
    @Override
    public final void showPopup() {
        switch (this.mode) {
            case 0:
                super.showPopup();
                PitchSettings pitchSettings = MusicService.pitchParams;
                KeyMode keyMode = getKeyMode();
                pitchSettings.mode = keyMode;
                setupPicker();
                return;
            default:
                super.showPopup();
                TempoSettings speed = MusicService.speedParams;
                TempoMode tempoMode = getTempoMode();
                speed.mode = tempoMode;
                setupPicker();
                return;
        }
    }

    /**
     * MULTIPLIER when the key is null or blank, otherwise KEY.
     */
    public KeyMode getKeyMode() {
        KeyMode mode;
        String key = getSongFile().key;
        if (key == null || StringsKt.isBlank(key)) {
            mode = KeyMode.MULTIPLIER;
        } else {
            mode = KeyMode.KEY;
        }
        return mode;
    }

    /**
     * MULTIPLIER for bpm <= 0, otherwise BPM.
     */
    public TempoMode getTempoMode() {
        TempoMode mode;
        if (getSongFile().bpm <= 0) {
            mode = TempoMode.MULTIPLIER;
        } else {
            mode = TempoMode.BPM;
        }
        return mode;
    }

    /**
     * Keeps the current pitch from pitchParams, then posts PlayerEvent 93 on the default EventBus
     * after the new speed is set.
     */
    public void applyPlaybackRate(float speed) {
        BacktrackPlayer backtrackPlayer = this.player;
        float pitch = MusicService.pitchParams.pitch;
        PlaybackParameters parameters = new PlaybackParameters(speed, pitch);
        backtrackPlayer.player.setPlaybackParameters(parameters);
        EventBus.getDefault().post(new PlayerEvent(93));
    }
}
