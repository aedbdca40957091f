package ipc;

/**
 * Stand-in for the Play services base parcel helper (internal): the transaction flag of a
 * one-way call.
 */
public final class ParcelHelper {
    public static final int FLAG = android.os.IBinder.FLAG_ONEWAY;

    private ParcelHelper() {
    }
}
