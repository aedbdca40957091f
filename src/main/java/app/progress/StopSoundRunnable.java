package app.progress;

/**
 * Delayed stop of a note sample: kind 0 stops what the SoundLoadListener's player started on its
 * SoundPool.
 */
public final class StopSoundRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StopSoundRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                NotePlayer player = ((SoundLoadListener) target).player;
                player.soundPool.autoPause();
                break;
            }
        }
    }
}
