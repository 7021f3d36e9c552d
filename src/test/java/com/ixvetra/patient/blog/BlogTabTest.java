package com.ixvetra.patient.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.details.allBlogs.AllBlogsActivity;
import com.ixvetra.patient.details.allCampaings.AllCampaingsActivity;
import com.ixvetra.patient.details.allNews.AllNewsActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.patient.videoDetails.allVideos.AllVideosActivity;
import com.ixvetra.patient.videoDetails.showDetails.ShowVideoDetailsActivity;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.server.PatientServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * The Blog tab of the main screen against the server stand-in: the newsletter rows and videos, the
 * full paged lists, the detail screens and the video player screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogTabTest {
    private PrefsStore prefs;

    @Before
    public void setUp() {
        prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(TestApp.server().addUser("blog-" + System.nanoTime() + "@mail.example", "secret1", "9876543210", "Amma"));
        prefs.setLoggedIn(true);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Main screen with the Blog tab (third item of the bottom bar) chosen. */
    private BlogFragment openBlogTab() {
        return tapBlogTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static BlogFragment tapBlogTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (BlogFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
    }

    /** Starts the screen that the last click asked for, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void blogTabShowsTheNewsletterAndTheVideos() throws Exception {
        BlogFragment blog = openBlogTab();
        waitFor(() -> count(blog.rvHorizontal) == 3);

        assertEquals(3, count(blog.rvHorizontalCampaigns));
        assertEquals(3, count(blog.rvVertical));
        assertEquals(5, count(blog.rvHorizontalVideos));
        assertEquals(View.GONE, blog.shimmerLayout1.getVisibility());
        assertEquals(View.GONE, blog.shimmerLayout4.getVisibility());
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void viewMoreOpensTheFullListsAndScrollingLoadsTheNextPage() throws Exception {
        BlogFragment blog = openBlogTab();
        blog.tvNewsViewMore.performClick();
        assertEquals(AllNewsActivity.class.getName(), shadowOf(blog.getActivity()).getNextStartedActivity().getComponent().getClassName());
        blog.tvCampaignsViewMore.performClick();
        assertEquals(AllCampaingsActivity.class.getName(), shadowOf(blog.getActivity()).getNextStartedActivity().getComponent().getClassName());

        blog.tvBlogsViewMore.performClick();
        AllBlogsActivity blogs = follow(blog.getActivity(), AllBlogsActivity.class);
        RecyclerView list = blogs.findViewById(R.id.rvAllDetails);
        waitFor(() -> count(list) == 2);

        list.scrollBy(0, 100);
        waitFor(() -> count(list) == 3);
        list.scrollBy(0, 100);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("All data catch-up", toast.getText().toString());
        assertEquals(3, count(list));
    }

    @Test
    public void rowsOpenTheirDetailAndCampaignShowsItsWebPage() throws Exception {
        BlogFragment blog = openBlogTab();
        waitFor(() -> count(blog.rvHorizontal) == 3);

        row(blog.rvHorizontal, 0).performClick();
        ShowBlogActivity shownBlog = follow(blog.getActivity(), ShowBlogActivity.class);
        assertEquals(blog.blogList.getBlogList().get(0).getTitle(), shownBlog.title.getText().toString());

        row(blog.rvVertical, 2).performClick();
        ShowNewsActivity shownNews = follow(blog.getActivity(), ShowNewsActivity.class);
        assertEquals(blog.blogList.getNewsList().get(2).getTitle(), shownNews.title.getText().toString());

        row(blog.rvHorizontalCampaigns, 0).performClick();
        ShowCampaignsActivity campaign = follow(blog.getActivity(), ShowCampaignsActivity.class);
        BlogItem item = blog.blogList.getCampaignsList().get(0);
        assertEquals(item.getTitle(), campaign.title.getText().toString());
        assertEquals("\u20B9 " + item.getPrice(), campaign.tvPriceValue.getText().toString());
        campaign.tvUrlValue.performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        WebView web = page.findViewById(R.id.webCampaign);
        assertEquals(item.getWebUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void notificationIdLoadsTheDetailFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowNewsActivity.class)
                .putExtra("COMING_FROM", 2).putExtra("notification_id", "n3");
        ShowNewsActivity news = Robolectric.buildActivity(ShowNewsActivity.class, intent).setup().get();
        waitFor(() -> news.title.getText().length() > 0);
        assertEquals("Gestational diabetes screening guide", news.title.getText().toString());
    }

    @Test
    public void videosOpenThePlayerScreen() throws Exception {
        BlogFragment blog = openBlogTab();
        blog.tvVideosViewMore.performClick();
        AllVideosActivity videos = follow(blog.getActivity(), AllVideosActivity.class);
        RecyclerView list = videos.findViewById(R.id.rvAllVideos);
        assertEquals(6, count(list));

        row(list, 3).performClick();
        ShowVideoDetailsActivity player = follow(videos, ShowVideoDetailsActivity.class);
        assertEquals("Walking safely while pregnant", ((TextView) player.findViewById(R.id.tvTitleVideoDetails)).getText().toString());
        assertNotNull(player.findViewById(R.id.youtubeFragment));
    }

    @Test
    public void firstPageThatComesBackEmptyShowsNoData() throws Exception {
        Path dir = Files.createTempDirectory("content");
        Path file = dir.resolve("stubs/host/java/com/ixvetra/stubs/server/content.json");
        Files.createDirectories(file.getParent());
        Files.write(file, "{\"app_config\":{},\"news\":[],\"blogs\":[],\"campaigns\":[],\"notifications\":[],\"hospitals\":[]}".getBytes());
        String basedir = System.getProperty("basedir");
        System.setProperty("basedir", dir.toString());
        PatientServer empty;
        try {
            empty = new PatientServer().start();
        } finally {
            System.setProperty("basedir", basedir);
        }
        AppState.devBaseUrl = empty.baseUrl();
        prefs.setAccessToken(empty.addUser("empty@mail.example", "secret1", "9876543210", "Amma"));

        AllNewsActivity news = Robolectric.buildActivity(AllNewsActivity.class).setup().get();
        waitFor(() -> news.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(-1, count(news.findViewById(R.id.rvAllDetails)));
        empty.shutdown();
    }

    @Test
    public void expiredTokenOpensTheLoginDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs.setAccessToken("expired");
        tapBlogTab(main);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin) != null);
    }
}
