package util;

import event.Message;

/**
 * Stand-in for a minified library event listener.
 */
public interface ParamReader {
    void onEvent(Message event);
}
