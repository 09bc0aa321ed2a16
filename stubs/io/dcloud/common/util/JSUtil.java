// io.dcloud runtime stand-in.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 0;

    public static void execCallback(IWebview webview, String id, Object message, int status, boolean keep) {
        String args = new JSONArray().put(id).put(status).put(message).put(keep).toString();
        webview.executeScript("callback(" + args.substring(1, args.length() - 1) + ");");
    }
}
