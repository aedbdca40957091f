/*
 * Once SoundPool finishes a load, plays NotePlayer's latest soundId once, at full volume and
 * normal rate. It then replaces any pending handler work with ActionRunnable mode 0, scheduled
 * after 1600 ms.
 */
package app.progress;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final NotePlayer player;
    public final int index;

    public SoundLoadListener(NotePlayer notePlayer, int pos) {
        player = notePlayer;
        index = pos;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        player.soundPool.play(player.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        player.handler.removeCallbacksAndMessages(null);
        player.handler.postDelayed(new ActionRunnable(0, this), 1600);
    }
}
