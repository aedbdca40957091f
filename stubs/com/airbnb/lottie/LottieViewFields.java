// Stand-in for LottieAnimationView's private cacheComposition flag (set with
// setCacheComposition; Lottie offers no getter), read reflectively. True, Lottie's default, when it
// can't be read.
package com.airbnb.lottie;

import java.lang.reflect.Field;

public final class LottieViewFields {
    private LottieViewFields() {
    }

    public static boolean cacheComposition(LottieAnimationView view) {
        try {
            Field field = LottieAnimationView.class.getDeclaredField("cacheComposition");
            field.setAccessible(true);
            return field.getBoolean(view);
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }
}
