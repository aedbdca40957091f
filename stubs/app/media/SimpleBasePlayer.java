// Stands in for the step of media3's SimpleBasePlayer that it keeps private: once a pending
// operation's future is done, the player reads its state again and tells its listeners.
package app.media;

import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class SimpleBasePlayer extends androidx.media3.common.SimpleBasePlayer {
    protected SimpleBasePlayer(Looper looper) {
        super(looper);
    }

    /** The operation behind the future has finished. */
    public static void p(SimpleBasePlayer player, ListenableFuture future) {
        // future is ignored, whereas media3 updates state only once no pending operation remains.
        player.invalidateState();
    }
}
