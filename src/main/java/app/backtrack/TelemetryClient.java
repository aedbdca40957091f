/*
 * Sends telemetry records through the shared ApiClient request pipeline. API is created once when
 * the class loads. sendTelemetry wraps each record in a kind-0 DispatchHandler, whose execute
 * writes the data to the remote service.
 */
package app.backtrack;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import app.worker.ClientFactory;

import tasks.AsyncResult;

import requests.RequestBuilder;

import connection.ApiClient;
import connection.ConnectionCallbacks;
import connection.MainHandlerHolder;

import api.Api;

import ipc.Features;

import com.google.android.gms.common.Feature;

public final class TelemetryClient extends ApiClient
{
    public static final Api API;

    static {
        API = new Api("ClientTelemetry.API", new ClientBuilder(0), new ClientFactory(16));
    }

    /**
     * Describes the call as method key 0 needing the telemetry feature, with autoResolve off. It
     * then submits a new RequestBuilder copied from those fields with code 2 and returns the
     * resulting AsyncResult.
     */
    public final AsyncResult sendTelemetry(final TelemetryData data) {
        final RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.methodKey = 0;
        requestBuilder.features = new Feature[] { Features.TELEMETRY };
        requestBuilder.autoResolve = false;
        requestBuilder.call = new DispatchHandler(0, data);
        return this.submit(2, new RequestBuilder(requestBuilder, (Feature[])requestBuilder.features, requestBuilder.autoResolve, requestBuilder.methodKey));
    }

    public TelemetryClient(final Context context, final Api api, final ConnectionCallbacks connectionCallbacks, final MainHandlerHolder handlerHolder) {
        super(context, api, connectionCallbacks, handlerHolder);
    }
}
