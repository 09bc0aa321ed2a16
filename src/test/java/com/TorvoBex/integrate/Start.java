/*
 * Shared Robolectric helpers plus a run test steered by system properties. "key" sends a KEYCODE_
 * key to SDK_Runtime and answers its request; "call" invokes the named plugin method with the
 * "args" JSON, answers with an optional "uri", and prints whether playback started. plugin()
 * creates the class named in the assets XML, and answer() replies to the next pending
 * startActivityForResult.
 */
package com.TorvoBex.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The record's getActivity accessor satisfies IWebview, and every executed script is printed
     * and appended to the list that tests compare.
     */
    record Page(Activity getActivity, List<String> scripts) implements IWebview {
        public void executeScript(String script) {
            System.out.println("page: " + script);
            scripts.add(script);
        }
    }

    @Test
    public void run() throws Exception {
        // With neither property set, run does nothing.
        String key = System.getProperty("key"), call = System.getProperty("call");
        if (key != null) {
            SDK_Runtime activity = Robolectric.setupActivity(SDK_Runtime.class);
            // Key names are given without the prefix, so key=MENU sends KEYCODE_MENU.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_" + key)));
            answer(activity, Activity.RESULT_OK, null);
        }
        if (call != null) {
            SDK_WebApp activity = Robolectric.setupActivity(SDK_WebApp.class);
            StandardFeature plugin = plugin(activity);
            // The method must be public and take exactly (IWebview, JSONArray), or getMethod
            // throws; "args" defaults to an empty array.
            plugin.getClass().getMethod(call, IWebview.class, JSONArray.class)
                    .invoke(plugin, new Page(activity, new ArrayList<>()), new JSONArray(System.getProperty("args", "[]")));
            answer(activity, Activity.RESULT_OK, System.getProperty("uri"));
            System.out.println("player started: " + playing(plugin));
            plugin.onStop();
        }
    }

    static StandardFeature plugin(Activity activity) throws Exception {
        // Every media source reports a 1000 ms duration and no preparation delay, set before the
        // plugin can create a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String xml = new String(activity.getAssets().open("data/dcloud_properties.xml").readAllBytes());
        // The regex keeps only the value attribute of the LsczPlus feature; if nothing matches,
        // the whole XML is returned and Class.forName fails.
        String name = xml.replaceAll("(?s).*<feature name=\"LsczPlus\" value=\"([^\"]+)\".*", "$1");
        StandardFeature plugin = (StandardFeature) Class.forName(name).getDeclaredConstructor().newInstance();
        plugin.onStart(activity, null, null);
        return plugin;
    }

    static boolean playing(StandardFeature plugin) {
        // Reads the private "mediaplayer" field by reflection; null means no player has been
        // created.
        MediaPlayer player = ReflectionHelpers.getField(plugin, "mediaplayer");
        return player != null && player.isPlaying();
    }

    static IntentForResult answer(Activity activity, int resultCode, String uri) {
        // Taking the next request consumes it; when none is queued, nothing is delivered and null
        // is returned.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            System.out.println("started " + started.requestCode + ": " + started.intent + " " + started.intent.getExtras());
            // A null uri delivers a null data Intent, as a camera or cancelled result would.
            shadowOf(activity).receiveResult(started.intent, resultCode, uri == null ? null : new Intent().setData(Uri.parse(uri)));
        }
        return started;
    }
}
