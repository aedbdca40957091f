// Stand-in for a minified library internal: a listener of E3.U_2 values.
package I3;

import E3.U_2;

public interface v_2 {
    void o(U_2 value);
}
