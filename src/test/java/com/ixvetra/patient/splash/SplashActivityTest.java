package com.ixvetra.patient.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.welcomescreen.WelcomeActivity;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
