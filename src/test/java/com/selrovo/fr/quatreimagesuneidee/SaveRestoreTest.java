/*
 * Robolectric tests that drive GamePlay through its menus, leave it, start it again and check that
 * what comes back matches what was there before leaving. Each test first sets up a save or the
 * "apprater" preferences, edits the save's JSON where a case needs it, then reads the outcome
 * through GamePlay's public fields and the texts of its views. Level entries are found by
 * position: level n of a mode sits at index n - 1 of its array, each with Rep and Keyboard
 * strings. When the save cannot be parsed or is gone, the counts must come back from the
 * preferences.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J12: the save written on leaving, read back on the next start, and the fallback. */
public class SaveRestoreTest extends GameTestBase {

    @Test
    public void halfPlayedLevelComesBackAsLeftAndSolvedLevelsCount() throws Exception {
        firstSave();
        ActivityController<GamePlay> first = startGame();
        GamePlay game = first.get();
        // Unticking tic10 before playing is what makes Sound false after the restart, so the
        // option is shown to come back too.
        click(game, R.id.ioptions);
        click(game, R.id.tic10);
        click(game, R.id.optionback);
        click(game, R.id.play);
        click(game, R.id.btneasy);
        idle(3);
        // level 1, "chat": the free hint took slot 0; the player puts two more letters
        for (int i = 1; i < 3; i++)
            click(game, ReturnCFG.btnid[game.TabStateClav.indexOf(game.CurrentWord.charAt(i))]);
        // Copies of both lists, so the checks after the restart compare against the state as it
        // was at this moment.
        ArrayList<Character> answer = new ArrayList<>(game.TabStaterep);
        ArrayList<Character> keyboard = new ArrayList<>(game.TabStateClav);
        assertEquals(2, answer.stream().filter(Character::isLetter).count());
        leave(first);

        ActivityController<GamePlay> again = play(R.id.btneasy);
        game = again.get();
        assertFalse(game.Sound);
        assertEquals("chat", game.CurrentWord);
        assertEquals(answer, game.TabStaterep);
        assertEquals(keyboard, game.TabStateClav);
        // The header still reads 100 tokens and level 1, so typing letters spent nothing.
        assertEquals(game.getString(R.string.HeadString, "100", game.getString(R.string.levelNumber), "1"), text(game, R.id.btnind));

        // Solving and taking the bonus marks level 1 done; after another restart easy shows 1 of
        // 450 and the tokens went from 100 to 103.
        solve(game);
        click(game, R.id.GetYourBonusBtn);
        leave(again);
        game = startGame().get();
        click(game, R.id.play);
        assertEquals(game.getString(R.string.lvleasy, "1", "450"), text(game, R.id.btneasy));
        assertEquals(103, game.Indice);
    }

    @Test
    public void savedKeyboardThatCannotSpellTheWordIsRebuilt() throws Exception {
        // Three easy levels done, so the next start plays level 4, at index 3 of EasyLevel.
        freshSave("easyDone", 3);
        leave(startEasy());
        // Level 4, "pomme": a stray "p" sits in the last slot and no key gives the first "p",
        // though every later letter is on a key.
        JSONObject save = readSave();
        JSONObject entry = save.getJSONArray("EasyLevel").getJSONObject(3);
        // Rep is four spaces then p, so only the fifth slot is filled, and the keyboard letters o,
        // m, m, e, x, y, z hold no p.
        entry.put("Rep", "    p").put("Keyboard", "ommexyz");
        writeSave(save);

        GamePlay game = startEasy().get();
        assertEquals("pomme", game.CurrentWord);
        // The stray p is gone from slot 4 and the level can still be solved; actualeasy reaching 4
        // shows it counted.
        assertEquals(' ', (char) game.TabStaterep.get(4));
        solve(game);
        click(game, R.id.GetYourBonusBtn);
        assertEquals(4, game.actualeasy);
    }

    @Test
    public void saveMissingAKeyKeepsTheOthers() throws Exception {
        freshSave("easyDone", 12);
        JSONObject save = readSave();
        // Only HowTo is removed; the other keys still load, so the level menu reads 12 of 450.
        save.getJSONArray("GameSave").getJSONObject(0).remove("HowTo");
        writeSave(save);
        GamePlay game = startGame().get();
        click(game, R.id.play);
        assertEquals(game.getString(R.string.lvleasy, "12", "450"), text(game, R.id.btneasy));
    }

    @Test
    public void unreadableOrMissingSaveFallsBackToThePreferences() throws Exception {
        firstSave();
        // The preferences hold 77 tokens and 120 easy levels; the loop first writes JSON cut off
        // after its first bracket, then deletes the file, and both cases must rebuild from these
        // values.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
                .putInt("Tokens", 77).putInt("easyDone", 120).commit();
        for (boolean corrupt : new boolean[] {true, false}) {
            if (corrupt) Files.write(saveFile().toPath(), "{\"GameSave\":[".getBytes());
            else assertTrue(saveFile().delete());
            GamePlay game = startGame().get();
            assertTrue(shown(game, R.id.ftitleview));
            assertEquals(77, game.Indice);
            // The rebuilt save again has all 450 easy entries.
            assertEquals(450, readSave().getJSONArray("EasyLevel").length());
            click(game, R.id.play);
            assertEquals(game.getString(R.string.lvleasy, "120", "450"), text(game, R.id.btneasy));
            // The restored levels count for the locks: medium (99 levels) opens its first level.
            click(game, R.id.btnmedium);
            // Medium opens at 99 levels, so with 120 restored the click sets State to 2 and shows
            // the play scene.
            assertEquals(2, game.State);
            assertTrue(shown(game, R.id.globalscene));
        }
    }
}
