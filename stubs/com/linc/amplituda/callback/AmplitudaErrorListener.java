package com.linc.amplituda.callback;

import com.linc.amplituda.exceptions.AmplitudaException;

/**
 * Stand-in for the Amplituda audio-decoding library's error callback (not on Maven Central).
 */
public interface AmplitudaErrorListener {
    void onError(AmplitudaException exception);
}
