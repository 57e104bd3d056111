/*
 * Launches the app as a user would, for a manual run. It starts the server, resolves the
 * manifest's launcher activity, then follows each started activity for at most four screens and
 * prints each screen's name. The serving-area screen needs a pick before it moves on. The last
 * screen reached is drawn and saved as a PNG under target/.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): the stand-in server up, the manifest's
 * launcher activity created, each screen it reaches reported, the last one saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestServer.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher activity found is the starting screen. The loop then follows each
        // intent that screen starts.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity screen = null;
        // Stops after four screens, or earlier when a screen starts nothing.
        for (int step = 0; step < 4 && intent != null; step++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // Fifty rounds of a 20 ms real pause plus 200 ms of looper time each, giving about 1 s
            // of real time and 10 s of app time for the server's answers.
            Screens.settle(50);
            System.out.println("Screen " + (step + 1) + ": " + type.getSimpleName());
            intent = shadowOf(screen).getNextStartedActivity();
            if (type.getSimpleName().equals("ServingAreaActivity")) {
                AppStartTest.pickServingArea((com.valnelio.pawsket.ui.view.serving_area.ServingAreaActivity) screen);
                // The intent read before the pick was started before it, so the next intent is
                // read again after the pick.
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        View decor = screen.getWindow().getDecorView();
        // The decor view's size comes from the configured qualifiers. At 360×640 dp and xhdpi this
        // is 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target", "start.png");
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
