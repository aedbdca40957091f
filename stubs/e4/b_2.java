// Stand-in for Firebase Crashlytics internals (report uploader): h holds the transport context.
package e4;

public class b_2 {
    public J6.B_2 h = new J6.B_2();
}
