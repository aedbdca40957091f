// Stand-in for the Firebase measurement SDK bundle receiver (internal, minified name the code uses).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface U_2 {
    void a(Bundle result);
}
