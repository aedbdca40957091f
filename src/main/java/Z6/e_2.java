package Z6;

import S5.m_2;
import S5.q_2;
import S5.r_2;

import Y6.f_2;
import Y6.x_2;

import java.lang.reflect.Type;

/**
 * The constructor flags fix the result shape for every call. w and x choose the wrapping, and y,
 * z, A and B choose the returned type.
 */
public final class e_2 implements f_2 {

    public final Type v;
    public final boolean w;
    public final boolean x;
    public final boolean y;

    public final boolean z;
    public final boolean A;
    public final boolean B;

    public e_2(Type responseType, boolean flagW, boolean flagX, boolean flagY, boolean flagZ, boolean flagA, boolean flagB) {
        this.v = responseType;
        this.w = flagW;
        this.x = flagX;
        this.y = flagY;
        this.z = flagZ;
        this.A = flagA;
        this.B = flagB;
    }

    @Override
    public final Type g() {
        return this.v;
    }

    @Override
    public final Object m(x_2 call) {
        S5.f_2 source = new S5.f_2(3, call);
        H5.e_2 observable = source;
        // w wins over x. If both are set, only mode 1 wrapping applies.
        if (this.w) {
            observable = new a_2(source, 1);
        } else if (this.x) {
            observable = new a_2(source, 0);
        }

        // The first flag set in the order y, z, A, B picks the result. If none is set, the
        // observable itself is returned.
        if (this.y) {
            return new R5.c_2(0, observable);
        }
        if (this.z) {
            return new r_2(0, observable);
        }
        if (this.A) {
            // The q_2 returned here is built without the observable, so this call's source goes
            // unused.
            return new q_2(0);
        }
        return this.B ? new m_2(observable) : observable;
    }
}
