/*
 * Launches a content chooser or a camera capture for a result and sends the picked URI or the
 * photo path to the page held in LsczPlus.pWebview. Both start methods overwrite the shared
 * callbackId and photo fields, so a second start replaces the first one's data before
 * onActivityResult reads it.
 */
package com.TorvoBex.integrate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.TorvoBex.H5PlusPlugin.LsczPlus;

import io.dcloud.common.util.JSUtil;

import java.io.File;

public class SDK_WebApp extends Activity {
    public static SDK_WebApp instance;
    private String callbackId;
    private File photo;

    {
        instance = this;
    }

    public void startChooser(String callbackId, String action, String type, String title) {
        this.callbackId = callbackId;
        // Clearing photo makes onActivityResult send the returned data URI instead of the path
        // from an earlier camera call.
        photo = null;
        startActivityForResult(Intent.createChooser(new Intent(action).setType(type), title), 1);
    }

    public void startCamera(String callbackId, String dir, String name, String title) {
        this.callbackId = callbackId;
        photo = new File(dir, name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(Intent.createChooser(intent, title), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request codes are not checked: a non-null photo alone selects the path answer, and
            // any result other than RESULT_OK sends nothing.
            String result = photo != null ? photo.getAbsolutePath() : data.getDataString();
            JSUtil.execCallback(LsczPlus.pWebview, callbackId, result, JSUtil.OK, false);
        }
    }
}
