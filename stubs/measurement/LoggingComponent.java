// Stand-in for a Firebase measurement SDK internal (not served): a component that owns the SDK
// logger.
package measurement;

import app.worker.ServiceLogger;

public interface LoggingComponent {
    ServiceLogger getLog();
}
