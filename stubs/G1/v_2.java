// Stands in for Glide's model loader factory as the minified build names it: q builds a loader,
// asking the multi-factory for the loaders it wraps.
package G1;

public interface v_2 {
    u_2 q(B_2 factory);
}
