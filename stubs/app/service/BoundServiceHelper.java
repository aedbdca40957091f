// Stand-in for Firebase messaging's bound-service helper as the intent code names it (Firebase is
// not served): processing an intent only marks it done.
package app.service;

import android.content.Intent;

public class BoundServiceHelper extends services.BoundServiceHelper {
    public void processIntent(Intent intent) {
        complete(intent);
    }
}
