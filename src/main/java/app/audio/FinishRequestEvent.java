package app.audio;

/**
 * Posted on the event bus when split-track playback ends, so the screen can close its player.
 */
public final class FinishRequestEvent {
}
