/*
 * Runs the app from its launcher intent through the timed splash to the main screen and saves a
 * picture of each stage. Native graphics mode makes drawing produce real pixels. writeScreen
 * forces one fixed 480 by 800 layout on the decor view before drawing, so every picture has the
 * same size.
 */
package com.obrara.mymoodsmiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obrara.smileyapplibrary.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (README): starts the LAUNCHER activity as Android would, follows it to the main
 * screen and writes a PNG of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    static File writeScreen(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view is measured and laid out here at exactly 480 by 800, since drawing alone
        // would use whatever size the last layout pass gave.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates the folder on the first run; try-with-resources closes the stream even
        // when compressing fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void launcherRunWritesAPictureOfEachScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, AppStartTest.launchIntent()).setup().get();
        // 1.5 virtual seconds catches the splash mid-animation; the next ten seconds run it to its
        // end and start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        File splashPng = writeScreen(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        File splashEndPng = writeScreen(splash, "2-splash-end");

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WhatsSmileyMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File mainPng = writeScreen(main, "3-main");

        for (File png : new File[]{splashPng, splashEndPng, mainPng}) {
            // The size check rejects any file of 1000 bytes or less, including a missing file,
            // whose length() is 0.
            assertTrue(png + " written", png.length() > 1000);
        }
    }
}
