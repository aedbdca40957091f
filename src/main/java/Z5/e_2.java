package Z5;

import io.reactivex.rxjava3.core.Scheduler;

import V4.Z_2;

import V5.q_2;

import app.compat.u0_2;

public abstract class e_2 {
    public static final Scheduler a = u0_2.b(new Z_2(4));
    public static final Scheduler b;

    static {
        // The results of the first and last calls are dropped. They run only for their effects, in
        // this order, while e_2 initializes.
        u0_2.b(new Z_2(1));
        b = u0_2.b(new Z_2(2));
        // reading the field forces q_2 to be initialized here
        int ignored = q_2.a;
        u0_2.b(new Z_2(3));
    }
}
