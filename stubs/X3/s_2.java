// Stand-in for Firebase Crashlytics internals (the crash reporting core): h.d is the persister.
package X3;

public class s_2 {
    public final Holder h = new Holder();

    public static final class Holder {
        public final d4.c_2 d = new d4.c_2();
    }
}
