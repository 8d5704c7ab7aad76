/*
 * Finds the launcher activity through the package manager's launch intent and starts it with
 * AppTest's start helper. It then prints the screen's texts and draws the decor view into a
 * bitmap. Each shown dialog is painted on top, centered, over a darkening layer, and the bitmap is
 * saved as a PNG.
 */
package com.jx.vsgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the application, then the launcher activity) against the backend
 * stand-in, prints the texts on the screen and writes target/start.png. Not a test: it asserts
 * nothing, and the test command leaves it out (README: the start command).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + backend.url());
        // The launch intent names the activity the manifest marks as launcher, so the class is
        // loaded by name here instead of being fixed in code.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts(screen));
        // The bitmap takes the decor view's pixel size. At xhdpi the density is 2, so a window
        // filling the 360 by 720 dp screen is 720 by 1440 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + texts(window));
            // Darkens everything drawn so far with translucent black before the dialog is drawn
            // over it.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centers the dialog: a 600 pixel wide window on a 720 pixel wide screen is shifted
            // right by 60. save and restore undo the shift before the next dialog.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
