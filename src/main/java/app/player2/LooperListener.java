/*
 * Callbacks through which ChordPlayer reports play start, stop and the current window index.
 */
package app.player2;

public interface LooperListener {
   void onPlayStarted();

   void onPlayStopped();

   void onWindowChanged(int windowIndex);
}
