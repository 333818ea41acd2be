/*
 * Base class for statistics events. The constructor records the creation time, the user id, and
 * the OS and app versions. Subclasses only name the event. buildEventParams wraps each event in a
 * record with module, event name and time, and puts the JSON of all non-transient fields, subclass
 * fields included, into data.
 */
package com.fenreria.sdk;

import android.content.Context;

import app.ads.bridge.AppSetHelper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import app.offline.SdkHolder;
import app.offline.SdkUtils;

public abstract class StatEvent {
    public static final Gson gson;
    /**
     * Transient, so it is left out of data. It is reported separately as eventMs.
     */
    public final transient long createdAt = System.currentTimeMillis();

    @SerializedName("app_ver")
    private String appVersion;

    @SerializedName("os_ver")
    private String osVersion;

    @SerializedName("uid")
    private String uid;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The naming policy applies only to fields without @SerializedName, and every field shown
        // here has one.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gson = gsonBuilder.create();
    }

    public abstract String getEventName();

    public StatEvent() {
        // SdkHolder.sdk must already be set. If its app is null, uid stays null, and Gson's
        // default settings omit null fields from data.
        Context context = SdkHolder.sdk.app;
        Context applicationContext;
        if (context != null) {
            applicationContext = context.getApplicationContext();
        } else {
            applicationContext = null;
        }
        if (applicationContext != null) {
            this.uid = SdkUtils.getUid(applicationContext);
        }
        AppSetHelper deviceInfo = SdkUtils.deviceInfo;
        this.osVersion = (String) deviceInfo.primary;
        this.appVersion = (String) deviceInfo.tertiary;
    }

    public final JsonObject buildEventParams() {
        JsonObject record = new JsonObject();
        record.addProperty("module", "adflysdk_rewarded_video");
        record.addProperty("event", getEventName());
        record.addProperty("eventMs", this.createdAt);
        // data holds a JSON string, not a nested object, so readers must parse it a second time.
        record.addProperty("data", gson.toJsonTree(this).toString());
        return record;
    }
}
