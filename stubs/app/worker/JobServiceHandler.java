// Stand-in for the Firebase measurement SDK job service host (internal, not served).
package app.worker;

import android.app.job.JobParameters;

public interface JobServiceHandler {
    void finishJob(JobParameters params);
}
