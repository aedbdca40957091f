// Stand-in for Firebase Crashlytics internals (an HTTP response): b the status code, c the body.
package N0;

public final class b_2 {
    public final int b;
    public final String c;

    public b_2(int code, String body) {
        b = code;
        c = body;
    }
}
