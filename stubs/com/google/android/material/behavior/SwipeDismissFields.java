// Stands in for the fields material's SwipeDismissBehavior keeps package-private (swipeDirection,
// listener), read by the swipe-dismiss accessibility action (analytics.ComponentAdapter.dismissView).
package com.google.android.material.behavior;

public final class SwipeDismissFields {
    private SwipeDismissFields() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    public static Object listener(SwipeDismissBehavior<?> behavior) {
        return behavior.listener;
    }
}
