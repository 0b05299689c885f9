/*
 * Plays easy levels in GamePlay under Robolectric, from a fresh first-run save set by level(done,
 * tokens, howTo), and checks what the views show through drawable names. Typing goes through
 * key(), which finds a letter's key by its place in TabStateClav and clicks the matching btnid
 * button; answer slots are the repid views. The tests cover the keyboard and slots, zoom, hint
 * cost and placement, the hint tutorial, accented letters drawn by language code, and the screens
 * for too few tokens. A hint costs 44 tokens outside the tutorial.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Issue 6: playing an easy level (J5), zoom (J6), hints (J7), special letters, too few tokens (J8). */
public class PlayLevelTest extends GameTestBase {

    private static final int[] IMG = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
    /**
     * Kept in a field so a test can pause the same activity.
     */
    private ActivityController<GamePlay> controller;

    /** The first-run save set at easy level done+1, then title menu Play and easy. */
    private GamePlay level(int done, int tokens, int howTo) throws Exception {
        freshSave("easyDone", done, "Tokens", tokens, "HowTo", howTo);
        controller = startEasy();
        // The extra idle lets the level's loading finish before the test reads the views.
        idle(5);
        return controller.get();
    }

    /** Name of the drawable an image button shows. */
    private static String image(GamePlay game, int id) {
        // Turns the resource id the image was created from into its entry name, such as
        // "lettre_e".
        return game.getResources().getResourceEntryName(imageRes(game, id));
    }

    private static int key(GamePlay game, char letter) {
        // Returns the button of the first keyboard entry holding the letter.
        return ReturnCFG.btnid[game.TabStateClav.indexOf(letter)];
    }

    private static void type(GamePlay game, String letters) {
        for (char c : letters.toCharArray()) {
            click(game, key(game, c));
        }
    }

    private static boolean showsAsset(GamePlay game, int id, String picture) throws Exception {
        Bitmap shown = ((BitmapDrawable) ((ImageView) game.findViewById(id)).getDrawable()).getBitmap();
        // Decodes the level picture from the assets and compares pixels with what the view shows.
        return shown.sameAs(BitmapFactory.decodeStream(game.getAssets().open("levels/" + picture + ".jpg")));
    }

