package b3;

import p3.k_2;

/**
 * Marker interface that only narrows k_2 for this package.
 */
public interface d_2 extends k_2 {
}
