// Stand-in for the R8 switch map of a Firebase measurement SDK log-type enum (not served): the
// log channel for each ordinal, 1 debug, 2 error, 3 warning, 4 verbose and 5 info.
package app.worker;

public final class LogLevelSwitch {
    public static final int[] levelIndex = {1, 2, 3, 4, 5};

    private LogLevelSwitch() {
    }
}
