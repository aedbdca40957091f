package Z5;

import V5.h;

public abstract class b_2 {
    /**
     * Created once during class initialization and shared by all users of a.
     */
    public static final h a = new h();
}
