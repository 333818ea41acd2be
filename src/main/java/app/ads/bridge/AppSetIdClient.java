/*
 * Requests app set ID information through the Google API base class. Each call first checks
 * availability against 212800000; on success it builds a call that needs the APP_SET_ID feature
 * and hands it to execute.
 */
package app.ads.bridge;

import app.api.ApiException;
import app.api.ApiKey;
import app.api.GoogleApi;
import app.api.Settings;
import app.apicall.CallBuilder;
import app.appset.AppSetFeatures;
import app.clients.ClientSettings;
import app.common.AvailabilityChecker;
import app.common.Feature;
import app.convert.Converter;
import app.tasks.Task;

import android.content.Context;

import com.fenreria.sdk.AssetCache;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.ResponseHandler;

/**
 * App set ID client. getAppSetIdInfo fails early, without a service call, when the availability
 * check does not return 0.
 */
public final class AppSetIdClient extends GoogleApi implements com.google.android.gms.appset.AppSetIdClient {
    /**
     * API descriptor shared by every instance, created in the static block and passed to the base
     * constructor.
     */
    public static final ResponseHandler API;

    public final Context context;
    public final AvailabilityChecker apiClient;

    public AppSetIdClient(final Context context, final AvailabilityChecker apiClient) {
        super(context, AppSetIdClient.API, ApiKey.ANY, Settings.DEFAULT);
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public final Task getAppSetIdInfo() {
        if (this.apiClient.checkAvailability(this.context, 212800000) != 0) {
            // Status code 17 is wrapped in an ApiException and set on a new task, so callers see
            // the failure through the task rather than a thrown exception.
            final ApiException ex = new ApiException(new Status(17, null));
            final Task task = new Task();
            task.setException(ex);
            return task;
        }
        // The features, autoResolve false and method key 27601 are set on a first builder, then
        // copied into the CallBuilder that execute receives.
        final CallBuilder builder = new CallBuilder();
        builder.features = new Feature[] { AppSetFeatures.APP_SET_ID };
        builder.call = new AssetCache(this, 12);
        builder.autoResolve = false;
        builder.methodKey = 27601;
        return this.execute(0, new CallBuilder(builder, (Feature[]) builder.features, builder.autoResolve, builder.methodKey));
    }

    static {
        final ClientSettings settings = new ClientSettings(5, false);
        API = new ResponseHandler("AppSet.API", new Converter(1), settings);
    }
}
