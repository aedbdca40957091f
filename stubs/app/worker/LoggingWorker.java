// Stand-in for a Firebase measurement SDK internal (not served): the worker whose logger the
// log-level dispatcher writes to.
package app.worker;

import measurement.LoggingComponent;

public class LoggingWorker implements LoggingComponent {
    private final ServiceLogger log;

    public LoggingWorker(ServiceLogger log) {
        this.log = log;
    }

    @Override
    public ServiceLogger getLog() {
        return this.log;
    }
}
