// Stand-in for WorkManager's WorkerParameters.RuntimeExtras under the name the code uses.
package app.extras;

import androidx.work.WorkerParameters;

public class RuntimeInfo extends WorkerParameters.RuntimeExtras {
}
