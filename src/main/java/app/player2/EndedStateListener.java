/*
 * Watches the aux player and, only when it reaches the ended state, passes each of the
 * controller's LooperListeners to a fresh ErrorHandlerFunction(3); every other state is ignored.
 */
package app.player2;

import androidx.media3.common.Player;

import java.util.ArrayList;

import app.audio.ErrorHandlerFunction;
import kotlin.jvm.functions.Function1;

public final class EndedStateListener implements Player.Listener {
    public final ChordPlayer controller;
    public EndedStateListener(final ChordPlayer controller2) {
            this.controller = controller2;
    }
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
            // 4 is Player.STATE_ENDED
            if (playbackState == 4) {
                    Function1 notifier = new ErrorHandlerFunction(3);
                    // Reads the controller's live list, so listeners added after construction are
                    // included.
                    for (LooperListener listener : (ArrayList<LooperListener>) controller.listeners) {
                            notifier.invoke(listener);
                    }
            }
    }
}
