/*
 * Holds a player, a concatenating media source and the drummer activity in public fields, for a
 * Player.Listener that overrides none of the listener callbacks.
 */
package app.drummer;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;

import com.zallatix.backtrackit.activities.drummer.DrummerActivity;

public final class DrummerPlaybackListener implements Player.Listener {
    public ExoPlayer player;

    public ConcatenatingMediaSource mediaSource;

    public DrummerActivity activity;
}
