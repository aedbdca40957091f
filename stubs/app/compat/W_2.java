// Stands in for Crashlytics' minified thread of a crash report (Crashlytics is not served).
package app.compat;

import java.util.List;

public final class W_2 {
    public final List frames;
    public final String name;
    public final int importance;

    public W_2(List frames, String name, int importance) {
        this.frames = frames;
        this.name = name;
        this.importance = importance;
    }
}
