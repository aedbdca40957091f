// Stands in for Glide's HTTP URL loader as the minified build names it, with its model cache.
package H1;

public final class a_2 implements G1.u_2 {
    public final Y0.e_2 cache;

    public a_2(Y0.e_2 cache) {
        this.cache = cache;
    }
}
