// Stand-in for the Play services AppSet id store (library internal, not served): the id and its last-used time live in the "app_set_id_storage" preferences.
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSetIdStore {
    public final Object context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
