package com.selrovo.fr.quatreimagesuneidee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovo.fr.quatreimagesuneidee.util.IabHelper;
import com.selrovo.fr.quatreimagesuneidee.util.IabResult;
import com.selrovo.fr.quatreimagesuneidee.util.Purchase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: the host's part (media info, AsyncTasks, looper time), the save file, and
 * GamePlay started as MainActivity starts it, on the save that MainActivity builds on a first run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Media files have a length, and AsyncTask work (level loading, saving) runs when started, on
     * the test thread, its result arriving when the main looper idles: no thread races the test.
     */
    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(path -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(3);
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The first-run save, as MainActivity makes it. */
    static void firstSave() {
        PreSTart.get().VerifyJsonExist(RuntimeEnvironment.getApplication());
    }

    static ActivityController<GamePlay> startGame(Intent intent) {
        ActivityController<GamePlay> controller = Robolectric.buildActivity(GamePlay.class, intent).setup();
        idle(3);
        return controller;
    }

    static ActivityController<GamePlay> startGame() {
        return startGame(new Intent(RuntimeEnvironment.getApplication(), GamePlay.class));
    }

    static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "savegame.json");
    }

    /** The whole save. */
    static JSONObject readSave() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(saveFile().toPath()), StandardCharsets.UTF_8));
    }

    /** Replaces the whole save, to be done while no GamePlay runs. */
    static void writeSave(JSONObject save) throws Exception {
        Files.write(saveFile().toPath(), save.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Entry 0 of a part of the save (GameSave, Option, Ads). */
    static JSONObject saved(String part) throws Exception {
        return readSave().getJSONArray(part).getJSONObject(0);
    }

    /** Sets one value of the save, to be done while no GamePlay runs. */
    static void editSave(String part, String key, Object value) throws Exception {
        JSONObject save = readSave();
        save.getJSONArray(part).getJSONObject(0).put(key, value);
        writeSave(save);
    }

    /** A fresh first-run save with GameSave[0] key=value pairs set; returns it as written. */
    static JSONObject freshSave(Object... keyValues) throws Exception {
        firstSave();
        JSONObject save = readSave();
        for (int i = 0; i < keyValues.length; i += 2)
            save.getJSONArray("GameSave").getJSONObject(0).put((String) keyValues[i], keyValues[i + 1]);
        writeSave(save);
        return save;
    }

    /** Title menu Play, then the mode button. */
    static ActivityController<GamePlay> play(int mode) {
        ActivityController<GamePlay> controller = startGame();
        click(controller.get(), R.id.play);
        click(controller.get(), mode);
        return controller;
    }

    /** Title menu Play, then easy. */
    static ActivityController<GamePlay> startEasy() {
        return play(R.id.btneasy);
    }

    /** The splash started as Android would, its logo fade run. */
    static MainActivity splash() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5);
        return splash;
    }

    /** Leaves GamePlay as Android would and lets the save it starts on pause be written. */
    static void leave(ActivityController<GamePlay> controller) {
        controller.pause().stop().destroy();
        idle(1);
    }

    /** Presses the keys that fill the empty answer slots with the word's letters. */
    static void solve(GamePlay game) {
        for (int slot = 0; slot < game.CurrentWord.length(); slot++) {
            if (game.TabStaterep.get(slot) == ' ') {
                int key = game.TabStateClav.indexOf(game.CurrentWord.charAt(slot));
                game.findViewById(ReturnCFG.btnid[key]).performClick();
            }
        }
        idle(5);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The resource the drawable of an image view was made from; the view must show one. */
    static int imageRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text of the latest toast, null when none was shown. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** Billing that a test makes paid: records each SKU asked and answers with a purchase when paid. */
    static class TestBilling extends IabHelper {
        final java.util.List<String> skus = new java.util.ArrayList<>();
        boolean paid;

        TestBilling(GamePlay game, boolean paid) {
            super(game, "");
            this.paid = paid;
            startSetup(result -> { });
            game.mHelper = this;
        }

        @Override
        public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                OnIabPurchaseFinishedListener listener, String developerPayload) {
            skus.add(sku);
            if (paid) {
                listener.onIabPurchaseFinished(new IabResult(0), new Purchase(sku, developerPayload));
            } else {
                super.launchPurchaseFlow(activity, sku, requestCode, listener, developerPayload);
            }
        }
    }
}
