// Stand-in for the io.dcloud 5+ runtime, not to be had.
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface IWebview {
    Activity getActivity();

    void executeScript(String script);
}
