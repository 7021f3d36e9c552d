/*
 * The start command (see README.md), host side: starts the server stand-in, points the app at it (TestApp),
 * launches SplashActivity under Robolectric as the launcher would, follows the screens the app opens
 * by itself, and prints the one that shows with its visible text. Run with -Dtest=StartApp.
 */
package com.ixvetra.stubs.host;

import android.app.Activity;

import com.ixvetra.patient.utility.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Server stand-in at " + TestApp.server().baseUrl());
        Activity screen = Screens.launch();
        ShadowLooper.idleMainLooper();
        while (screen.isFinishing()) {
            screen = Screens.next();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(Screens.visibleText(screen));
    }
}
