// Stand-in for Firebase Crashlytics internals (the settings provider); nothing is read from it.
package X0;

public interface j_2 {
}
