/*
 * Robolectric tests of the MainActivity splash: the JSON save it writes on a first start and the
 * ad-consent dialog it shows before starting GamePlay. The first test checks the ids and blank
 * state of every level list, then that a second start leaves an edited save as it is. The consent
 * test walks through a back press, the privacy dialog, both answers, an early tap on the logo and
 * the skip when an answer is already stored. The stored answer lives in ConsentInformation for the
 * whole run, so the test sets it back to UNKNOWN before each case that needs the dialog and resets
 * ShadowDialog so getLatestDialog sees only the new dialog.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the splash builds the first save (J1) and asks for ad consent (J2). */
public class SplashStartTest extends GameTestBase {

    /**
     * Collects the id of each entry in the named array in order, asserting along the way that the
     * entry is blank: empty Rep and Keyboard and Done false.
     */
    private static List<Integer> ids(JSONObject save, String list) throws Exception {
        JSONArray array = save.getJSONArray(list);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            assertEquals("", entry.getString("Rep"));
            assertEquals("", entry.getString("Keyboard"));
            assertFalse(entry.getBoolean("Done"));
            ids.add(entry.getInt("id"));
        }
        return ids;
    }

    /**
     * Both ends are included: range(1, 3) gives 1, 2, 3.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> range = new ArrayList<>();
        for (int i = from; i <= to; i++) range.add(i);
        return range;
    }

    /**
     * Sorts a copy, so the list passed in, here often a subList of the ids, keeps its order.
     */
    private static List<Integer> sorted(List<Integer> list) {
        List<Integer> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void firstStartBuildsTheSaveAndASecondStartKeepsIt() throws Exception {
        assertFalse(saveFile().exists());
        splash();
        JSONObject save = readSave();
        List<Integer> easy = ids(save, "EasyLevel");
        // The first 100 easy ids are 1 to 100 in order, while ids 101 to 450 may come in any
        // order, so only their sorted values are checked; medium and hard are compared sorted and
        // special in order.
        assertEquals(range(1, 100), easy.subList(0, 100));
        assertEquals(range(101, 450), sorted(easy.subList(100, 450)));
        assertEquals(range(1, 100), sorted(ids(save, "MediumLevel")));
        assertEquals(range(1, 50), sorted(ids(save, "HardLevel")));
        assertEquals(range(1, 54), ids(save, "Special"));
        JSONObject base = save.getJSONArray("GameSave").getJSONObject(0);
        assertEquals(100, base.getInt("Tokens"));
        // The base entry starts at 100 tokens and has no Total_Level_easy key.
        assertFalse(base.has("Total_Level_easy"));
        assertTrue(save.getJSONArray("Option").getJSONObject(0).getBoolean("Music"));

        // A returning player's save stays as it is.
        base.put("Tokens", 7);
        // With 7 tokens written, a second splash that rebuilt the save would bring back 100.
        writeSave(save);
        splash();
        assertEquals(7, saved("GameSave").getInt("Tokens"));
    }

    /**
     * The consent answer ConsentInformation holds for the application.
     */
    private static ConsentStatus stored() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).getConsentStatus();
    }

    /** Presses a consent answer; the loading screen fades in, then GamePlay starts. */
    private static void answer(int button, ConsentStatus expected) {
        MainActivity splash = splash();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The answer must be stored at the click itself, before any idle time; the loading screen
        // replaces the logo at once, and GamePlay starts only after five seconds.
        consent.findViewById(button).performClick();
        assertFalse(consent.isShowing());
        assertEquals(expected, stored());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.LoadingScreen).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.logo).getVisibility());
        idle(5);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GamePlay.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentDialogStoresTheAnswerOnceAndLeadsToTheGame() {
        // Back on the splash only shows the toast.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back shows a toast with the noback image and must not finish the splash.
        splash.onBackPressed();
        ImageView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.image);
        assertEquals(R.drawable.noback, shadowOf(toast.getDrawable()).getCreatedFromResId());
        assertFalse(splash.isFinishing());
        idle(5);
        // "learn more" opens the privacy dialog with the app's policy link.
        Dialog consent = ShadowDialog.getLatestDialog();
        // Learn more opens the privacy dialog on top, with the consent dialog still showing under
        // it.
        consent.findViewById(R.id.tv_eu_learn_more).performClick();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing() && consent.isShowing());
        // The first child of the dialog's view holds the links; its first TextView is the app's
        // policy, labelled app_name and linked to URLPolicy.
        ViewGroup links = (ViewGroup) ((ViewGroup) shadowOf(privacy).getView()).getChildAt(0);
        TextView policy = (TextView) links.getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), policy.getText().toString());
        URLSpan[] spans = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals(splash.URLPolicy, spans[0].getURL());
        splash.finish();

        // No is stored as NON_PERSONALIZED.
        answer(R.id.btn_eu_consent_no, ConsentStatus.NON_PERSONALIZED);
        // No stored answer again, as on a fresh install: Yes stores PERSONALIZED.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.UNKNOWN);
        answer(R.id.btn_eu_consent_yes, ConsentStatus.PERSONALIZED);

        // A tap on the logo before its fade ends asks at once; leaving and coming back asks again.
        ShadowDialog.reset();
        // The stored answer is cleared as well, so this run asks again.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.UNKNOWN);
        ActivityController<MainActivity> tapped = Robolectric.buildActivity(MainActivity.class).setup();
        tapped.get().findViewById(R.id.logokaz).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Leaving hides the dialog; it only shows again after another five seconds.
        tapped.pause().stop().restart().start().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle(5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapped.get().finish();
        // An answer is stored so the last splash finds one.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);

        // A stored answer skips the dialog.
        ShadowDialog.reset();
        MainActivity again = splash();
        // No dialog at all, and GamePlay is started straight away.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GamePlay.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
