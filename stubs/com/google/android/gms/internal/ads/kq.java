// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// Target of receiver kind 6: a is the executor its work runs on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class kq {
    public Executor a = Executors.newSingleThreadExecutor();
}
