package Z5;

import V5.i;

public abstract class c_2 {
    /**
     * A single instance, made when c_2 is first initialized and then reused.
     */
    public static final i a = new i();
}
