// Stand-in for a library's phantom reference that is released once its referent is collected (library internal).
package app.refs;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public class TrackedReference extends PhantomReference<Object> {
    public TrackedReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
