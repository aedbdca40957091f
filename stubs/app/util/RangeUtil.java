// Stand-in for a Google Mobile Ads internal (ads are not served): the state check made before an
// ad request is prepared; nothing is required here.
package app.util;

public final class RangeUtil {
    public static void checkState() {
    }
}
