/*
 * Walks one full start from the splash through consent to the GamePlay title menu, printing the
 * views it shows and saving a picture of the window. It does not extend the shared test base, so
 * it sets up the media player shadow and advances the main looper itself, five seconds after each
 * step. Native graphics mode is set so that drawing the decor view produces real pixels for the
 * PNG.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: runs the splash as Android would, answers the consent dialog Yes, follows the started
 * GamePlay to the title menu, prints what it shows and writes target/title.png.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Each media source reports a 1000 ms length and no preparation delay, so the shadowed
        // players can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(path -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five seconds let the splash reach its consent dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("Consent dialog shown: " + (consent != null && consent.isShowing()));
        consent.findViewById(R.id.btn_eu_consent_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started: " + started.getComponent().getShortClassName());
        // GamePlay is built from the intent the splash started, so it gets what the splash put in
        // it.
        GamePlay game = Robolectric.buildActivity(GamePlay.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Title menu shows:");
        print(game.getWindow().getDecorView(), "  ");
        View root = game.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and drawing the root paints the whole
        // window into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/title.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/title.png");
    }

    /**
     * Depth-first over the tree, skipping hidden views with all their children; a TextView with
     * text prints with its text, any other non-group view prints only when it has an id, and
     * groups print nothing themselves. The indent is passed down unchanged, so the output is flat.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        // Views without an id get an empty name, since looking up the entry name of NO_ID would
        // throw.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": \"" + ((TextView) view).getText() + "\"");
        } else if (!(view instanceof ViewGroup) && !name.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
