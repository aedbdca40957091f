package connection;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import api.Api;
import requests.RequestBuilder;
import tasks.AsyncResult;

/**
 * Stand-in for the Play services API client (GoogleApi). No Play services connection is made
 * here, so every submitted call fails with API_NOT_CONNECTED.
 */
public class ApiClient {
    public final Context context;
    public final Api api;

    public ApiClient(Context context, Api api, ConnectionCallbacks callbacks, MainHandlerHolder handlerHolder) {
        this.context = context;
        this.api = api;
    }

    public AsyncResult submit(int type, RequestBuilder request) {
        AsyncResult task = new AsyncResult();
        task.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        return task;
    }
}
