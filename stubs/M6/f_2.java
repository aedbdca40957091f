// Stands in for Firebase Crashlytics' metadata write tasks (minified; Crashlytics is not served).
// Kind 10 would persist the user id and kind 11 the custom keys; this stand-in stores nothing.
package M6;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
