package com.ixvetra.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.pregnomy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawer entries of the rest of the app: FAQ and terms pages, the contact dialog and the
 * share-vitals screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    private static void select(MainActivity main, int itemId) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownUrl(MainActivity main) {
        WebView webView = main.findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void faqAndTermsPagesShowFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(main, R.id.nav_faq);
        assertEquals("https://docs.app.example/TnC/FAQ.html", shownUrl(main));
        select(main, R.id.nav_terms);
        assertEquals("https://docs.app.example/TnC/Tnc.html", shownUrl(main));
    }

    @Test
    public void contactDialogSendsMailAndOpensWhatsApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsStore prefs = new PrefsStore(main);
        prefs.setPatientName("Eve");
        prefs.setPatientMobile("9876543210");

        select(main, R.id.nav_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Email).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("care@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Name: Eve, Mobile Number: 9876543210"));

        select(main, R.id.nav_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.whats_App).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("smsto:+910000000000", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void shareVitalsFlowGoesFromRecipientsToDurationToTheSharedList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(main, R.id.nav_share_vitals);
        ShareVitals recipients = next(main, ShareVitals.class);
        assertEquals(6, rows(recipients));

        recipients.findViewById(R.id.vital_Share).performClick();
        ShareVitalsPage duration = next(recipients, ShareVitalsPage.class);
        assertEquals(3, ((Spinner) duration.findViewById(R.id.spinner_Duration)).getAdapter().getCount());

        duration.findViewById(R.id.btn_save).performClick();
        assertEquals(6, rows(next(duration, ShareVitalsPage1.class)));
    }
}
