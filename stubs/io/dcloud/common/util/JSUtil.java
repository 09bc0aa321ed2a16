// Stand-in for the io.dcloud 5+ runtime, not to be had.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSUtil {
    public static final int OK = 1;

    public static void execCallback(IWebview webview, String id, String message, int status, boolean keep) {
        callback(webview, id, JSONObject.quote(message), status, keep);
    }

    public static void execCallback(IWebview webview, String id, JSONArray message, int status, boolean keep) {
        callback(webview, id, message.toString(), status, keep);
    }

    private static void callback(IWebview webview, String id, String json, int status, boolean keep) {
        webview.executeScript("callback(" + JSONObject.quote(id) + "," + status + "," + json + "," + keep + ");");
    }
}
