// Stands in for media3's AudioManagerCompat (not in the served media3-common 1.4.1): a fetches the
// platform AudioManager once and opens the condition variable its waiters block on.
package androidx.media3.common.audio;

import android.content.Context;
import android.media.AudioManager;

import androidx.media3.common.util.ConditionVariable;

public final class AudioManagerCompat {
    public static volatile AudioManager audioManager;

    private AudioManagerCompat() {
    }

    public static void a(Context context, ConditionVariable conditionVariable) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        conditionVariable.open();
    }
}
