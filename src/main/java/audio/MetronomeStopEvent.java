package audio;

/**
 * Posted on the event bus when MetronomeService is destroyed, so screens can show the metronome
 * as stopped.
 */
public final class MetronomeStopEvent {
}
