// Stand-in for a minified library internal: a value handed to an I3.v_2 listener.
package E3;

public class U_2 {
}
