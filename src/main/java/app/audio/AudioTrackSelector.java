/*
 * Splits a period's audio track groups across the player's audio renderers one to one, in renderer
 * index order, and gives every non-audio renderer no configuration. The player calls selectTracks
 * with its renderers' capabilities and the period's groups. The result carries a fixed first-track
 * selection for each matched renderer, an empty Tracks report and a fresh info object that
 * onSelectionActivated ignores.
 */
package app.audio;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.FixedTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import java.util.ArrayDeque;

/**
 * TrackSelector that assigns audio track groups, in order, to the audio renderers in order.
 * The first audio track group goes to the first audio renderer, the second to the second, etc.
 */
public final class AudioTrackSelector extends TrackSelector {

    @Override
    public TrackSelectorResult selectTracks(
            RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups, MediaSource.MediaPeriodId periodId, Timeline timeline) {
        // Filled in ascending renderer order, so poll hands out the lowest unused audio renderer
        // first.
        ArrayDeque<Integer> audioRendererIndices = new ArrayDeque<>();
        RendererConfiguration[] rendererConfigs = new RendererConfiguration[rendererCapabilities.length];
        ExoTrackSelection[] trackSelections = new ExoTrackSelection[rendererCapabilities.length];
        for (int i = 0; i < rendererCapabilities.length; i++) {
            if (rendererCapabilities[i].getTrackType() == C.TRACK_TYPE_AUDIO) {
                audioRendererIndices.add(i);
                // Non-audio renderers keep a null configuration, which tells the player to leave
                // them disabled.
                rendererConfigs[i] = RendererConfiguration.DEFAULT;
            }
        }

        for (int i = 0; i < trackGroups.length; i++) {
            String mimeType = trackGroups.get(i).getFormat(0).sampleMimeType;
            if (MimeTypes.isAudio(mimeType)) {
                // poll returns null once every audio renderer has a group. For example, with three
                // audio renderers and four audio groups, group 3 is left unselected.
                Integer rendererIndex = audioRendererIndices.poll();
                if (rendererIndex != null) {
                    trackSelections[rendererIndex] = new FixedTrackSelection(trackGroups.get(i), 0);
                }
            }
        }
        return new TrackSelectorResult(
                rendererConfigs,
                trackSelections,
                Tracks.EMPTY,
                /* info= */ new Object());
    }

    @Override
    public void onSelectionActivated(@Nullable Object info) {
    }
}
