// io.dcloud runtime stand-in.
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface IWebview {
    Activity getActivity();

    void executeScript(String script);
}
