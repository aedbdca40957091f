// Stands in for a Play Billing internal pair (Play Billing is not served): a checked billing
// result with the reason code to log when it is not a success.
package app.common;

public final class ResultPair {
    public final Object result;
    public final int code;

    public ResultPair(Object result, int code) {
        this.result = result;
        this.code = code;
    }
}
