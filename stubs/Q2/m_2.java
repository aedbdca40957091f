// Stand-in for a minified library internal: a listener of N0.d_2 values.
package Q2;

import N0.d_2;

public interface m_2 {
    void a(d_2 value);
}
