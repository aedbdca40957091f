// Stand-in for a minified library internal: a callback told of a result or a failure.
package v;

public interface g_2 {
    void i(Object result);

    void j(Exception e);
}
