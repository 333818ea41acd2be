/*
 * Answers calls from web-page JavaScript. Each public method marked with ActionMeta takes a
 * Message, reads its url where needed, and replies exactly once through
 * message.callback.sendJsResult with a success or an error(-1, ...) ValueTriple. getSupportJsb
 * lets the page ask which actions the runtime class offers, so a subclass that adds annotated
 * public methods extends that list with no change here.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.JsonObject;
import jsbridge.ActionMeta;
import jsbridge.Message;
import common.ValueTriple;
import offline.UrlOpener;
import params.ParamUtils;

import java.lang.reflect.Method;

public abstract class JsbHandler {
    @ActionMeta(name = "getSupportJsb", permission = 0L)
    public void getSupportJsb(Message message) {
        JsonObject record = new JsonObject();
        StringBuilder strBuilder = new StringBuilder();
        // getMethods returns public methods, inherited ones included, in no fixed order, so the
        // comma-separated list isn't sorted and a name put on two methods appears twice.
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            ActionMeta actionMethod = method.getAnnotation(ActionMeta.class);
            if (actionMethod != null) {
                String name = actionMethod.name();
                if (strBuilder.length() > 0) {
                    strBuilder.append(",");
                }
                strBuilder.append(name);
            }
        }
        record.addProperty("jsbList", strBuilder.toString());
        message.callback.sendJsResult(ValueTriple.success(record));
    }

    @ActionMeta(name = "openUrlOutSide", permission = 0L)
    public void openUrlOutSide(Message message) {
        ValueTriple result;
        Activity activity = message.activity;
        // An empty or missing url short-circuits to "url is empty." without calling UrlOpener, and
        // a false return from the opener becomes "open error.".
        String value = ParamUtils.getUrl(message.data);
        if (!TextUtils.isEmpty(value)) {
            if (UrlOpener.openOutside(activity, value)) {
                result = ValueTriple.success(null);
            } else {
                result = ValueTriple.error(-1, "open error.");
            }
        } else {
            result = ValueTriple.error(-1, "url is empty.");
        }
        message.callback.sendJsResult(result);
    }

    @ActionMeta(name = "openChromeTab", permission = 0L)
    public void openChromeTab(Message message) {
        ValueTriple result;
        Activity activity = message.activity;
        String value = ParamUtils.getUrl(message.data);
        if (!TextUtils.isEmpty(value)) {
            // Only http and https URLs go to custom tabs; any other scheme gets "open error." and
            // nothing is opened.
            if (!URLUtil.isHttpUrl(value) && !URLUtil.isHttpsUrl(value)) {
                result = ValueTriple.error(-1, "open error.");
            } else {
                // One CustomTabsLauncher is kept in a static field and built from the first
                // activity that needs it. Later calls reuse it and pass their own activity to
                // openUrl, and success is reported without any result from openUrl.
                CustomTabsLauncher launcher = CustomTabsLauncher.instance;
                if (launcher == null) {
                    CustomTabsLauncher.instance = new CustomTabsLauncher(activity);
                }
                CustomTabsLauncher.instance.openUrl(activity, value);
                result = ValueTriple.success(null);
            }
        } else {
            result = ValueTriple.error(-1, "url is empty.");
        }
        message.callback.sendJsResult(result);
    }

    @ActionMeta(name = "openMarket", permission = 0L)
    public void openMarket(Message message) {
        ValueTriple result;
        Activity activity = message.activity;
        String value = ParamUtils.getUrl(message.data);
        if (!TextUtils.isEmpty(value)) {
            // The same url fills both of openMarket's string arguments.
            if (UrlOpener.openMarket(activity, value, value)) {
                result = ValueTriple.success(null);
            } else {
                result = ValueTriple.error(-1, "open error.");
            }
        } else {
            result = ValueTriple.error(-1, "url is empty.");
        }
        message.callback.sendJsResult(result);
    }

    @ActionMeta(name = "openDeeplink", permission = 0L)
    public void openDeeplink(Message message) {
        ValueTriple result;
        Activity activity = message.activity;
        String value = ParamUtils.getUrl(message.data);
        if (!TextUtils.isEmpty(value)) {
            // The url again fills both string arguments, and -1 is passed as given.
            if (UrlOpener.openDeeplink(activity, value, value, -1)) {
                result = ValueTriple.success(null);
            } else {
                result = ValueTriple.error(-1, "open error.");
            }
        } else {
            result = ValueTriple.error(-1, "url is empty.");
        }
        message.callback.sendJsResult(result);
    }
}
