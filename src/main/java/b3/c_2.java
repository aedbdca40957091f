package b3;

import p3.j_2;

/**
 * Marker interface that only narrows j_2 for this package.
 */
public interface c_2 extends j_2 {
}
