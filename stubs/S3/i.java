// Stand-in for a minified library internal: a settable task result.
package S3;

public class i implements v.g_2 {
    public Object result;
    public Exception error;

    @Override
    public void i(Object result) {
        this.result = result;
    }

    @Override
    public void j(Exception e) {
        this.error = e;
    }
}
