package com.selrovo.fr.quatreimagesuneidee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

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
}
