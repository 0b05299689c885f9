/*
 * Drives GamePlay under Robolectric through the Back key, the shop and the rating stars, checking
 * what each overlay shows and what lands in the save. Every test starts from a first-run save with
 * HowTo at 1 (the value PlayLevelTest sees saved once the hint tutorial ends) and twelve easy
 * levels done, so startEasy plays easy level 13. The save is edited only between GamePlay runs,
 * and leave() comes first so the save written on pause is not overwritten later. TestBilling is
 * built after the game starts and takes the place of game.mHelper, so every shop button reaches it
 * and the SKUs asked are recorded in order.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: Back in a level (J13), the shop and billing (J14), the rating prompt (J15). */
public class BackShopRatingTest extends GameTestBase {

    @Before
    public void setUp() throws Exception {
        // The keys are GameSave entries; the Tokens count is left as the first-run save sets it,
        // which the shop test reads as 100.
        freshSave("HowTo", 1, "easyDone", 12);
    }

    private static void back(GamePlay game) {
        game.onBackPressed();
        // Two seconds of looper time let the overlay changes that Back posts run before the test
        // looks at the views.
        idle(2);
    }

    @Test
    public void backOpensPauseAndClosesEachOverlay() throws Exception {
        // Ten tokens is less than the 44 a hint costs, so using the hint later opens the nan
        // screen instead of revealing a letter.
        editSave("GameSave", "Tokens", 10);
        GamePlay game = startEasy().get();
        back(game);
        assertTrue(shown(game, R.id.onbackbutton));
        click(game, R.id.buttonbacktogame);
        assertFalse(shown(game, R.id.onbackbutton));
        // Each pair is the view that opens an overlay and the overlay itself; Back must hide each
        // one without leaving the level.
        int[][] openAndOverlay = {{R.id.plus, R.id.itemsku}, {R.id.img1, R.id.zoom}, {R.id.bonus0, R.id.usebonus}};
        for (int[] pair : openAndOverlay) {
            click(game, pair[0]);
            assertTrue(shown(game, pair[1]));
            back(game);
            assertFalse(shown(game, pair[1]));
        }
        click(game, R.id.bonus0);
        click(game, R.id.oui);
        assertTrue(shown(game, R.id.nan));
        back(game);
        assertFalse(shown(game, R.id.nan));

        solve(game);
        click(game, R.id.GetYourBonusBtn);
        // Back on the win screen keeps win_layout shown and adds exactly one toast, counted
        // against the total before the press.
        int toasts = ShadowToast.shownToastCount();
        back(game);
        assertTrue(shown(game, R.id.win_layout));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Next, then Back opens the pause menu, whose option button leads to the title; the save
        // then holds 13, the level just won.
        click(game, R.id.lvlup);
        back(game);
        click(game, R.id.buttonoption);
        assertTrue(shown(game, R.id.ftitleview));
        assertEquals(13, saved("GameSave").getInt("easyDone"));
    }

    @Test
    public void shopStartsEachSkuAndRespectsTheCap() throws Exception {
        ActivityController<GamePlay> controller = startEasy();
        GamePlay game = controller.get();
        // Unpaid billing passes each request to the real flow, which ends in the nopurchase toast
        // for every button.
        TestBilling billing = new TestBilling(game, false);
        int[] buttons = {R.id.buttonj5, R.id.buttonj25, R.id.buttonj50, R.id.buttonj100, R.id.btnpreums};
        for (int button : buttons) {
            click(game, R.id.plus);
            click(game, button);
            assertEquals(game.getString(R.string.nopurchase), toastText());
        }
        // The list order follows the button order, one SKU per press.
        assertEquals(Arrays.asList("jetons400", "jetons1200", "jetons4400", "jetons18000", "premium"), billing.skus);
        // No unpaid purchase changes the count: the first-run 100 tokens stay.
        assertEquals(100, game.Indice);

        // The shop is reached a second way here, from the hint screen's ShopBtn.
        click(game, R.id.bonus0);
        click(game, R.id.ShopBtn);
        billing.paid = true;
        click(game, R.id.buttonj25);
        // The 1200 pack is credited and saved at once: 100 + 1200 = 1300 in the save file while
        // the game still runs.
        assertEquals(1300, saved("GameSave").getInt("Tokens"));
        click(game, R.id.plus);
        click(game, R.id.btnpreums);
        assertEquals(game.getString(R.string.stopads), toastText());
        // A paid premium purchase turns ads off in the Ads part of the save.
        assertFalse(saved("Ads").getBoolean("Pub_Active"));
        leave(controller);

        // Near the cap: the 400 pack still fits, the 1200 pack opens the cap-info screen.
        editSave("GameSave", "Tokens", 99000);
        game = startEasy().get();
        billing = new TestBilling(game, false);
        click(game, R.id.plus);
        click(game, R.id.buttonj5);
        click(game, R.id.plus);
        click(game, R.id.buttonj25);
        // From 99000 tokens the 400 pack reaches billing but the 1200 pack never does; its button
        // shows buyItemsInfos instead.
        assertEquals(Arrays.asList("jetons400"), billing.skus);
        assertTrue(shown(game, R.id.buyItemsInfos));
        back(game);
        assertFalse(shown(game, R.id.buyItemsInfos));
    }

