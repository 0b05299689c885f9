/*
 * Checks reminders, the notif job service, music and effect playback, and ads, driving GamePlay
 * under Robolectric from a save with HowTo at 1 and five easy levels done. Pausing GamePlay
 * schedules three reminder alarms and resuming clears them; fire() plays the system's part by
 * handing an alarm's saved intent to NotificationPublisher and reading the notification posted.
 * Each notification's content intent starts GamePlay again with its reward. Music is read from the
 * shadows of game.backgroundmusic and game.player, and ads from the banner views and
 * interstitialnumber, with TestBilling answering the premium purchase as paid.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Issue 10: reminders (J16), the notif job (J17), music and sound (J18), ads (J19). */
public class RemindersMusicAdsTest extends GameTestBase {

    @Before
    public void setUp() throws Exception {
        freshSave("HowTo", 1, "easyDone", 5);
    }

    /** Fires the alarm as the system would; returns the notification posted. */
    private static Notification fire(Context context, ScheduledAlarm alarm) {
        // The saved intent of the alarm's PendingIntent goes straight to the receiver, as if the
        // alarm had gone off.
        new NotificationPublisher().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void remindersAreSetPostedOpenedAndCancelled() throws Exception {
        ActivityController<GamePlay> controller = startEasy();
        GamePlay game = controller.get();
        // Pausing is what schedules the alarms; the idle lets that work finish.
        controller.pause();
        idle(1);
        AlarmManager alarmManager = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(3, alarms.size());
        for (int n = 0; n < 3; n++) {
            // The alarms carry request codes 1, 2 and 3 in order, each exact, with a window of 0
            // ms.
            assertEquals(n + 1, shadowOf(alarms.get(n).operation).getRequestCode());
            assertEquals(0, alarms.get(n).getWindowLengthMs());
        }
        Notification one = fire(game, alarms.get(0));
        Notification tree = fire(game, alarms.get(2));
        assertEquals(game.getString(R.string.app_name), one.extras.getString(Notification.EXTRA_TITLE));
        // The text names the reminder's token reward, EasyReminder0.
        assertTrue(one.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(String.valueOf(ReturnCFG.EasyReminder0)));
        // The device language is English here: its picture, scaled down as the builder does.
        Bitmap icon = one.getLargeIcon().getBitmap();
        Bitmap english = BitmapFactory.decodeResource(game.getResources(), R.drawable.tilthen);
        assertTrue(Bitmap.createScaledBitmap(english, icon.getWidth(), icon.getHeight(), true).sameAs(icon));
        controller.resume();
        // Resuming cancels every reminder alarm.
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        leave(controller);

        // "one" gives the reminder tokens, "tree" a free hint at the level's start.
        ActivityController<GamePlay> fromOne = startGame(shadowOf(one.contentIntent).getSavedIntent());
        // The first reminder adds EasyReminder0 to the first-run 100 tokens and leaves slot 0
        // empty.
        assertEquals(100 + ReturnCFG.EasyReminder0, fromOne.get().Indice);
        assertEquals(' ', (char) fromOne.get().TabStaterep.get(0));
        leave(fromOne);
        ActivityController<GamePlay> fromTree = startGame(shadowOf(tree.contentIntent).getSavedIntent());
        assertEquals(100 + ReturnCFG.EasyReminder0, fromTree.get().Indice);
        // The third gives the same tokens and also reveals slot 0 with '$'.
        assertEquals('$', (char) fromTree.get().TabStaterep.get(0));
        leave(fromTree);

        // A new player (State 0, no mode chosen yet) gets the State 0 tokens and lands on the
        // title menu.
        assertTrue(saveFile().delete());
        firstSave();
        GamePlay newPlayer = startGame(shadowOf(one.contentIntent).getSavedIntent()).get();
        assertEquals(0, newPlayer.State);
        assertTrue(shown(newPlayer, R.id.ftitleview));
        assertEquals(newPlayer.getString(R.string.Nouveau), text(newPlayer, R.id.play));
        assertFalse(shown(newPlayer, R.id.globalscene));
        // That player gets FirstZeroReminder0 instead, on the title menu whose play button reads
        // Nouveau, with the game scene hidden.
        assertEquals(100 + ReturnCFG.FirstZeroReminder0, newPlayer.Indice);
    }

    @Test
    public void notifJobIsDeclaredAndFinishesWithoutReschedule() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest must guard the job service with the BIND_JOB_SERVICE permission.
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, context.getPackageManager()
                .getServiceInfo(new ComponentName(context, notif.class), 0).permission);
        ServiceController<notif> service = Robolectric.buildService(notif.class).create();
        // Job id 1, every other field empty or false.
        JobParameters params = new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null);
        // onStartJob returns true, so the work goes on; after an idle the job has finished and
        // asked for no reschedule.
        assertTrue(service.get().onStartJob(params));
        idle(1);
        assertTrue(shadowOf(service.get()).getIsJobFinished());
        assertFalse(shadowOf(service.get()).getIsRescheduleNeeded());
    }

    private static String track(ShadowMediaPlayer music) {
        // The track name is the last path segment of the player's source URI.
        String uri = String.valueOf(music.getSourceUri());
        return uri.substring(uri.lastIndexOf('/') + 1);
    }

    @Test
    public void musicFollowsTheScreensAndSoundOffPlaysNoEffect() throws Exception {
        ActivityController<GamePlay> controller = startGame();
        GamePlay game = controller.get();
        ShadowMediaPlayer music = shadowOf(game.backgroundmusic);
        // The title menu starts the intromenu track.
        assertEquals(R.raw.intromenu, music.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        click(game, R.id.play);
        click(game, R.id.btneasy);
        // Tracks run from nMusic upward, wrapping after 3: from 2 the order is music2, music3,
        // music0, music1, each completion moving to the next.
        for (int k = 0, n = game.nMusic; k < 4; k++, n = (n + 1) % 4) {
            assertEquals("music" + n, track(music));
            music.invokeCompletionListener();
        }
        music.setCurrentPosition(400);
        // Pausing at position 400 pauses the music; the position is set to 0 to show that resume
        // puts back the 400 saved.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());
        music.setCurrentPosition(0);
        controller.resume();
        idle(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        assertEquals(400, game.backgroundmusic.getCurrentPosition());

        solve(game);
        // The effect player is kept so a later solve can be compared with it.
        MediaPlayer effect = game.player;
        assertEquals(R.raw.ok, shadowOf(effect).getSourceResId());
        click(game, R.id.GetYourBonusBtn);
        click(game, R.id.lvlup);
        click(game, R.id.btnindlvlchoice);
        click(game, R.id.buttonoption);
        // Going back to the title menu switches to intromenu.
        assertEquals("intromenu", track(music));
        click(game, R.id.ioptions);
        click(game, R.id.tic00);
        // tic00 turns the music off, which pauses it.
        assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());
        click(game, R.id.tic10);
        click(game, R.id.optionback);
        click(game, R.id.play);
        click(game, R.id.btneasy);
        solve(game);
        // After tic10, solving a level leaves game.player the same object as before.
        assertSame(effect, game.player);
        leave(controller);
        // Music off is kept in the save: no intro on the next start.
        game = startGame().get();
        assertFalse(game.backgroundmusic.isPlaying());
    }

    /** Buys premium from the shop, the purchase answering paid. */
    private static void buyPremium(GamePlay game) {
        // Paid billing, so the premium purchase succeeds at once.
        new TestBilling(game, true);
        click(game, R.id.plus);
        click(game, R.id.btnpreums);
    }

    @Test
    public void bannersAndInterstitialWhileAdsOnNoneAfterPremium() throws Exception {
        ActivityController<GamePlay> controller = startEasy();
        GamePlay game = controller.get();
        solve(game);
        // While ads are on, a solved level shows the banner.
        assertTrue(shown(game, R.id.Adbanner));
        click(game, R.id.GetYourBonusBtn);
        click(game, R.id.lvlup);
        buyPremium(game);
        solve(game);
        assertTrue(shown(game, R.id.GetYourBonusBtn));
        // After premium the bonus button still shows but the banner does not.
        assertFalse(shown(game, R.id.Adbanner));
        leave(controller);

        // Past level 100 the win screen follows at once; the game's clock only moves as the looper
        // idles, so the time since the last interstitial is moved back instead of idled through.
        editSave("GameSave", "easyDone", 100);
        // Easy level 101 is played, and ads are turned back on after the premium purchase turned
        // them off.
        editSave("Ads", "Pub_Active", true);
        game = startEasy().get();
        solve(game);
        // Past level 100 the win screen shows its own banner.
        assertTrue(shown(game, R.id.WinAdBanner));
        game.StartTime -= 100000;
        click(game, R.id.lvlup);
        // With the clock moved back, this Next leaves interstitialnumber at 0.
        assertEquals(0, game.interstitialnumber);
        buyPremium(game);
        solve(game);
        assertTrue(shown(game, R.id.win_layout));
        assertFalse(shown(game, R.id.WinAdBanner));
        game.StartTime -= 100000;
        click(game, R.id.lvlup);
        // After premium and the same clock change, the next Next leaves interstitialnumber at 1.
        assertEquals(1, game.interstitialnumber);
    }
}
