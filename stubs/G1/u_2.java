// Stands in for Glide's model loader as the minified build names it.
package G1;

public interface u_2 {
}
