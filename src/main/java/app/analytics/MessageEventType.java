/*
 * Message event kinds for analytics, each holding the fixed numeric code that getNumber reports
 * through ProtoEnum.
 */
package app.analytics;

import proto.ProtoEnum;

public enum MessageEventType implements ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    MessageEventType(int i) {
        this.code = i;
    }

    @Override // proto.ProtoEnum
    public final int getNumber() {
        return this.code;
    }
}
