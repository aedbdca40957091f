// Stand-in for a Google Mobile Ads internal (ads are not served): consent dispatch does nothing,
// as ads never load.
package showSelection;

public final class ConsentDispatcher {
    public static final ConsentDispatcher instance = new ConsentDispatcher();

    public void dispatch(Object state, Object callback) {
    }
}
