// Stand-in for the Firebase measurement SDK service binder proxy (internal, not served).
package app.worker;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteService {
    String getAppInstanceId(RequestInfo requestInfo) throws RemoteException;

    void updateBatchStatus(RequestInfo requestInfo, BatchUpload batchUpload) throws RemoteException;

    void setDefaultEventParameters(RequestInfo requestInfo, Bundle bundle) throws RemoteException;
}
