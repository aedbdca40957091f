package edgeeffect;

import android.widget.EdgeEffect;

/**
 * Stand-in for EdgeEffectCompat's private pre-31 helper: the platform pull call.
 */
public final class EdgeEffectApi {
    private EdgeEffectApi() {}

    public static void onPull(EdgeEffect edge, float deltaDistance, float displacement) {
        edge.onPull(deltaDistance, displacement);
    }
}
