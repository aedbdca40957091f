// Stand-in for the transaction constant of androidx.core's result-receiver binder stub
// (android.support.v4.os.IResultReceiver.Stub), read by ObjectCreator case 1.
package callback;

public final class ServiceCallbackConstants {
    /** Transaction code of the one call the callback carries. */
    public static final int code = 1;

    private ServiceCallbackConstants() {
    }
}
