/*
 * Platform kinds for analytics, each with a fixed code from 0 to 3 returned by getNumber.
 */
package app.analytics;

import proto.ProtoEnum;

public enum PlatformType implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    PlatformType(int i) {
        this.code = i;
    }

    @Override // proto.ProtoEnum
    public final int getNumber() {
        return this.code;
    }
}
