// Stand-in for a library's reference-queue cleaner (library internal): forgets each tracked reference once it is enqueued.
package app.runtime;

import app.refs.TrackedReference;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Set<TrackedReference> tracked = Collections.synchronizedSet(new HashSet<>());

    public void release(TrackedReference reference) {
        tracked.remove(reference);
        reference.clear();
    }
}
