// Stands in for a library callback told of a broadcast (receiver kind 3 of app.audio.DispatchReceiver);
// the library is not identified, so only the called member is kept.
package app.callback;

public interface BroadcastCallback {
    void onBroadcast();
}
