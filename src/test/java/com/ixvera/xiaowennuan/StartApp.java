package com.ixvera.xiaowennuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvera.LancherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): the backend stand-in on 127.0.0.1, then the app from its launcher under
 * Robolectric, with the permissions granted and the privacy notice accepted as a user does, following each
 * activity it starts. It prints the screen it ends on and saves a PNG of it (-Dstart.png, default
 * target/start-screen.png). Not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + AppDriver.backend().baseUrl());
        Activity screen = AppDriver.launch(true);
        System.out.println("screen: " + screen.getClass().getName());
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            AppDriver.settle(100);
            Intent started = AppDriver.nextStarted();
            if (started != null) {
                screen = AppDriver.open(started);
                System.out.println("screen: " + screen.getClass().getName());
                quietSince = System.currentTimeMillis();
                continue;
            }
            PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
            if (popup != null && popup.isShowing() && screen instanceof LancherActivity) {
                View submit = popup.getContentView().findViewById(R.id.tv_submit);
                System.out.println("privacy notice shown; accepting it");
                submit.performClick();
                quietSince = System.currentTimeMillis();
            }
        }
        AppDriver.settle(500);
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        AppDriver.screenshot(screen, png);
        System.out.println("ended on " + screen.getClass().getName() + "; screenshot " + png.getAbsolutePath());
    }
}
