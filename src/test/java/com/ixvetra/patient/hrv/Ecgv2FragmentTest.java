package com.ixvetra.patient.hrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.ble.ScanDeviceActivityTest;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.patient.vitals.VitalsHubTest;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.band.YcbtBand;

import java.time.Duration;
import java.util.Date;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The ECG list in the main screen: a record that the YCBT band still holds is downloaded, analysed, stored and drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class Ecgv2FragmentTest {
    private static final String ADDRESS = "C1:02:03:04:05:07";
    private static final int START = 1700000000;
    private final Application app = RuntimeEnvironment.getApplication();
    private final YcbtBand band = new YcbtBand("YCBLE-E81", ADDRESS);
    private final VitalsDatabaseHelper db = new VitalsDatabaseHelper(app);
    private final String today = DateUtils.formatDate(new Date());
    private final PrefsStore prefs = new PrefsStore(app);
    private String token;
    private MainActivity main;
    private RecyclerView list;

    /** A record as the band keeps it: 24-bit little-endian samples with a beat every 200. */
    private static byte[] ecgRecord(int samples) {
        byte[] bytes = new byte[samples * 3];
        for (int i = 0; i < samples; i++) {
            int value = 100000 + (i % 200 < 4 ? 40000 : 0);
            bytes[i * 3] = (byte) value;
            bytes[i * 3 + 1] = (byte) (value >> 8);
            bytes[i * 3 + 2] = (byte) (value >> 16);
        }
        return bytes;
    }

    /** The linked band, today's record of it already sent without a plot, and the ECG list opened from the Vitals tab. */
    @Before
    public void openList() {
        token = TestApp.server().addUser("band-ecg-" + System.nanoTime() + "@mail.example", "secret1", "9876543210", "Asha");
        prefs.setAccessToken(token);
        band.powerOn(app);
        BleCommands.connectBle(ADDRESS, state -> { });
        shadowOf(Looper.getMainLooper()).idle();
        db.insertEcg("1", prefs.getDeviceName() + "_" + START, today, "08:00:00", "0", "1", "7500",
                String.valueOf(START), START + "000", "1", "[]", 1, 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onItemSelected(null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnECG).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.rvVertical);
    }

    @After
    public void unlink() {
        BleCommands.disconnectBle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapFirst() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The plot of the record's ECGv2 item on the server, whichever day START falls on here. */
    private String sentPlot() {
        JSONArray items = ScanDeviceActivityTest.get(token, "api/vital/?start_date=2023-11-14&end_date=2023-11-15&ECGv2=true").optJSONArray("ECGv2");
        return items.length() == 0 ? "[]" : items.optJSONObject(0).optJSONArray("collect_graph_plot").toString();
    }

    @Test
    public void recordWithoutPlotIsDownloadedAnalysedAndDrawn() {
        band.ecgRecords.put(START, ecgRecord(2500));
        tapFirst();
        Screens.waitFor(() -> !"[]".equals(db.getEcgByDate(today).get(0).getGraphPlot()));
        tapFirst();

        Intent graph = Screens.nextIntent();
        // a rotation recreates the screen with the same plot
        EcgGraphViewActivity shown = Robolectric.buildActivity(EcgGraphViewActivity.class, graph).setup().recreate().get();
        assertEquals(2500, shown.ecgGraph.values.size());
        assertEquals(shown.findViewById(R.id.aaaax), shown.ecgGraph.getParent());
        assertEquals((int) (2500 * app.getResources().getDisplayMetrics().density), shown.ecgGraph.getLayoutParams().width);

        // Sport's refresh sends the record again, now with its plot
        prefs.setSelectWatch("ycbtbracelet");
        VitalsHubTest.openSport(main);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(main.findViewById(R.id.swipe_home), "mListener").onRefresh();
        Screens.waitFor(() -> !"[]".equals(sentPlot()));
        assertEquals(db.getEcgByDate(today).get(0).getGraphPlot().replace(" ", ""), sentPlot());
    }

    @Test
    public void recordTheBandNoLongerHoldsKeepsNoPlot() {
        tapFirst();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[]", db.getEcgByDate(today).get(0).getGraphPlot());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
