// Stand-in for the Firebase measurement SDK logger (internal, not served): one channel per level.
package app.worker;

import android.util.Log;

public final class ServiceLogger {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);
    /** The same channels under the names the deep-link code uses. */
    public final LogChannel verboseLog = verbose;
    public final LogChannel warnLog = warning;
    public final LogChannel errorLog = error;
    /** Error and warning channels for messages flagged for remote reporting or sent while an ad is
     * available; the stand-in writes them to the same log. */
    public final LogChannel flaggedError = error;
    public final LogChannel availableError = error;
    public final LogChannel flaggedWarning = warning;
    public final LogChannel availableWarning = warning;
}
