/*
 * Robolectric tests of the GamePlay title menu and its level menu: the title image per locale, the
 * play label for new and returning players, option toggles and how they are saved, credits and
 * outbound links, and the locks on modes. Each test builds its save first, starts GamePlay, then
 * reads view texts, drawable resource ids and public fields such as State. The locks follow easy
 * levels done: the toasts name 99 for medium, 150 for hard and 50 for special, and a locked mode
 * only toasts while the level menu stays up.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the title menu (J3) and the choice of a mode (J4). */
public class TitleMenuTest extends GameTestBase {

    /** A returning player's save: easy levels done, last played in easy. */
    private static void progress(int easyDone) throws Exception {
        freshSave("easyDone", easyDone, "Position", 1);
    }

    /**
     * Resource id the drawable was made from, or 0 when there is none, so a view with no
     * background matches no real id.
     */
    private static int resId(Drawable drawable) {
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static int background(GamePlay game, int id) {
        return resId(game.findViewById(id).getBackground());
    }

    /**
     * Opens the level menu from play and checks it is showing before handing the game back.
     */
    private static GamePlay levelMenu() {
        GamePlay game = startGame().get();
        click(game, R.id.play);
        assertTrue(shown(game, R.id.triptic));
        return game;
    }

    @Test
    @Config(qualifiers = "fr")
    public void newPlayerSeesTheTitleOfTheLanguageAndTheLockedModes() {
        // With the fr qualifier the title is titrefr; a fresh save reads 0 of 450 easy and 0 of 54
        // special, and medium, hard and special carry the lock background.
        firstSave();
        GamePlay game = startGame().get();
        assertEquals(R.drawable.titrefr, imageRes(game, R.id.ftitleview));
        assertEquals(game.getString(R.string.Nouveau), text(game, R.id.play));
        click(game, R.id.play);
        assertFalse(shown(game, R.id.menumenu0));
        assertEquals(game.getString(R.string.lvleasy, "0", "450"), text(game, R.id.btneasy));
        assertEquals(game.getString(R.string.lvlspe, "0", "54"), text(game, R.id.btnspe));
        assertEquals(R.drawable.fndlock, background(game, R.id.medium));
        assertEquals(R.drawable.fndlock, background(game, R.id.hard));
        assertEquals(R.drawable.fndlock, background(game, R.id.spe));
        // Back from the level menu returns to the main menu.
        game.onBackPressed();
        assertTrue(shown(game, R.id.menumenu0));
        assertFalse(shown(game, R.id.triptic));
    }

    @Test
    @Config(qualifiers = "ja")
    public void returningPlayerContinuesAndKeepsAnOptionToggle() throws Exception {
        progress(450);
        ActivityController<GamePlay> controller = startGame();
        GamePlay game = controller.get();
        // Under ja the title falls back to titreen.
        assertEquals(R.drawable.titreen, imageRes(game, R.id.ftitleview));
        assertEquals(game.getString(R.string.Continuer), text(game, R.id.play));
        click(game, R.id.play);
        assertEquals(game.getString(R.string.lvleasy, "450", "450"), text(game, R.id.btneasy));
        // With all 450 easy done, easy gets fndopaverde and special fndspe, and hard no longer
        // shows the lock.
        assertEquals(R.drawable.fndopaverde, background(game, R.id.easy));
        assertEquals(R.drawable.fndspe, background(game, R.id.spe));
        assertTrue(background(game, R.id.hard) != R.drawable.fndlock);
        click(game, R.id.bk3);

        click(game, R.id.ioptions);
        assertTrue(shown(game, R.id.optionMenu));
        // Music starts ticked; unticking stops backgroundmusic and ticking again restarts it.
        assertEquals(R.drawable.checkbox_on, imageRes(game, R.id.tic00));
        click(game, R.id.tic00);
        assertEquals(R.drawable.checkbox_off, imageRes(game, R.id.tic00));
        assertFalse(game.backgroundmusic.isPlaying());
        click(game, R.id.tic00);
        assertTrue(game.backgroundmusic.isPlaying());
        click(game, R.id.tic10);
        assertEquals(R.drawable.checkbox_off, imageRes(game, R.id.tic10));
        click(game, R.id.tic20);
        assertEquals(R.drawable.checkbox_off, imageRes(game, R.id.tic20));
        assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        game.onBackPressed();
        assertFalse(shown(game, R.id.optionMenu));

        // Pausing and idling lets the options reach the save: Music stays on while Sound and
        // Vibration are off.
        controller.pause();
        idle(3);
        JSONObject option = saved("Option");
        assertTrue(option.getBoolean("Music"));
        assertFalse(option.getBoolean("Sound"));
        assertFalse(option.getBoolean("Vibration"));
    }

    @Test
    public void creditsCloseAndTheOtherGamesOpenTheBrowser() {
        firstSave();
        GamePlay game = startGame().get();
        click(game, R.id.icreditZ);
        assertTrue(shown(game, R.id.framecreditz));
        click(game, R.id.credzbkbtn);
        assertFalse(shown(game, R.id.framecreditz));
        click(game, R.id.icreditZ);
        game.onBackPressed();
        assertFalse(shown(game, R.id.framecreditz));
        // Buttons and url string ids pair by index; each click must start an ACTION_VIEW intent
        // whose data is the matching url.
        int[] buttons = {R.id.BtnNinja, R.id.BtnPicsnShadows, R.id.BtnTouch, R.id.BtnZoom};
        int[] urls = {R.string.OddUrl, R.string.ShadowUrl, R.string.TouchUrl, R.string.ZooMUrl};
        for (int i = 0; i < buttons.length; i++) {
            click(game, buttons[i]);
            Intent link = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(game.getString(urls[i]), link.getDataString());
        }
    }

    @Test
    public void lockedModesToastTheirThresholdAndEasyStarts() {
        firstSave();
        GamePlay game = levelMenu();
        int[] modes = {R.id.btnmedium, R.id.btnhard, R.id.btnspe};
        // Thresholds pair with the modes by index; after each toast the level menu must still
        // show.
        String[] needed = {"99", "150", "50"};
        for (int i = 0; i < modes.length; i++) {
            click(game, modes[i]);
            assertEquals(game.getString(R.string.unlockmode, needed[i]), toastText());
            assertTrue(shown(game, R.id.triptic));
        }
        click(game, R.id.btneasy);
        // Easy sets State 1 and opens the play scene at level 1 with 100 tokens.
        assertEquals(1, game.State);
        assertTrue(shown(game, R.id.globalscene));
        assertFalse(shown(game, R.id.MenuMain));
        assertEquals(game.getString(R.string.HeadString, "100", game.getString(R.string.levelNumber), "1"), text(game, R.id.btnind));
    }

    @Test
    public void aModeUnlocksAtItsThresholdAndAFinishedModeDoesNothing() throws Exception {
        // At exactly 99 easy levels medium opens but hard still toasts 150.
        progress(99);
        GamePlay game = levelMenu();
        click(game, R.id.btnhard);
        assertEquals(game.getString(R.string.unlockmode, "150"), toastText());
        click(game, R.id.btnmedium);
        assertEquals(2, game.State);
        assertTrue(shown(game, R.id.globalscene));

        // With all 450 done, easy does nothing, no toast and the level menu stays, while special
        // sets State 4 and toasts its shadowlevel explanation.
        progress(450);
        game = levelMenu();
        ShadowToast.reset();
        click(game, R.id.btneasy);
        assertNull(toastText());
        assertTrue(shown(game, R.id.triptic));
        click(game, R.id.btnspe);
        assertEquals(4, game.State);
        assertEquals(game.getString(R.string.shadowlevel), toastText());
    }
}
