/*
 * Extends the runtime entry activity so that a menu key press, after normal key handling,
 * registers a one-shot activity-result listener and launches the system camera with a fixed output
 * file and request code 110.
 */
package com.TorvoBex.integrate;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import io.dcloud.PandoraEntry;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.File;

public class SDK_Runtime extends PandoraEntry {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The superclass result is returned unchanged, so the menu branch only adds side effects.
        boolean bool = super.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // 获取当前 Web 应用
            SDK.obtainCurrentApp().registerSysEventListener(new ISysEventListener() {
                @Override
                public boolean onExecute(SysEventType type, Object objects) {
                    Object[] obj = (Object[]) objects;
                    int requestCode = (Integer) obj[0];
                    int resultCode = (Integer) obj[1];

                    if (type == SysEventType.onActivityResult) {
                        SDK.obtainCurrentApp().unregisterSysEventListener(this, type);
                    }
                    return false;
                }
            }, ISysEventListener.SysEventType.onActivityResult);

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File("/sdcard/t/1.png");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 110);

        }

        return bool;
    }

}
