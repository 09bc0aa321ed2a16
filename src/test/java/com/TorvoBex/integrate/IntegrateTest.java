/*
 * Robolectric tests that load the plugin class named in the dcloud properties asset and drive it
 * against an SDK_WebApp and a recording Page. Each test calls a plugin method, answers the
 * activity request it started through Start.answer, and compares the scripts the page recorded.
 * One test drives SDK_Runtime through the menu key instead.
 */
package com.TorvoBex.integrate;

import static org.junit.Assert.*;
import static com.TorvoBex.integrate.Start.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.TorvoBex.H5PlusPlugin.LsczPlus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IntegrateTest {
    private static final String FOUR = "[1,2,3,4]";
    private final SDK_WebApp activity = Robolectric.setupActivity(SDK_WebApp.class);
    private final Page page = new Page(activity, new ArrayList<>());
    private final LsczPlus plugin = (LsczPlus) plugin(activity);

    /**
     * Declared only because the plugin field initializer can throw the checked exception from
     * Start.plugin.
     */
    public IntegrateTest() throws Exception {
    }

    private static JSONArray args(String... values) {
        return new JSONArray(List.of(values));
    }

    private static String callback(String json) {
        // Builds the script the JSUtil stub emits for id "cb", status 1 and keep false, with every
        // '/' escaped, so "/sdcard/t/2.png" is expected as "\/sdcard\/t\/2.png".
        return "callback(\"cb\",1," + json.replace("/", "\\/") + ",false);";
    }

    @Test
    public void menuKeyStartsCamera() {
        SDK_Runtime runtime = Robolectric.setupActivity(SDK_Runtime.class);
        runtime.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The camera answer carries no data Intent.
        var camera = answer(runtime, SDK_WebApp.RESULT_OK, null);
        // The runtime's listener map must be empty once the result has been delivered.
        assertEquals(Map.of(), ReflectionHelpers.getField(ReflectionHelpers.getField(runtime, "app"), "listeners"));
        assertEquals(110, camera.requestCode);
        // The started intent is the capture intent itself, not a chooser wrapper, so its action
        // and output URI are read directly.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + "file:///sdcard/t/1.png", camera.intent.getAction() + camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void getPathSendsFilesFolder() {
        plugin.LsczGetPath(page, args("cb"));
        assertEquals(List.of(callback("\"" + activity.getFilesDir().getAbsolutePath() + "\"")), page.scripts());
    }

    @Test
    public void chooserSendsPickUnlessCancelled() {
        // The second argument is itself a JSON array string of four values, the last three being
        // action, MIME type and chooser title.
        String pick = "[0,\"" + Intent.ACTION_GET_CONTENT + "\",\"image/*\",\"Pick\"]";
        plugin.installFunctionArrayArgu(page, args("cb", pick));
        answer(activity, SDK_WebApp.RESULT_OK, "content://a");
        plugin.PluginTestFunctionArrayArgu(page, args("cb", pick));
        // The second call is cancelled, so it must add no script while its chooser intent is still
        // checked.
        Intent chooser = answer(activity, SDK_WebApp.RESULT_CANCELED, null).intent;
        // Intent.createChooser wraps the target intent in EXTRA_INTENT and puts the title in
        // EXTRA_TITLE.
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Pick" + Intent.ACTION_GET_CONTENT + "image/*", chooser.getStringExtra(Intent.EXTRA_TITLE) + get.getAction() + get.getType());
        assertEquals(List.of(callback("\"content://a\"")), page.scripts());
    }

    @Test
    public void cameraSendsPhotoPath() {
        plugin.startCamera(page, args("cb", "[0,\"/sdcard/t\",\"2.png\",\"Shoot\"]"));
        // No data URI is passed because the plugin is expected to answer with the file path it
        // chose.
        Intent chooser = answer(activity, SDK_WebApp.RESULT_OK, null).intent;
        Intent camera = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Shoot" + MediaStore.ACTION_IMAGE_CAPTURE + "file:///sdcard/t/2.png",
                chooser.getStringExtra(Intent.EXTRA_TITLE) + camera.getAction() + camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(List.of(callback("\"/sdcard/t/2.png\"")), page.scripts());
    }

    @Test
    public void testFunctionNeedsFourAndPlaysEachCallAlsoAfterStop() {
        // A three-element array is rejected with a status 0 callback and no playback.
        plugin.PluginTestFunction(page, args("cb", "[1,2,3]"));
        assertFalse(playing(plugin));
        assertTrue(page.scripts().remove(0).startsWith("callback(\"cb\",0,"));
        plugin.PluginTestFunction(page, args("cb", FOUR));
        assertTrue(playing(plugin));
        // Idling two seconds passes the 1000 ms duration set in Start.plugin, so playback has
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(playing(plugin));
        plugin.PluginTestFunction(page, args("cb", FOUR));
        assertTrue(playing(plugin));
        // Keeps the current player so the next steps can prove that a call after onStop creates a
        // new one.
        Object released = ReflectionHelpers.getField(plugin, "mediaplayer");
        plugin.onStop();
        plugin.PluginTestFunction(page, args("cb", FOUR));
        assertNotSame(released, ReflectionHelpers.getField(plugin, "mediaplayer"));
        assertTrue(playing(plugin));
        // Each accepted call echoes the four-element array back, while the rejected call's script
        // was removed earlier.
        assertEquals(List.of(callback(FOUR), callback(FOUR), callback(FOUR)), page.scripts());
    }
}
