/*
 * Runs under Robolectric with native graphics on a fixed 360 by 640 dp xhdpi screen. The test
 * finds the launcher activity through the package manager, starts it through Screens and taps
 * agree on the newest alert dialog. It then starts the activity the launcher sent next by hand and
 * checks that this is MainActivity.
 */
package com.dalladex.ningguang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalladex.ningguang.app.activity.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app as Android does: the manifest's Application, then the launcher activity found through the
 * MAIN/LAUNCHER intent, the first-use privacy dialog (agree), and the main screen. Each screen's visible texts are
 * printed and its picture saved to target/screens/NAME.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    /**
     * Runs after every test, passed or failed, so the next test starts with no open activities and
     * no open database.
     */
    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void startsThroughThePrivacyDialogToTheMainScreen() throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric builds the manifest's Application before the test, so its class shows which
        // one the manifest declares.
        assertTrue(application instanceof MyApplication);

        // getLaunchIntentForPackage returns null when no activity declares MAIN with LAUNCHER.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Activity launcher = Screens.start(activityClass(launch), launch);
        show("launcher", launcher.getWindow().getDecorView());

        // getLatestAlertDialog gives the last AlertDialog shown, so the launcher must have shown
        // it during setup.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no privacy dialog on first use", privacy);
        show("privacy_dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.first_enter_agree).performClick();
        // Idling runs the work the agree handler posted; only after that can the launcher be
        // finishing.
        Screens.idle();
        assertTrue(launcher.isFinishing());

        // Robolectric records started intents instead of launching them, so the next screen is
        // popped from the record and started by hand.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity main = Screens.start(activityClass(next), next);
        show("main", main.getWindow().getDecorView());
        assertEquals("com.dalladex.ningguang.app.activity.MainActivity", main.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Loading the class by name means the test follows whatever the launch intent names,
            // not a fixed class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the visible texts of a window and saves its picture. */
    static void show(String name, View decor) throws IOException {
        System.out.println("[" + name + "] " + String.join(" | ", Screens.texts(decor)).replace('\n', ' '));
        // The decor must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Only native graphics mode puts real pixels into the bitmap here.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run, and mkdirs creates the
        // folder on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
