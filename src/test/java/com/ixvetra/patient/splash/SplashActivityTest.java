package com.ixvetra.patient.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.welcomescreen.WelcomeActivity;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsWelcomeAndALaterLaunchOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = Screens.launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(app.getDatabasePath("pregnomy_english.db").exists());
        assertTrue(app.getDatabasePath("vitals.db").exists());

        welcome.findViewById(R.id.btnNext).performClick();
        welcome.findViewById(R.id.btnNext).performClick();
        welcome.findViewById(R.id.btngetStarted).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        Activity later = Screens.launch();
        assertTrue("a later launch skips the pages", later.isFinishing());
        assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheDelayOpensNothingUntilTheSplashIsBack() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(WelcomeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }
}
