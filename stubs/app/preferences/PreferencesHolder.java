// Stand-in for androidx.core's WindowInsetsAnimationCompat bounds as the code names them (not public).
package app.preferences;

public class PreferencesHolder {
}
