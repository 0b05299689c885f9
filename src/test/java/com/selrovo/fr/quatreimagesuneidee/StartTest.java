/*
 * Answers Yes on the splash consent dialog, waits five seconds, starts GamePlay from the intent
 * the splash launched and checks that the title menu shows with the Nouveau string on play.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameTestBase {

    @Test
    public void splashLeadsToTheTitleMenu() {
        MainActivity splash = splash();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_eu_consent_yes).performClick();
        idle(5);
        Intent started = shadowOf(splash).getNextStartedActivity();
        GamePlay game = startGame(started).get();
        assertTrue(shown(game, R.id.ftitleview));
        assertEquals(game.getString(R.string.Nouveau), text(game, R.id.play));
    }
}
