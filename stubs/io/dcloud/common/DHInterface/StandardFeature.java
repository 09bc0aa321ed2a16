// io.dcloud runtime stand-in.
package io.dcloud.common.DHInterface;

import android.content.Context;
import android.os.Bundle;

public class StandardFeature {
    private Context context;

    public void onStart(Context context, Bundle savedInstanceState, String[] args) {
        this.context = context;
    }

    public void onStop() {
    }

    public Context getDPluginContext() {
        return context;
    }
}
