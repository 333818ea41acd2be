package com.fenreria.sdk;

import com.google.android.gms.internal.ads.ResponseHandler;

import io.reactivex.functions.Consumer;

public final class ResponseCallback implements Consumer<Object> {
    public final int kind;
    public final ResponseHandler target;

    public ResponseCallback(ResponseHandler completion, int kind) {
        this.kind = kind;
        this.target = completion;
    }

    @Override
    public final void accept(Object result) {
        // Every kind behaves the same. A status of exactly 200 sends the body to target.onBody, which
        // requires the body to be a String. Any other status, such as 204, passes the whole
        // response to target.onFailure with a null throwable.
        switch (kind) {
            case 0:
                int statusCode = ((ApiResponse) result).statusCode;
                if (statusCode == 200)
                    target.onBody((String) ((ApiResponse) result).body);
                else
                    target.onFailure(result, null);
                break;
            case 1:
                int codeResult = ((ApiResponse) result).statusCode;
                if (codeResult == 200)
                    target.onBody((String) ((ApiResponse) result).body);
                else
                    target.onFailure(result, null);
                break;
            default:
                int code = ((ApiResponse) result).statusCode;
                if (code == 200)
                    target.onBody((String) ((ApiResponse) result).body);
                else
                    target.onFailure(result, null);
                break;
        }
    }
}
