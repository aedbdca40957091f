// Stand-in for the Kotlin runtime null checks (kotlin.jvm.internal.Intrinsics) that the build inlined under this name.
package app.checks;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportMissing(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void requireNonNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
