/*
 * Callback interface through which a preview view hands the chosen sound pack to the screen that
 * owns it.
 */
package viewsupport;

import com.zallatix.backtrackit.taltavel.model.SoundPack;

/**
 * Screen that owns a PreviewPlayerView (the sound-pack store); the view's close button reaches
 * the screen's preview player through it, and the store's cards ask it to preview a pack.
 */
public interface PreviewListener {
    void onPreviewClicked(SoundPack soundPack);
}
