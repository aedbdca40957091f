// Stands in for a Firebase Cloud Messaging background task (firebase-messaging is not served);
// completion is resolved when the task's work is done.
package push;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class MessagingTask {
    public final TaskCompletionSource completion = new TaskCompletionSource();
}
