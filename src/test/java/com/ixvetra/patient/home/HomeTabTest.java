package com.ixvetra.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.adapter.ArticleActivity;
import com.ixvetra.patient.item.PhotoItem;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The Home tab of the main screen, opened from the app's start, against the articles database
 * (weeks 1 to 40) and the server stand-in, whose patient is in week 3, day 2.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private final PatientServer server = TestApp.server();
    private final String username = "home-" + System.nanoTime() + "@mail.example";
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(server.addUser(username, "secret1", "9876543210", "Amma"));
        prefs.setLoggedIn(true);
        patientOn(3, 2);
    }

    /**
     * Sets the server's patient to the week and day (from the last period date) and the app's
     * counters to the same, as a previous fetch would have.
     */
    private void patientOn(int week, int day) throws Exception {
        String lpd = LocalDate.now().minusDays(week * 7 + day).toString();
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/patient/")
                .header("Authorization", "Bearer " + prefs.getAccessToken())
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"lpd\":\"" + lpd + "\"}"))
                .build()).execute().close();
        App.getInstance().setWeekNo(week);
        App.getInstance().setDayNo(day);
    }

    private static RecyclerView currentWeek(MainActivity activity) {
        ViewPager weeks = activity.findViewById(R.id.vViewPager);
        ShowArticlesFragment page = (ShowArticlesFragment) weeks.getAdapter().instantiateItem(weeks, weeks.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.my_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void weekPagesComeFromTheArticlesDatabaseAndOpenOnTheCurrentWeek() {
        MainActivity activity = (MainActivity) Screens.launch();
        ViewPager weeks = activity.findViewById(R.id.vViewPager);

        assertEquals(40, weeks.getAdapter().getCount());
        assertEquals("40", weeks.getAdapter().getPageTitle(39));
        assertEquals(2, weeks.getCurrentItem());
        RecyclerView list = currentWeek(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Your first scan", text(list, 2, R.id.card_title));
    }

    @Test
    public void bannersAdvanceByThemselves() {
        MainActivity activity = (MainActivity) Screens.launch();
        ViewPager banners = activity.findViewById(R.id.viewPager);

        assertEquals(3, banners.getAdapter().getCount());
        Screens.waitFor(() -> banners.getCurrentItem() == 1);
    }

    @Test
    public void dailyTipAndBabyGrowthCardsLeadTheCurrentWeek() {
        MainActivity activity = (MainActivity) Screens.launch();
        RecyclerView list = currentWeek(activity);

        assertEquals("Daily Tip #16", text(list, 0, R.id.tip_number));
        assertEquals("No alcohol", text(list, 0, R.id.card_title));
        assertEquals("As big as: Lentil", text(list, 1, R.id.fruit_name));
        assertEquals("Height: 0.4 cm", text(list, 1, R.id.bg_height));
    }

    @Test
    public void firstDayShowsTheFirstTip() throws Exception {
        patientOn(1, 0);
        MainActivity activity = (MainActivity) Screens.launch();
        ViewPager weeks = activity.findViewById(R.id.vViewPager);
        assertEquals(0, weeks.getCurrentItem());

        assertEquals("Stay hydrated", text(currentWeek(activity), 0, R.id.card_title));
    }

    @Test
    public void aTappedArticleOpensTheArticleScreen() {
        MainActivity activity = (MainActivity) Screens.launch();
        currentWeek(activity).findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent intent = Screens.nextIntent();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("show_other", false));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        assertEquals("Your first scan", ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Check-ups", ((TextView) article.findViewById(R.id.toolbarTitle)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.tvDesc)).getText().toString().startsWith("Your first scan usually"));
        assertEquals(4, ((PhotoItem) intent.getParcelableExtra("article")).photoId);
    }

    @Test
    public void thePatientFetchFillsTheSessionAndTheWeek() throws Exception {
        App.getInstance().setWeekNo(1);
        MainActivity activity = (MainActivity) Screens.launch();

        Screens.waitFor(() -> "Amma".equals(prefs.getPatientName()));
        assertEquals("9876543210", prefs.getPatientMobile());
        assertEquals(username, prefs.getPatientEmail());
        assertEquals(3, App.getInstance().getWeekNo());
        assertEquals(2, App.getInstance().getDayNo());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vViewPager)).getCurrentItem());
        assertEquals("Daily Tip #16", text(currentWeek(activity), 0, R.id.tip_number));
    }

    @Test
    public void theHealthTileOpensVitals() {
        MainActivity activity = (MainActivity) Screens.launch();
        activity.findViewById(R.id.rlHealth).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("VitalsFragment", activity.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout).getClass().getSimpleName());
        assertTrue(activity.findViewById(R.id.bottom_navigation_view_linear).findViewById(R.id.bubble_vitals).isSelected());
        assertEquals("Vitals", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
