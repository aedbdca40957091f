package calls;

import java.lang.reflect.Type;

// Stand-in for a call adapter: response type plus adapt(call).
public interface FlowConverter {
    Type responseType();

    Object adapt(AsyncSource source);
}
