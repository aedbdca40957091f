// Stands in for the User Messaging Platform's internal component (the UMP SDK is not served).
// With no consent service there is no privacy options form to show, so showing it reports an
// error to the callback.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import app.result.ResultCallback;
import app.result.ResultInfo;

public final class zza {
    private static final zza INSTANCE = new zza();

    private zza() {
    }

    public static zza zza(Context context) {
        return INSTANCE;
    }

    public FormLoader zzc() {
        return new FormLoader();
    }

    public static final class FormLoader {
        public void zze(Activity activity, ResultCallback callback) {
            callback.onResult(new ResultInfo(1, "No privacy options form is available."));
        }
    }
}
