// Stand-in for Retrofit's callback executor (library internal inlined in the app).
package callback;

import java.util.concurrent.Executor;

public interface CallbackExecutor extends Executor {
}
