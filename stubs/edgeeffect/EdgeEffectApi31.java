package edgeeffect;

import android.widget.EdgeEffect;

/**
 * Stand-in for EdgeEffectCompat's private API 31 helper: the platform stretch calls.
 */
public final class EdgeEffectApi31 {
    private EdgeEffectApi31() {}

    public static float onPull(EdgeEffect edge, float deltaDistance, float displacement) {
        return edge.onPullDistance(deltaDistance, displacement);
    }

    public static float getDistance(EdgeEffect edge) {
        return edge.getDistance();
    }
}
