package com.selrovo.fr.quatreimagesuneidee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;
import android.widget.Toast;

import com.selrovo.fr.quatreimagesuneidee.util.IabHelper;
import com.selrovo.fr.quatreimagesuneidee.util.IabResult;
import com.selrovo.fr.quatreimagesuneidee.util.Purchase;

import java.io.File;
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
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: the host's part (media info, looper time) and GamePlay started as
 * MainActivity starts it, on the save that MainActivity builds on a first run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    @Before
    public void hostMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(path -> new ShadowMediaPlayer.MediaInfo(1000, 0));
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

    /** Entry 0 of a part of the save (GameSave, Option, Ads). */
    static JSONObject saved(String part) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(saveFile().toPath()))).getJSONArray(part).getJSONObject(0);
    }

    /** Sets one value of the save, to be done while no GamePlay runs. */
    static void editSave(String part, String key, Object value) throws Exception {
        JSONObject save = new JSONObject(new String(Files.readAllBytes(saveFile().toPath())));
        save.getJSONArray(part).getJSONObject(0).put(key, value);
        Files.write(saveFile().toPath(), save.toString().getBytes());
    }

    /** Title menu Play, then easy. */
    static ActivityController<GamePlay> startEasy() {
        ActivityController<GamePlay> controller = startGame();
        click(controller.get(), R.id.play);
        click(controller.get(), R.id.btneasy);
        return controller;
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
