/*
 * The kind is stored but run() never reads it, so every instance acts as an empty end action.
 */
package app.animation;

/**
 * End action of a view animation. The chord strip's scale animations (kinds 5 and 6) need no
 * follow-up once they end, so running it changes nothing.
 */
public final class AnimationEndAction implements Runnable {
    public final int kind;

    public AnimationEndAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
