package com.ixvetra.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.blog.ShowBlogActivity;
import com.ixvetra.patient.blog.ShowCampaignsActivity;
import com.ixvetra.patient.home.HomeFragment;
import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;

import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;
import com.ixvetra.stubs.zhband.ZhBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen, opened from the app's start for a signed-in patient, against the server
 * stand-in: the first tab, the bottom bar and drawer, the notifications list and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final PatientServer server = TestApp.server();
    private PrefsStore prefs;

    @Before
    public void setUp() {
        prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(server.addUser("main-" + System.nanoTime() + "@mail.example", "secret1", "9876543210", "Amma"));
        prefs.setLoggedIn(true);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
    }

    /**
     * Launches the app; the splash screen opens the main screen for the signed-in patient.
     */
    static MainActivity start() {
        return (MainActivity) Screens.launch();
    }

    @Test
    public void opensOnHome() {
        MainActivity activity = start();

        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(activity.getString(R.string.main_home), activity.toolbar_title.getText().toString());
        assertTrue(activity.bubbleNavigationLinearView.getChildAt(0).isSelected());
    }

    @Test
    public void bottomBarAndDrawerShowTheirFragments() {
        MainActivity activity = start();

        activity.bubbleNavigationLinearView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VitalsFragment", shown(activity).getClass().getSimpleName());
        assertEquals(activity.getString(R.string.main_vitals), activity.toolbar_title.getText().toString());

        activity.bubbleNavigationLinearView.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OfferFragment", shown(activity).getClass().getSimpleName());

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_subscriptions, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SubscriptionFragment", shown(activity).getClass().getSimpleName());
        assertEquals(activity.getString(R.string.main_subscriptions), activity.toolbar_title.getText().toString());
        assertFalse(activity.bubbleNavigationLinearView.getChildAt(3).isSelected());
        // its list answer comes in before the screen is left
        Screens.waitFor(() -> activity.findViewById(R.id.imgNoDataHospitals).getVisibility() == View.GONE
                || activity.findViewById(R.id.rvAllHospitalList).getVisibility() == View.GONE);

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_device_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DeviceSettingFragment", shown(activity).getClass().getSimpleName());

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.bubbleNavigationLinearView.getChildAt(0).isSelected());
        assertFalse(activity.bubbleNavigationLinearView.getChildAt(1).isSelected());
    }

    @Test
    public void notificationsFromTheServerOpenTheirDetail() {
        MainActivity activity = start();
        RecyclerView list = activity.rvNotify;
        Screens.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent blog = Screens.nextIntent();
        assertEquals(ShowBlogActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("b3", blog.getStringExtra("notification_id"));
        assertEquals(2, blog.getIntExtra("COMING_FROM", 0));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent campaign = Screens.nextIntent();
        assertEquals(ShowCampaignsActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("c3", campaign.getStringExtra("notification_id"));
    }

    @Test
    public void theBandChosenOnTheScanScreenIsConnected() {
        ZhBand band = ZhBand.install();
        MainActivity activity = start();
        Screens.waitFor(() -> BraceletApp.getBleService() != null);

        // A band that was already bound comes back as an empty device, which connects nothing.
        Robolectric.buildActivity(MainActivity.class, new Intent(activity, MainActivity.class)
                .putExtra("ble_device", new ScannedDevice()).putExtra("from", "ScanActivity")).setup();
        assertFalse(band.isLinked());

        Robolectric.buildActivity(MainActivity.class, new Intent(activity, MainActivity.class)
                .putExtra("ble_device", new ScannedDevice(band.device, -58)).putExtra("from", "ScanActivity")).setup();
        Screens.waitFor(band::isLinked);
    }

    @Test
    public void logoutClearsTheSessionAndGoesToLogin() {
        prefs.setPatientName("Amma");
        MainActivity activity = start();

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = Screens.nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getAccessToken());
        assertEquals("", prefs.getPatientName());
    }

    @Test
    public void backFromASubScreenRestoresTheBarAndTitle() {
        MainActivity activity = start();
        activity.bubbleNavigationLinearView.setVisibility(View.GONE);
        activity.toolbar_title.setText("Sub-screen");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFrameLayout, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();

        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.bubbleNavigationLinearView.getVisibility());
        assertEquals(activity.getString(R.string.main_home), activity.toolbar_title.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
