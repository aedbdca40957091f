// Stands in for a kotlinx.coroutines Deferred (kotlinx-coroutines is not on the class path).
package coroutines;

public class DeferredJob extends JobBase {
}
