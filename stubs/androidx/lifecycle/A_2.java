// Stand-in for the LiveData internals that androidx.lifecycle keeps package-private (the data lock,
// the value posted from another thread and its "not set" marker); e sets the value on the main thread.
package androidx.lifecycle;

public class A_2 extends LiveData<Object> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public void e(Object value) {
        setValue(value);
    }
}
