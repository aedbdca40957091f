// Stand-in for a minified library internal: a holder whose w is the transport context.
package J6;

public class B_2 {
    public Object w;
}
