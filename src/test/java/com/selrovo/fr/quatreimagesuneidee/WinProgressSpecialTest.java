/*
 * Robolectric tests of what follows a solved level: the explanation panel, the win screen with its
 * bonus and notices, the move to the next level or mode, the end screen, how a level's id picks
 * its word, and the three kinds of special level. Each test builds a save with given done counts,
 * plays a mode, solves the level and reads view texts and public fields of GamePlay. Some cases
 * change the values the code reads: StartTime to fake elapsed time, the Ads PubCount, the apprater
 * preference and the static ReturnCFG.BasculeEasy, which a finally block puts back so later tests
 * see the usual value.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J9 solved level and win screen, J10 progression, J11 special levels. */
public class WinProgressSpecialTest extends GameTestBase {

    @Test
    public void solvedEasyLevelExplainsThenWinScreenThenNextLevel() throws Exception {
        freshSave();
        GamePlay game = play(R.id.btneasy).get();
        assertEquals("chat", game.CurrentWord);
        solve(game);
        assertTrue(shown(game, R.id.explaination));
        int[] views = {R.id.explimg1, R.id.explimg2, R.id.explimg3, R.id.explimg4};
        int[] texts = {R.string.expl_chat_miaou, R.string.expl_chat_moustache, R.string.expl_chat_souris, R.string.expl_chat_griffe};
        // Each of the four explanation slots shows the chat text paired with it by index.
        for (int i = 0; i < 4; i++) assertEquals(game.getString(texts[i]), text(game, views[i]));
        click(game, R.id.GetYourBonusBtn);
        assertTrue(shown(game, R.id.win_layout));
        // The bonus of 3 takes the tokens from 100 to 103.
        assertEquals(game.getString(R.string.plusbonustokens, "3"), text(game, R.id.xxtokens));
        assertEquals("103", text(game, R.id.jbonus1));
        assertEquals(game.getString(R.string.NextstepBonus, "3", "11", "5"), text(game, R.id.TextNextstep));
        assertTrue(shown(game, R.id.InfoNextStep));
        assertFalse(shown(game, R.id.InfoUnlockMode));
        // The video bonus leaves Next working.
        click(game, R.id.gonoteme);
        assertTrue(game.findViewById(R.id.lvlup).isClickable());
        click(game, R.id.lvlup);
        assertFalse(shown(game, R.id.win_layout));
        // Next loads lune as level 2, with the 103 tokens carried over into the header.
        assertEquals("lune", game.CurrentWord);
        assertEquals(game.getString(R.string.HeadString, "103", game.getString(R.string.levelNumber), "2"), text(game, R.id.btnind));
    }

    /**
     * Unlock notice and rating offer at 99 done; the premium offer once rating is off; the
     * interstitial only after a few levels (PubCount) and 80 s since the last one.
     */
    @Test
    public void winScreenNoticesOffersAndInterstitialFollowTheirConditions() throws Exception {
        // 98 done plus this win makes 99, the medium threshold, so the unlock notice replaces the
        // next-step one and the rating offer shows without the premium one.
        freshSave("easyDone", 98);
        GamePlay game = play(R.id.btneasy).get();
        solve(game);
        click(game, R.id.GetYourBonusBtn);
        assertTrue(shown(game, R.id.InfoUnlockMode));
        assertFalse(shown(game, R.id.InfoNextStep));
        assertTrue(shown(game, R.id.NoteMyGame));
        assertFalse(shown(game, R.id.Winitempreums));
        click(game, R.id.lvlup);
        assertEquals(1, game.interstitialnumber);

        JSONObject save = freshSave("easyDone", 10);
        // PubCount 4 makes the counter 5 on the win screen; with StartTime moved back 85 s, past
        // the 80 s gap, Next shows the interstitial and resets the counter to 0.
        save.getJSONArray("Ads").getJSONObject(0).put("PubCount", 4);
        writeSave(save);
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", false).commit();
        game = play(R.id.btneasy).get();
        game.StartTime -= 85000;
        solve(game);
        click(game, R.id.GetYourBonusBtn);
        assertTrue(shown(game, R.id.Winitempreums));
        assertFalse(shown(game, R.id.NoteMyGame));
        assertEquals(5, game.interstitialnumber);
        click(game, R.id.lvlup);
        assertEquals(0, game.interstitialnumber);
    }

