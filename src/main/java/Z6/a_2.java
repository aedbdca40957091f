package Z6;

import C1.F_2;

import S5.f_2;

public final class a_2 extends H5.e_2 {
    public final int v;
    public final f_2 w;

    public a_2(f_2 source, int mode) {
        v = mode;
        w = source;
    }

    @Override
    public final void g(H5.f_2 observer) {
        // Mode 0 wraps the observer in F_2, and any other mode wraps it in z5.e_2. Either way,
        // source receives the wrapper rather than the observer.
        switch (v) {
            case 0:
                {
                    F_2 wrapped = new F_2(4, observer);
                    w.f(wrapped);
                    return;
                }
            default:
                {
                    z5.e_2 wrapped = new z5.e_2(14, observer);
                    w.f(wrapped);
                    return;
                }
        }
    }
}
