package com.ixvetra.patient.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashPrefsTest {

    @Test
    public void onboardingShowsOnlyOnFirstLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new SplashPrefs(app).isFirstTimeLaunch());
        new SplashPrefs(app).setFirstTimeLaunch(false);
        assertFalse("a later launch reads the stored flag", new SplashPrefs(app).isFirstTimeLaunch());
    }
}