    @Test
    public void finishedModeMovesToTheNextAndAllDoneShowsTheEndScreen() throws Exception {
        // 449 done, so this win finishes easy.
        freshSave("easyDone", 449);
        ActivityController<GamePlay> controller = play(R.id.btneasy);
        GamePlay game = controller.get();
        solve(game);
        assertTrue(shown(game, R.id.win_layout));
        // Leaving and coming back on the last win screen changes nothing.
        controller.pause().resume();
        click(game, R.id.lvlup);
        assertEquals(2, game.State);
        // Next moves to medium, State 2, at the first id its list holds, showing level 1 with 103
        // tokens.
        assertEquals(readSave().getJSONArray("MediumLevel").getJSONObject(0).getInt("id"), game.LvlId);
        assertEquals(game.getString(R.string.HeadString, "103", game.getString(R.string.levelNumber), "1"), text(game, R.id.btnind));
        // Back during play shows the onbackbutton panel after one idle step.
        game.onBackPressed();
        idle(1);
        assertTrue(shown(game, R.id.onbackbutton));

        // Every mode is full after this win, with counts 100, 50 and 54 matching their list sizes,
        // so Next shows dlbtn, whose click returns to the title.
        freshSave("easyDone", 449, "mediumDone", 100, "hardDone", 50, "speDone", 54);
        game = play(R.id.btneasy).get();
        solve(game);
        click(game, R.id.lvlup);
        assertTrue(shown(game, R.id.dlbtn));
        click(game, R.id.dlbtn);
        assertTrue(shown(game, R.id.ftitleview));
    }

    /** Level 1 plays the id the save lists; an id without a map entry the fallback; past the list, level + 1. */
    @Test
    public void levelIdComesFromTheSaveListWithFallbackAndPastTheList() throws Exception {
        JSONObject save = freshSave();
        // id 5 plays soleil.
        save.getJSONArray("EasyLevel").getJSONObject(0).put("id", 5);
        writeSave(save);
        assertEquals("soleil", play(R.id.btneasy).get().CurrentWord);

        // id 9 has no map entry, so the word is easyFailWord with the maison_toit explanation.
        save.getJSONArray("EasyLevel").getJSONObject(0).put("id", 9);
        writeSave(save);
        GamePlay game = play(R.id.btneasy).get();
        assertEquals(game.getString(R.string.easyFailWord), game.CurrentWord);
        assertEquals("maison_toit", game.Explanation[0]);

        save.getJSONArray("EasyLevel").getJSONObject(0).put("id", 5);
        writeSave(save);
        // With BasculeEasy at 0, level 1 is treated as past the list: LvlId comes out as 1 and the
        // word is chat, despite the id 5 in the save.
        int bascule = ReturnCFG.BasculeEasy;
        ReturnCFG.BasculeEasy = 0;
        try {
            game = play(R.id.btneasy).get();
        } finally {
            ReturnCFG.BasculeEasy = bascule;
        }
        assertEquals(1, game.LvlId);
        assertEquals("chat", game.CurrentWord);
    }

    @Test
    public void specialLevelsExplainOnceAndPlayToAWin() throws Exception {
        // 50 easy done is enough to open special.
        freshSave("easyDone", 50);
        GamePlay game = play(R.id.btnspe).get();
        int[] explanations = {R.string.shadowlevel, R.string.sherlock, R.string.zoom};
        // Categories 0 to 2 play in turn; each start adds one toast, shadowlevel, sherlock or
        // zoom, and only category 1 shows btnimg0 instead of btnimg1.
        for (int cat = 0; cat < 3; cat++) {
            assertEquals(cat, game.Speciallevel);
            assertEquals(cat + 1, ShadowToast.shownToastCount());
            assertEquals(game.getString(explanations[cat]), toastText());
            assertEquals(cat == 1, shown(game, R.id.btnimg0));
            assertEquals(cat != 1, shown(game, R.id.btnimg1));
            Drawable shadow = ((ImageButton) game.findViewById(R.id.bsimg0)).getDrawable();
            solve(game);
            assertTrue(shown(game, R.id.win_layout));
            // In the first category the win changes bsimg0's drawable and leaves btnimg1 at a Y
            // rotation of 360.
            if (cat == 0) {
                assertNotSame(shadow, ((ImageButton) game.findViewById(R.id.bsimg0)).getDrawable());
                assertEquals(360f, game.findViewById(R.id.btnimg1).getRotationY(), 0f);
            }
            click(game, R.id.lvlup);
        }
        // Three special wins leave actualspe at 3.
        assertEquals(3, game.actualspe);
    }
}
