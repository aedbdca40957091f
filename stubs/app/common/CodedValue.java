// Stands in for Play Billing's internal pair of a logging reason code and a result (Play Billing
// is not served).
package app.common;

public final class CodedValue {
    public final int code;
    public final Object value;

    public CodedValue(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
