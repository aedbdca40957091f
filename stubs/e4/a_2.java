// Stand-in for Firebase Crashlytics internals (report transform holder): b is the shared holder.
package e4;

public final class a_2 {
    public static final a_2 b = new a_2();
}
