// Stands in for Glide's wrapping model loader as the minified build names it: it loads through the
// wrapped loader; kind tells which model type it serves.
package G1;

public final class C_2 implements u_2 {
    public final u_2 loader;
    public final int kind;

    public C_2(u_2 loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }
}
