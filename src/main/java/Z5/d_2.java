package Z5;

import V5.p;

public abstract class d_2 {
    /**
     * Built once at class initialization, so every access to a sees one object.
     */
    public static final p a = new p();
}
