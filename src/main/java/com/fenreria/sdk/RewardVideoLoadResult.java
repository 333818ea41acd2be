/*
 * An immutable value, set once in the constructor. Gson writes each field under its annotation's
 * JSON name, for example message as "msg" and loadMs as "load_ms".
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

/** The outcome of one rewarded-video load: success, code, message and the time it took (ms). */
public final class RewardVideoLoadResult {
    @SerializedName("success")
    public final boolean success;
    @SerializedName("status")
    public final int status;
    @SerializedName("msg")
    public final String message;
    @SerializedName("load_ms")
    public final long loadMs;

    public RewardVideoLoadResult(boolean success, int status, String message, long loadMs) {
        this.success = success;
        this.status = status;
        this.message = message;
        this.loadMs = loadMs;
    }
}
