// Stands in for a library handler of broadcast intents (receiver kind 2 of app.audio.DispatchReceiver);
// the library is not identified, so only the called member is kept.
package app.intent;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
