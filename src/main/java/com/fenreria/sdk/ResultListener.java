/*
 * Reports a load outcome: an error code with text, or data.
 */
package com.fenreria.sdk;

public interface ResultListener {
    void onError(int code, String description, String extra);

    void onSuccess(Object data);
}
