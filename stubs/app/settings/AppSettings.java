// Stand-in for a Firebase Crashlytics internal (not served): the app settings the cached
// reports are sent with.
package app.settings;

public class AppSettings {
}
