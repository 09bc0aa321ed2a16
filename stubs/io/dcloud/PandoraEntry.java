// io.dcloud runtime stand-in.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;

import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.feature.internal.sdk.SDK;

public class PandoraEntry extends Activity {
    private final SDK.App app = new SDK.App();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        app.onSysEvent(SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
    }
}