    @Test
    public void aLevelIsPlayedFromItsKeyboard() throws Exception {
        GamePlay game = level(3, 100, 1); // easy id 4, no start hint past two levels
        assertEquals("pomme", game.CurrentWord);
        // The word's picture names come as one comma-separated string, in the order of the four
        // image buttons.
        String[] pictures = game.getString(R.string.i_pomme).split(",");
        for (int n = 0; n < 4; n++) {
            assertTrue(showsAsset(game, IMG[n], pictures[n]));
        }
        for (int n = 0; n < 10; n++) {
            // A five-letter word shows five of the ten answer slots.
            assertEquals(n < 5, shown(game, ReturnCFG.repid[n]));
        }
        List<Character> keys = new ArrayList<>();
        for (int n = 0; n < 12; n++) {
            assertEquals(n < 8, shown(game, ReturnCFG.btnid[n]));
            // Eight keys are shown, five letters plus three extra; character 7 of "lettre_x" is
            // the letter.
            if (n < 8) keys.add(image(game, ReturnCFG.btnid[n]).charAt(7)); // lettre_x
        }
        for (char c : "pomme".toCharArray()) {
            assertTrue(keys.remove((Character) c));
        }

        int e = key(game, 'e');
        click(game, e);
        // A pressed key fills the first slot with the lettreb_ image and turns itself into
        // clav_vide.
        assertEquals("lettreb_e", image(game, R.id.rep0));
        assertEquals("clav_vide", image(game, e));
        // Pressing the emptied key again places nothing in slot 1.
        click(game, e);
        assertEquals("rep_vide", image(game, R.id.rep1));
        click(game, R.id.rep0);
        // Clicking a filled slot empties it and gives the letter back to its key.
        assertEquals("rep_vide", image(game, R.id.rep0));
        assertEquals("lettre_e", image(game, e));

        type(game, "emmop"); // one good letter: the m in the middle
        assertTrue(game.findViewById(R.id.rep4).getAnimation() instanceof TranslateAnimation); // shake
        // A full wrong answer shakes the slots, vibrates for 300 ms and toasts the count of good
        // letters.
        assertEquals(300, shadowOf((Vibrator) game.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(String.format(game.getString(R.string.NumberGoodLetters), 1), toastText());
        assertFalse(shown(game, R.id.Nextbtnlayout));

        // Each slot is clicked to send its letter back to the keyboard before the word is typed
        // right.
        for (int n = 0; n < 5; n++) {
            click(game, ReturnCFG.repid[n]);
        }
        type(game, "pomme");
        // The right answer makes the slots blink and plays the ok sound; after five seconds the
        // Next button replaces the keyboard.
        assertTrue(game.findViewById(R.id.rep4).getAnimation() instanceof AlphaAnimation); // blink
        assertEquals(R.raw.ok, shadowOf(game.player).getSourceResId());
        idle(5);
        assertTrue(shown(game, R.id.Nextbtnlayout));
        assertFalse(shown(game, R.id.clav1));
    }

    @Test
    public void aPictureZoomsAndCloses() throws Exception {
        GamePlay game = level(3, 100, 1);
        String[] pictures = game.getString(R.string.i_pomme).split(",");
        click(game, R.id.img2);
        assertTrue(shown(game, R.id.zoom));
        assertTrue(showsAsset(game, R.id.zimg, pictures[1]));
        click(game, R.id.zimg);
        assertFalse(shown(game, R.id.zoom));
        click(game, R.id.img4);
        assertTrue(showsAsset(game, R.id.zimg, pictures[3]));
        // Back closes the zoom without opening the pause menu.
        game.onBackPressed();
        idle(3);
        assertFalse(shown(game, R.id.zoom));
        assertFalse(shown(game, R.id.onbackbutton));
    }

    @Test
    public void aHintCostsTokensAndTakesBackAMisplacedCopyFirst() throws Exception {
        GamePlay game = level(3, 100, 1);
        type(game, "pm"); // the m in slot 1 belongs in slot 2
        // The keyboard entry holding '1' is noted before the hint; once the hint is used it must
        // hold '$'.
        int lent = game.TabStateClav.indexOf('1');
        click(game, R.id.bonus0);
        assertTrue(shown(game, R.id.usebonus));
        assertEquals(String.format(game.getString(R.string.owntokens), "44"), text(game, R.id.oui));
        click(game, R.id.oui);
        assertFalse(shown(game, R.id.usebonus));
        // The hint clears the m from slot 1 and shows it in slot 2 with the lettrevb_ hint image.
        assertEquals("rep_vide", image(game, R.id.rep1));
        assertEquals("lettrevb_m", image(game, R.id.rep2));
        assertEquals('$', (char) game.TabStateClav.get(lent)); // the copy's key is used up
        // 100 tokens minus the 44 hint leaves a header starting with "56".
        assertTrue(text(game, R.id.btnind).startsWith("56"));
        click(game, R.id.rep2);
        // A hinted slot ignores clicks and keeps its letter.
        assertEquals("lettrevb_m", image(game, R.id.rep2));
        int o = key(game, 'o');
        type(game, "o");
        click(game, R.id.rep1);
        assertEquals("lettre_o", image(game, o));
    }

    @Test
    public void theFirstLevelsGiveAHintAndLevelOneLeadsToTheHintTutorial() throws Exception {
        // Easy level 1 with HowTo at 0 opens with the c of "chat" given for free.
        GamePlay game = level(0, 100, 0);
        assertEquals("lettrevb_c", image(game, R.id.rep0));
        assertEquals(100, game.Indice);
        type(game, "hat");
        idle(5);
        click(game, R.id.GetYourBonusBtn);
        // Next leads to level 2, "lune", with the tutorial bubble and hand shown and the keyboard
        // hidden.
        click(game, R.id.lvlup);
        assertTrue(shown(game, R.id.Infobulle));
        assertTrue(shown(game, R.id.Hand));
        assertFalse(shown(game, R.id.clav1));
        assertEquals("lune", game.CurrentWord);
        assertEquals("lettrevb_l", image(game, R.id.rep0));
        int tokens = game.Indice;

        click(game, R.id.bonus0);
        // In the tutorial the hint button reads Reveal and the Back button is hidden.
        assertEquals(game.getString(R.string.Reveal), text(game, R.id.oui));
        assertFalse(shown(game, R.id.Back));
        click(game, R.id.oui);
        assertEquals("lettrevb_u", image(game, R.id.rep1));
        // The tutorial hint reveals the u for free, then shows the keyboard again.
        assertEquals(tokens, game.Indice);
        assertFalse(shown(game, R.id.Infobulle));
        assertTrue(shown(game, R.id.clav1));
        controller.pause();
        idle(3);
        // Pausing writes the save, which now holds HowTo 1.
        assertEquals(1, saved("GameSave").getInt("HowTo"));
        click(game, R.id.bonus0);
        // Once the tutorial is over, the hint costs 44 again.
        assertEquals(String.format(game.getString(R.string.owntokens), "44"), text(game, R.id.oui));
    }

    @Test
    @Config(qualifiers = "fr")
    public void anAccentedLetterUsesItsLanguageCode() throws Exception {
        GamePlay game = level(2, 100, 1); // easy id 3, "café" in French
        assertEquals("café", game.CurrentWord);
        int e = key(game, 'é');
        // 'é' in French has code "7", so its key shows lettre_fr7.
        assertEquals("lettre_fr7", image(game, e));
        click(game, e);
        assertEquals("lettreb_fr7", image(game, R.id.rep1));
        click(game, R.id.rep1);
        assertEquals("lettre_fr7", image(game, e));
        type(game, "af");
        click(game, R.id.bonus0);
        click(game, R.id.oui);
        // The hint puts 'é' in slot 3 with the lettrevb_ prefix and the same language code.
        assertEquals("lettrevb_fr7", image(game, R.id.rep3));
    }

    @Test
    public void tooFewTokensOpenTheNanScreen() throws Exception {
        // Ten tokens cannot pay for a 44-token hint.
        GamePlay game = level(3, 10, 1);
        click(game, R.id.bonus0);
        click(game, R.id.oui);
        assertTrue(shown(game, R.id.nan));
        assertFalse(shown(game, R.id.usebonus));
        click(game, R.id.BackNan);
        assertFalse(shown(game, R.id.nan));

        click(game, R.id.bonus0);
        click(game, R.id.oui);
        // goBuytockens closes the nan screen and opens the shop.
        click(game, R.id.goBuytockens);
        assertFalse(shown(game, R.id.nan));
        assertTrue(shown(game, R.id.itemsku));
        click(game, R.id.backmag);

        click(game, R.id.bonus0);
        click(game, R.id.oui);
        assertEquals("rep_vide", image(game, R.id.rep0));
        click(game, R.id.gofreetockens);
        assertFalse(shown(game, R.id.nan));
        assertEquals("lettrevb_p", image(game, R.id.rep0));
        // gofreetockens reveals the p in slot 0 and leaves the ten tokens as they were.
        assertEquals(10, game.Indice);
    }
}
