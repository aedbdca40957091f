// Stand-in for a Firebase measurement SDK internal (not served): connection to the measurement service; the stand-in is local and runs requests at once.
package app.worker;

public final class ServiceConnector {
    public final ServiceUtils serviceUtils = new ServiceUtils();

    public boolean isRemoteService() {
        return false;
    }

    public ServiceUtils getServiceUtils() {
        return serviceUtils;
    }

    public ConnectionRequest createRequest(boolean background) {
        return new ConnectionRequest(background);
    }

    public void post(Runnable runnable) {
        runnable.run();
    }

    public static final class ServiceUtils {
        public int getServiceVersion() {
            return 0;
        }
    }
}
