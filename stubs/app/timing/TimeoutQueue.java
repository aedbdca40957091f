// Stand-in for a minified library internal: a queue whose timeouts are counted in one time unit.
package app.timing;

import java.util.concurrent.TimeUnit;

public class TimeoutQueue {
    public final TimeUnit unit;

    public TimeoutQueue(TimeUnit unit) {
        this.unit = unit;
    }
}
