package com.lanrovio.ycbtsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixvetra.patient.device.DeviceCommands;
import com.ixvetra.patient.measurement.DeviceInfoResponse;
import com.ixvetra.patient.session.PrefsStore;
import com.lanrovio.ycbtsdk.band.YcbtBand;
import com.lanrovio.ycbtsdk.bean.ScanDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The YCBT jobs through BleCommands, as App and the screens call it, against the band stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleCommandsTest {
    private static final String ADDRESS = "C1:02:03:04:05:06";
    private final YcbtBand band = new YcbtBand("YCBLE-E80", ADDRESS);
    private final List<Integer> states = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private final List<HashMap> maps = new ArrayList<>();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void record(int code, float value, HashMap map) {
        codes.add(code);
        maps.add(map);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        band.powerOn(app);
        BleCommands.initClient(app, true);
    }

    @After
    public void tearDown() {
        BleCommands.disconnectBle();
        idle();
    }

    private void connect() {
        BleCommands.connectBle(ADDRESS, states::add);
        idle();
    }

    @Test
    public void scanFindsBandByNamePrefixAndEndsAtTimeout() {
        List<ScanDevice> found = new ArrayList<>();
        BleCommands.startScanBle((code, device) -> {
            codes.add(code);
            found.add(device);
        }, 6);
        idle();
        assertEquals(Integer.valueOf(0), codes.get(0));
        assertEquals(ADDRESS, found.get(0).getAddress());
        assertEquals("YCBLE-E80", found.get(0).getName());

        wait(6000);
        assertEquals("the timeout ends the scan with 2", Integer.valueOf(2), codes.get(codes.size() - 1));
        assertNull(found.get(found.size() - 1));
    }

    @Test
    public void connectSyncsTimeAndHandshakeGivesBattery() {
        connect();
        assertEquals(Collections.singletonList(0), states);
        assertTrue(band.isLinked());
        assertNotNull("time synced on connect", band.time);
        assertEquals(SampleLevels.levelMid, BleCommands.getConnectionState());

        BleCommands.sendHandshake(this::record);
        idle();
        assertEquals(Integer.valueOf(0x0200), band.commands.get(1));
        DeviceInfoResponse info = new Gson().fromJson(new Gson().toJson(maps.get(0)), DeviceInfoResponse.class);
        assertEquals(Integer.valueOf(80), info.getDeviceInfo().getBatteryValue());
    }

    @Test
    public void timeSyncIsResentThenGivenUpAfterThreeRetries() {
        band.unansweredTimeSyncs = 2;
        connect();
        wait(3100);
        assertEquals(Collections.singletonList(0), states);
        assertEquals(3, Collections.frequency(band.commands, 0x0100));

        BleCommands.disconnectBle();
        idle();
        states.clear();
        band.commands.clear();
        band.unansweredTimeSyncs = 10;
        connect();
        wait(6100);
        assertEquals(4, Collections.frequency(band.commands, 0x0100));
        assertEquals("reported down, never ready", Collections.singletonList(1), states);
        assertFalse(band.isLinked());
    }

    @Test
    public void addConnectListenerReconnectsLastReadyBand() {
        connect();
        BleCommands.disconnectBle();
        idle();
        assertFalse(band.isLinked());

        List<Integer> later = new ArrayList<>();
        BleCommands.addConnectListener(later::add);
        idle();
        assertEquals(Collections.singletonList(0), later);
        assertTrue(band.isLinked());
    }

    @Test
    public void settingsAreWrittenToBandAndAnswered() {
        connect();
        BleCommands.sendByteSetting0113(2, this::record);          // blood pressure range
        BleCommands.sendByteSetting0114(3, this::record);          // brightness
        BleCommands.sendSingleByteQuery(1, this::record);          // wearing hand
        BleCommands.sendByteSetting0115(4, this::record);          // theme
        BleCommands.sendByteSetting0116(1, this::record);          // raise to wake
        BleCommands.sendModeSetting(5, this::record);              // skin colour
        BleCommands.sendThreeByteSetting(1, 140, 40, this::record); // heart-rate alarm
        BleCommands.sendTwoByteSetting(1, 10, this::record);       // heart-rate interval
        BleCommands.sendBoolByteSetting(true, 38, this::record);   // temperature alarm
        BleCommands.sendBoolSetting(true, 30, this::record);       // temperature monitor
        BleCommands.sendCompositeSetting(0, 9000, 0, 0, this::record); // step goal
        BleCommands.sendFourByteSetting(0, 1, 0, 1, this::record); // units and time format
        idle();

        assertEquals(Collections.nCopies(12, 0), codes);
        assertArrayEquals(new byte[]{2}, band.settings.get(0x0113));
        assertArrayEquals(new byte[]{5}, band.settings.get(0x0119));
        assertArrayEquals(new byte[]{1, (byte) 140, 40}, band.settings.get(0x010B));
        assertArrayEquals(new byte[]{1, 38, 0}, band.settings.get(0x011F));
        assertArrayEquals(new byte[]{0, 0x28, 0x23, 0, 0, 0, 0}, band.settings.get(0x0102));
        assertArrayEquals(new byte[]{0, 1, 0, 1}, band.settings.get(0x0104));
        assertEquals(12, band.settings.size());
    }

    @Test
    public void firstBindChainSendsStoredSettings() {
        connect();
        DeviceCommands.initDevice(new PrefsStore(RuntimeEnvironment.getApplication()));
        idle();
        assertEquals(Arrays.asList(0x0100, 0x0113, 0x0102, 0x0102, 0x010B), band.commands);
        assertArrayEquals("stored heart-rate alarm", new byte[]{1, (byte) 150, 40}, band.settings.get(0x010B));
    }

    @Test
    public void findBandAndFactoryReset() {
        connect();
        BleCommands.sendByteSetting0114(3, null);
        BleCommands.sendThreeByteCommand(1, 1, 10, this::record);
        idle();
        assertEquals(1, band.findCount);
        assertEquals(Integer.valueOf(0), codes.get(0));

        BleCommands.sendMagicHandshake(this::record);
        idle();
        assertEquals(Integer.valueOf(0), codes.get(1));
        assertTrue("reset clears the band's settings", band.settings.isEmpty());
    }

    @Test
    public void ecgRecordDownloadIsAnalysed() {
        int start = 1700000000;
        band.ecgRecords.put(start, EcgSignal.record(2500, 195, 205));
        connect();
        BleCommands.sendIntCommand(start, this::record);
        idle();

        byte[] data = (byte[]) maps.get(0).get("data");
        assertArrayEquals(band.ecgRecords.get(start), data);
        assertEquals("block acknowledged as good", 0, band.ecgAck);
        AITools ai = AITools.getInstance();
        ai.init();
        List<Integer> samples = ai.analyze(data);
        assertEquals(2500, samples.size());
        assertEquals(75, ai.getHeartRate());
        assertEquals(20, ai.getHrv());
        assertTrue(ai.getRri().contains(780) && ai.getRri().contains(820));
        assertEquals(2500, ai.getPlotPoints(samples).size());

        BleCommands.sendIntCommand(start + 1, this::record);
        idle();
        assertEquals("no such record", Integer.valueOf(1), codes.get(1));
    }

    @Test
    public void historyDeleteClearsBandHistory() {
        band.keep(0x41, 1700000000, 1700021600, 2, 3, 200, 160);
        band.keep(0x42, 1700000000, 72);
        band.keep(0x44, 1700000000, 4200, 72, 98, 120, 80, 16, 40, 0, 36, 5);
        connect();
        BleCommands.sendEmptyCommand(0x0544, this::record);
        BleCommands.sendEmptyCommand(0x0542, this::record);
        BleCommands.sendEmptyCommand(0x0541, this::record);
        idle();
        assertEquals(Collections.nCopies(3, 0), codes);
        assertTrue(band.history.isEmpty());
    }
}
