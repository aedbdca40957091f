// Stands in for Glide's pooled digest holder, which Glide keeps private: a message digest that a
// pool hands out again.
package E1;

import java.security.MessageDigest;

public final class g_2 {
    public final MessageDigest a;

    public g_2(MessageDigest digest) {
        this.a = digest;
    }
}
