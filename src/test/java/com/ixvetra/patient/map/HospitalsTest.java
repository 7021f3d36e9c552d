package com.ixvetra.patient.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.hospitalDetails.HospitalDetailsActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.subscription.SubscriptionFragment;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The Hospitals tab, hospital details and the subscriptions screen of the main screen, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalsTest {
    private static int users;
    private final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());

    /** Signs a new patient in on the given server stand-in and opens the main screen from the app's start. */
    private MainActivity signInAndStart(PatientServer server) {
        prefs.setDevBaseUrl(server.baseUrl());
        AppState.devBaseUrl = server.baseUrl();
        prefs.setAccessToken(server.addUser("hosp" + (++users) + "@example.com", "secret1", "9876543210", "Amma"));
        prefs.setLoggedIn(true);
        return (MainActivity) Screens.launch();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the loading dialog of the last server call is gone. */
    private static void waitForLoading() {
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !loading.isShowing());
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
    }

    /** Main screen with the Hospitals tab of the bottom bar chosen. */
    private static OfferFragment openHospitalsTab(MainActivity main) {
        main.findViewById(R.id.bubble_hospitals).performClick();
        return (OfferFragment) shown(main);
    }

    /** The subscriptions screen from the drawer. */
    private static SubscriptionFragment openSubscriptions(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_subscriptions, 0);
        return (SubscriptionFragment) shown(main);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void searchListsHospitalsNearestFirstAndARowTapMovesTheMap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        shadowOf(locationManager).simulateLocation(here);
        OfferFragment offer = openHospitalsTab(signInAndStart(TestApp.server()));
        RecyclerView list = list(offer, android.R.id.list);
        Screens.waitFor(() -> count(list) == 4);

        assertEquals("Lakeside Maternity", text(row(list, 1), R.id.tvTitle));
        assertEquals("0.91", text(row(list, 1), R.id.tvKm));
        assertEquals("City Women's Clinic", text(row(list, 2), R.id.tvTitle));
        assertEquals("Green Park Hospital", text(row(list, 3), R.id.tvTitle));
        assertEquals("11.84", text(row(list, 3), R.id.tvKm));
        assertEquals(View.GONE, offer.cvOffers.getVisibility());

        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) offer.getChildFragmentManager().findFragmentByTag("map")).getMapAsync(m -> map[0] = m);
        idle();
        // the map shows the user's position, and a row tap the hospital's
        assertEquals(12.9716, map[0].getCameraPosition().target.latitude, 1e-9);
        row(list, 2).performClick();
        assertEquals(13.0031, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(77.5643, map[0].getCameraPosition().target.longitude, 1e-9);
        // the header row above the hospitals takes no part
        row(list, 0).performClick();
        assertEquals(13.0031, map[0].getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void detailsSubscribeAndTheSubscriptionsAreListedAndRemoved() throws Exception {
        MainActivity main = signInAndStart(TestApp.server());
        OfferFragment offer = openHospitalsTab(main);
        RecyclerView results = list(offer, android.R.id.list);
        Screens.waitFor(() -> count(results) == 4);
        row(results, 1).performLongClick();
        HospitalDetailsActivity details = (HospitalDetailsActivity) Screens.next();
        RecyclerView doctorList = details.findViewById(R.id.rvAllHospitalDetails);

        Screens.waitFor(() -> count(doctorList) == 2);
        waitForLoading();
        assertEquals("Lakeside Maternity", text(details.getWindow().getDecorView(), R.id.tvNameHospital));
        assertEquals("Maternity and newborn care.", text(details.getWindow().getDecorView(), R.id.tvDetailsHospital));
        details.findViewById(R.id.imgUnsubscribed).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.imgSubscribed).getVisibility());
        waitForLoading();
        View doctor = row(doctorList, 0);
        assertEquals("Dr. Meera Rao", text(doctor, R.id.tvDrNameHospital));
        doctor.findViewById(R.id.imgUnsubscribed).performClick();
        waitForLoading();

        SubscriptionFragment subscriptions = openSubscriptions(main);
        RecyclerView hospitals = list(subscriptions, R.id.rvAllHospitalList);
        RecyclerView doctors = list(subscriptions, R.id.rvAllDoctorList);
        Screens.waitFor(() -> count(hospitals) == 1 && count(doctors) == 1);
        assertEquals("Lakeside Maternity", text(row(hospitals, 0), R.id.tvNameHospital));
        assertEquals("Dr. Meera Rao", text(row(doctors, 0), R.id.tvDrNameHospital));

        row(hospitals, 0).findViewById(R.id.imgSubscribed).performClick();
        waitForLoading();
        row(doctors, 0).findViewById(R.id.imgSubscribed).performClick();
        waitForLoading();
        SubscriptionFragment again = openSubscriptions(main);
        Screens.waitFor(() -> again.getView().findViewById(R.id.imgNoDataHospitals).getVisibility() == View.VISIBLE
                && again.getView().findViewById(R.id.imgNoDataDoctors).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusedDetailsAndSubscriptionEndTheirLoadingAndALateReplyIsDropped() {
        MainActivity main = signInAndStart(TestApp.server());
        RecyclerView results = list(openHospitalsTab(main), android.R.id.list);
        Screens.waitFor(() -> count(results) == 4);
        row(results, 1).performLongClick();
        Intent intent = Screens.nextIntent();

        // the server refuses both calls for a hospital it does not know
        HospitalDetailsActivity unknown = Robolectric.buildActivity(HospitalDetailsActivity.class,
                new Intent(intent).putExtra("HOSPITAL_ID", "h0")).setup().get();
        waitForLoading();
        assertEquals("something went wrong", toast());
        ShadowToast.reset();
        unknown.findViewById(R.id.imgUnsubscribed).performClick();
        waitForLoading();
        assertEquals("something went wrong", toast());

        // the details arrive after the screen is closed, as the server answers once it is free again
        synchronized (TestApp.server()) {
            Robolectric.buildActivity(HospitalDetailsActivity.class, intent).setup().pause().stop().destroy();
        }
        HospitalDetailsActivity reopened = Robolectric.buildActivity(HospitalDetailsActivity.class, intent).setup().get();
        Screens.waitFor(() -> "Lakeside Maternity".equals(text(reopened.getWindow().getDecorView(), R.id.tvNameHospital)));
    }

    @Test
    public void emptySearchShowsTheContactForm() throws Exception {
        PatientServer empty = serverWithoutHospitals().start();
        OfferFragment offer = openHospitalsTab(signInAndStart(empty));
        Screens.waitFor(() -> offer.cvOffers.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(offer, android.R.id.list).getVisibility());

        offer.btnSubmitQueryOffers.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.findViewById(R.id.btnFormSubmit).performClick();
        assertEquals("Please enter your area", toast());

        ((EditText) form.findViewById(R.id.edFormArea)).setText("Hebbal");
        ((EditText) form.findViewById(R.id.edFormCity)).setText("Bengaluru");
        ((EditText) form.findViewById(R.id.edFormComments)).setText("A maternity ward near me");
        form.findViewById(R.id.radioYes).performClick();
        form.findViewById(R.id.btnFormSubmit).performClick();
        Screens.waitFor(() -> "Your query is submitted successfully".equals(toast()));
        empty.shutdown();
    }

    @Test
    public void searchWithARejectedTokenAsksToLogInAgain() throws Exception {
        MainActivity main = signInAndStart(TestApp.server());
        prefs.setAccessToken("expired");
        openHospitalsTab(main);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin) != null);
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** The server stand-in on a copy of its data without hospitals, so that no search finds any. */
    private static PatientServer serverWithoutHospitals() throws Exception {
        String file = "stubs/host/java/com/ixvetra/stubs/server/content.json";
        String basedir = System.getProperty("basedir", ".");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(basedir, file)), StandardCharsets.UTF_8)).getAsJsonObject();
        json.add("hospitals", new JsonArray());
        Path data = Files.createTempDirectory("hospitals");
        Files.createDirectories(data.resolve(file).getParent());
        Files.write(data.resolve(file), json.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("basedir", data.toString());
        try {
            return new PatientServer();
        } finally {
            System.setProperty("basedir", basedir);
        }
    }
}
