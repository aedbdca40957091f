// Stands in for Crashlytics' minified crash report (Crashlytics is not served): a names the
// charset reports are written in.
package app.compat;

import java.nio.charset.Charset;

public class O0_2 {
    public static final Charset a = Charset.forName("UTF-8");
}
