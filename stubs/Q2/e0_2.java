// Stands in for the minified Google Analytics measurement preference store (measurement SDK not
// served); o() gives its SharedPreferences.
package Q2;

import android.content.SharedPreferences;

public interface e0_2 {
    SharedPreferences o();
}
