// Stands in for emoji2's metadata loader callback under the name the minified build gives it.
package G2;

public abstract class f_2 {
}
