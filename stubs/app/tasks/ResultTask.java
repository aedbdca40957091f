// Stand-in for the androidx.core font request executor's work item (a Callable; internal).
package app.tasks;

import java.util.concurrent.Callable;

public interface ResultTask extends Callable<Object> {
}
