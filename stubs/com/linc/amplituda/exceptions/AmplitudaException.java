package com.linc.amplituda.exceptions;

/**
 * Stand-in for the Amplituda audio-decoding library's error type (not on Maven Central).
 */
public class AmplitudaException extends Exception {
    public AmplitudaException(String message) {
        super(message);
    }
}
