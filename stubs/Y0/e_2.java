// Stands in for Glide's model cache as the minified build names it: keeps at most size models.
package Y0;

public final class e_2 {
    public final int size;

    public e_2(int size) {
        this.size = size;
    }
}
