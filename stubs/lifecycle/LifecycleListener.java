// Stand-in for a minified library completion callback under the name the code uses.
package lifecycle;

public interface LifecycleListener {
    void onDone();
}
