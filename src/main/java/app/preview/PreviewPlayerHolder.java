/*
 * Onboarding page that plays a short bundled clip. onCreateView builds the page, loads both icons
 * and the MediaPlayer, and wires the play button to ActionClickListener. The completion listener,
 * onPause and onDestroyView keep the icon and the player in step with the page's lifecycle. The
 * player is released together with the view, so it exists only between onCreateView and
 * onDestroyView.
 */
package app.preview;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.audio.ActionClickListener;

import com.zallatix.backtrackit.R;

/**
 * Onboarding page with a small preview player: its play button (ActionClickListener kind 28)
 * starts and pauses a bundled sound and swaps the button icon.
 */
public class PreviewPlayerHolder extends Fragment {
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public Drawable playDrawable;
    public Drawable pauseDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = PreviewIntroFragment.inflatePage(inflater, container, R.drawable.onboarding_backing_tracks, R.string.onboarding_player_title, R.string.onboarding_player_text);
        playDrawable = requireContext().getDrawable(R.drawable.ic_play_circle);
        pauseDrawable = requireContext().getDrawable(R.drawable.ic_pause_circle);
        // MediaPlayer.create returns null when the clip cannot be prepared, which is why every
        // later use checks for null.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.c_maj);
        if (mediaPlayer != null) {
            // Back to the play icon once the sound has played to its end.
            mediaPlayer.setOnCompletionListener(mp -> playButton.setImageDrawable(playDrawable));
        }
        playButton = view.findViewById(R.id.playButton);
        playButton.setImageDrawable(playDrawable);
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(new ActionClickListener(28, this));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Resets the icon as well, so after returning to the page the button does not show
            // pause for a player that is silent.
            playButton.setImageDrawable(playDrawable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Set to null after release so that a later onPause does not touch a released player.
            mediaPlayer = null;
        }
    }
}
