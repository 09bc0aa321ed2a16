/*
 * Exposes JavaScript-callable plugin methods whose argument 0 is a callback id and, for the
 * array-taking ones, argument 1 is a JSON array string of at least four entries. Once the four
 * entries parse, each array-taking method stores the calling webview in the static pWebview; three
 * then hand entries 1 to 3 to SDK_WebApp.instance, while PluginTestFunction answers at once and
 * plays a bundled sound through a lazily created MediaPlayer that onStop releases.
 */
package com.TorvoBex.H5PlusPlugin;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.TorvoBex.integrate.R;
import com.TorvoBex.integrate.SDK_WebApp;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class LsczPlus extends StandardFeature {
    /**
     * Static, so every instance shares it; each successful array-taking call overwrites it before
     * SDK_WebApp is invoked.
     */
    public static IWebview pWebview;


    @Override
    public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {

        super.onStart(pContext, pSavedInstanceState, pRuntimeArgs);
    }

    /**
     * Replies OK with the absolute path of the activity's private files directory, sent to the
     * callback id in argument 0.
     */
    public void LsczGetPath(IWebview pWebview, JSONArray pArgs) {
        String mPath = pWebview.getActivity().getFilesDir().getAbsolutePath();
        String mCbId = pArgs.optString(0);
        JSUtil.execCallback(pWebview, mCbId, mPath, JSUtil.OK, false);
    }


    //函数调用 多个参数
    public void installFunctionArrayArgu(IWebview pWebview, JSONArray array) {

        String mCbId = array.optString(0);  // 回调函数索引 id 值
        //调用多个参数
        try {
            // Argument 1 is itself JSON text; malformed text throws JSONException and goes to the
            // error callback below.
            JSONArray jsonArray = new JSONArray(array.optString(1));
            // getString throws when fewer than four entries exist, so ["a","b","c","d"] gives
            // "a-b-c-d", while a three-entry array fails before pWebview is set.
            String pluginReturnString = jsonArray.getString(0) + "-" + jsonArray.getString(1) + "-" +
                    jsonArray.getString(2) + "-" + jsonArray.getString(3);
            System.out.println("pluginReturnString:" + pluginReturnString);
            LsczPlus.pWebview = pWebview;
            // Entry 0 only reaches the log; entries 1 to 3 go on with the callback id, and this
            // method sends no success callback itself.
            SDK_WebApp.instance.startChooser(mCbId, jsonArray.getString(1), jsonArray.getString(2),
                    jsonArray.getString(3));


        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure answers the same callback id with ERROR and the exception message.
            JSUtil.execCallback(pWebview, mCbId, e.getMessage(), JSUtil.ERROR, false);
        }
    }

    //函数调用 多个参数
    public void PluginTestFunctionArrayArgu(IWebview pWebview, JSONArray array) {

        String mCbId = array.optString(0);  // 回调函数索引 id 值
        //调用多个参数
        try {
            JSONArray jsonArray = new JSONArray(array.optString(1));
            String pluginReturnString = jsonArray.getString(0) + "-" + jsonArray.getString(1) + "-" +
                    jsonArray.getString(2) + "-" + jsonArray.getString(3);
            System.out.println("pluginReturnString:" + pluginReturnString);
            LsczPlus.pWebview = pWebview;
            // Same parsing and delegation as installFunctionArrayArgu.
            SDK_WebApp.instance.startChooser(mCbId, jsonArray.getString(1), jsonArray.getString(2),
                    jsonArray.getString(3));


        } catch (JSONException e) {
            e.printStackTrace();
            JSUtil.execCallback(pWebview, mCbId, e.getMessage(), JSUtil.ERROR, false);
        }
    }

    public void startCamera(IWebview pWebview, JSONArray array) {
        String mCbId = array.optString(0);  // 回调函数索引 id 值
        //调用多个参数
        try {
            JSONArray jsonArray = new JSONArray(array.optString(1));
            String pluginReturnString = jsonArray.getString(0) + "-" + jsonArray.getString(1) + "-" +
                    jsonArray.getString(2) + "-" + jsonArray.getString(3);
            System.out.println("pluginReturnString:" + pluginReturnString);
            LsczPlus.pWebview = pWebview;
            // Same flow as the chooser methods, but delegates to startCamera.
            SDK_WebApp.instance.startCamera(mCbId, jsonArray.getString(1), jsonArray.getString(2),
                    jsonArray.getString(3));


        } catch (JSONException e) {
            e.printStackTrace();
            JSUtil.execCallback(pWebview, mCbId, e.getMessage(), JSUtil.ERROR, false);
        }
    }

    //函数调用 多个参数 并回调值
    public void PluginTestFunction(IWebview pWebview, JSONArray array) {

        String mCbId = array.optString(0);  // 回调函数索引 id 值
        //调用多个参数
        try {
            JSONArray jsonArray = new JSONArray(array.optString(1));



            String pluginReturnString = jsonArray.getString(0) + "-" + jsonArray.getString(1) + "-" +
                    jsonArray.getString(2) + "-" + jsonArray.getString(3);
            System.out.println("pluginReturnString:" + pluginReturnString);
            LsczPlus.pWebview = pWebview;
            // The whole parsed array is sent back before playback, so a sound failure cannot
            // change what JavaScript receives.
            JSUtil.execCallback(pWebview, mCbId, jsonArray, JSUtil.OK, false);
            mediaPlayerMp3();
        } catch (JSONException e) {
            e.printStackTrace();
            JSUtil.execCallback(pWebview, mCbId, e.getMessage(), JSUtil.ERROR, false);
        }
    }


    private MediaPlayer mediaplayer = null;

    public void mediaPlayerMp3() {


        if (mediaplayer == null) {
            // Created once and reused; if MediaPlayer.create returns null, the calls below throw
            // and the generic catch swallows it.
            mediaplayer = MediaPlayer.create(getDPluginContext(), R.raw.alice);
        }
        try {
            mediaplayer.setLooping(false); // 不循环播放
            // Rewinds so a repeated call restarts the sound from the beginning.
            mediaplayer.seekTo(0);
            mediaplayer.start();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cleared after release so that a later mediaPlayerMp3 call creates a new player.
        if (mediaplayer != null) {
            mediaplayer.release();
            mediaplayer = null;
        }
    }
}
