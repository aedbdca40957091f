package calls;

import callbacks.CallbackAdapter;

// Stand-in for the HTTP call that a call adapter wraps (enqueue with a callback).
public interface AsyncSource {
    void enqueue(CallbackAdapter callback);
}
