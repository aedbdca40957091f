/*
 * Lazy singleton whose two static load methods take a context, an ad unit id and a listener, and
 * return without doing anything.
 */
package app.support2;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's shared native-ad loader. The ads SDK is only a stand-in here, so no ad is ever
 * loaded and the listener is never called; the ad views keep their layout visibility.
 */
public final class AdLoader {
    private static AdLoader instance;

    /**
     * Synchronized, so two threads asking at the same time still share one instance.
     */
    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public static void loadNativeAd(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener listener) {
    }

    public static void loadAd(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener listener) {
    }
}
