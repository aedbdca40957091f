/*
 * Applies one key-picker choice: maps the picker index to a pitch ratio, stores it with the index
 * in MusicService.pitchParams, and sets it on the player while keeping the current speed.
 */
package app.ralrerix;

import androidx.media3.common.PlaybackParameters;

import kotlin.jvm.functions.Function0;

import app.player.audio.BacktrackPlayer;

import kotlin.Unit;

import com.zallatix.backtrackit.service.MusicService;

public final class KeyShiftAction implements Function0 {
    public final KeyTempoPopup popup;
    public final int index;

    public KeyShiftAction(KeyTempoPopup popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        float f;
        int i2 = this.index;
        KeyTempoPopup keyTempoPopup = this.popup;
        // Pitch ratio for the semitone offset from the middle index
        switch (i2 - 5) {
            case -6:
                f = 0.707f;
                break;
            case -5:
                f = 0.749f;
                break;
            case -4:
                f = 0.793f;
                break;
            case -3:
                f = 0.841f;
                break;
            case -2:
                f = 0.891f;
                break;
            case -1:
                f = 0.943f;
                break;
            case 1:
                f = 1.0594f;
                break;
            case 2:
                f = 1.122f;
                break;
            case 3:
                f = 1.189f;
                break;
            case 4:
                f = 1.259f;
                break;
            case 5:
                f = 1.334f;
                break;
            case 6:
                f = 1.414f;
                break;
            // Offset 0 (index 5) and any offset outside -6..6 leave the pitch at 1.0. For example,
            // index 8 gives offset 3 and f = 1.189, and index 2 gives offset -3 and f = 0.841.
            default:
                f = 1.0f;
                break;
        }
        KeyMode keyMode = keyTempoPopup.getKeyMode();
        KeyMode multiplier = KeyMode.MULTIPLIER;
        // Both branches store the same ratio and index; only the mode differs, following whether
        // the song has a key.
        if (keyMode == multiplier) {
            MusicService.pitchParams = new PitchSettings(f, i2, multiplier);
        } else {
            MusicService.pitchParams = new PitchSettings(f, i2, KeyMode.KEY);
        }
        BacktrackPlayer backtrackPlayer = keyTempoPopup.player;
        float speed = MusicService.speedParams.speed;
        // The speed is copied from speedParams so that a key shift never changes the tempo.
        PlaybackParameters parameters = new PlaybackParameters(speed, f);
        backtrackPlayer.player.setPlaybackParameters(parameters);
        return Unit.INSTANCE;
    }
}