    /**
     * Reads the five stars left to right as '*' for the gold drawable and '.' otherwise, so three
     * lit stars give "***..".
     */
    private static String stars(GamePlay game) {
        StringBuilder lit = new StringBuilder();
        for (int id : new int[] {R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4}) {
            lit.append(imageRes(game, id) == R.drawable.goldratestar ? '*' : '.');
        }
        return lit.toString();
    }

    /** Level 48 done and the rating not yet given: playing level 49 and Next open the stars. */
    private static ActivityController<GamePlay> atTheThreshold() throws Exception {
        // Clearing the apprater preferences makes the rating look not yet given.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().clear().commit();
        editSave("GameSave", "easyDone", 48);
        ActivityController<GamePlay> controller = startEasy();
        solve(controller.get());
        click(controller.get(), R.id.GetYourBonusBtn);
        click(controller.get(), R.id.lvlup);
        assertTrue(shown(controller.get(), R.id.Onestar));
        return controller;
    }

    @Test
    public void ratingFromTheWinOfferAndAtTheThreshold() throws Exception {
        ActivityController<GamePlay> controller = startEasy();
        GamePlay game = controller.get();
        solve(game);
        click(game, R.id.GetYourBonusBtn);
        // Refusing the rating offer leaves the notme view hidden.
        click(game, R.id.nothx);
        assertFalse(shown(game, R.id.notme));
        // Tokens and header are read before the rating offer so both can be shown unchanged after
        // it opens.
        int tokens = game.Indice;
        String header = text(game, R.id.btnind);
        click(game, R.id.NoteBonus);
        // The rating offer counts no level: the win left 13 done and the next level loaded.
        assertEquals(tokens, game.Indice);
        assertEquals(header, text(game, R.id.btnind));
        // Confirming with no star lit only shows the PlzRateBefore text.
        click(game, R.id.TwoStarsButton);
        assertEquals(game.getString(R.string.PlzRateBefore), text(game, R.id.infoGame));
        click(game, R.id.star2);
        assertEquals("***..", stars(game));
        click(game, R.id.TwoStarsButton);
        // Three stars then pay noteMeBonus once and show the thank_you toast, without opening the
        // nan screen.
        assertEquals(tokens + ReturnCFG.noteMeBonus, game.Indice);
        assertEquals(game.getString(R.string.thank_you), toastText());
        assertFalse(shown(game, R.id.nan));
        leave(controller);
        // After leaving, the save still counts 13 levels and holds the bonus tokens.
        assertEquals(13, saved("GameSave").getInt("easyDone"));
        assertEquals(tokens + ReturnCFG.noteMeBonus, saved("GameSave").getInt("Tokens"));

        // Level 49 done: Next closes the win screen and opens the stars screen, which Back closes.
        controller = atTheThreshold();
        game = controller.get();
        // Back on the stars screen closes it and opens neither the pause menu nor the win screen
        // again.
        back(game);
        assertFalse(shown(game, R.id.nan));
        assertFalse(shown(game, R.id.onbackbutton));
        assertFalse(shown(game, R.id.win_layout));
        leave(controller);

        // Five stars send the store intent.
        game = atTheThreshold().get();
        click(game, R.id.star4);
        assertEquals("*****", stars(game));
        click(game, R.id.TwoStarsButton);
        // Five stars start an activity whose data is the store URI for this package.
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=" + game.getPackageName(), store.getDataString());
    }
}
