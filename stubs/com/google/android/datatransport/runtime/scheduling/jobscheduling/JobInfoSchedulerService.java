// Stand-in for Google datatransport internals: the JobService that runs transport uploads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    public static int v;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Ends every job at once without uploading; datatransport's service starts an upload and
        // returns true.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
