/*
 * A stat event named "sdkInitialization" that carries status, message and response text under its
 * SerializedName keys. success starts false, and this constructor never sets it.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class SdkInitResponse extends StatEvent {
    @SerializedName("success")
    private boolean success = false;

    @SerializedName("status")
    private int status;

    @SerializedName("msg")
    private String message;

    @SerializedName("response")
    private String response;

    public SdkInitResponse(int status, String message, String response) {
        this.status = status;
        this.message = message;
        this.response = response;
    }

    @Override
    public final String getEventName() {
        return "sdkInitialization";
    }
}
