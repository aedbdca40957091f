/*
 * Analytics message categories, each bound to a fixed numeric code, from 0 to 3, that getNumber
 * returns.
 */
package app.analytics;

import proto.ProtoEnum;

public enum MessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int i) {
        this.code = i;
    }

    @Override // proto.ProtoEnum
    public final int getNumber() {
        return this.code;
    }
}
