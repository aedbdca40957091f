// Stand-in for Play Billing's internal log helper (Play Billing is not served).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class m_2 {
    /** The response code in a billing bundle; 6 (error) when there is none. */
    public static int a(String tag, Bundle bundle) {
        if (bundle == null) {
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        return code instanceof Integer ? (Integer) code : 6;
    }

    /** The debug message in a billing bundle, or "". */
    public static String c(String tag, Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
