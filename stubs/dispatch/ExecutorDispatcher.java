// Stands in for kotlinx.coroutines' dispatcher over an executor (kotlinx.coroutines is not served):
// runs each block on the executor it was made with.
package dispatch;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable block) {
        executor.execute(block);
    }
}
