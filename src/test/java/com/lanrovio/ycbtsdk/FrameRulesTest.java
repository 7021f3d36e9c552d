package com.lanrovio.ycbtsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.lanrovio.ycbtsdk.band.YcbtBand;
import com.lanrovio.ycbtsdk.constants.ProtocolParser;
import com.lanrovio.ycbtsdk.queue.CommandQueue;
import com.lanrovio.ycbtsdk.util.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The frame layout, CRC and parser rules that the YCBT jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameRulesTest {
    private static final String ADDRESS = "C1:02:03:04:05:07";
    private final YcbtBand band = new YcbtBand("YCBLE-E81", ADDRESS);
    private final List<HashMap> maps = new ArrayList<>();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        band.powerOn(app);
        BleCommands.initClient(app, true);
        BleCommands.connectBle(ADDRESS, state -> { });
        idle();
    }

    @After
    public void tearDown() {
        BleCommands.disconnectBle();
        idle();
    }

    private BluetoothGatt gatt() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        return shadowOf(manager.getAdapter().getRemoteDevice(ADDRESS)).getBluetoothGatts().get(0);
    }

    @Test
    public void crcIsCcittFalseOverTheGivenLength() {
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0x29B1, ByteUtils.calcCrc16(check, 9));
        assertEquals(YcbtBand.crc16(check, 4), ByteUtils.calcCrc16(check, 4));
    }

    @Test
    public void framesCarryCommandLengthPayloadAndCrc() {
        BleCommands.sendIntCommand(0x01020304, null);
        assertArrayEquals(YcbtBand.frame(0x0702, new byte[]{0, 4, 3, 2, 1, 1}), shadowOf(gatt()).getLatestWrittenBytes());
        idle();

        BleCommands.sendEmptyCommand(0x0541, null);
        assertArrayEquals(new byte[]{5, 0x41, 6, 0, (byte) 0xBE, (byte) 0xB8}, shadowOf(gatt()).getLatestWrittenBytes());
        idle();
    }

    @Test
    public void timeSyncSendsLittleEndianYearAndMondayFirstWeekday() {
        Calendar now = Calendar.getInstance();
        int weekday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(now.get(Calendar.YEAR), (band.time[0] & 0xFF) | (band.time[1] & 0xFF) << 8);
        assertEquals(now.get(Calendar.MONTH) + 1, band.time[2]);
        assertEquals(weekday, band.time[7]);
    }

    @Test
    public void parsersReadLittleEndianFields() {
        Map info = ProtocolParser.parseCollectInfo(new byte[]{3, 0x02, 0x01, 0x10, 0x27, 0, 0});
        assertEquals(3, info.get("collectSN"));
        assertEquals(0x0102, info.get("collectType"));
        assertEquals(10000, info.get("collectTotalLen"));

        HashMap device = ProtocolParser.parseRecord0(new byte[]{0x07, 0x01, 2, 4, 1, 55});
        Map data = (Map) device.get("data");
        assertEquals(0, device.get("code"));
        assertEquals(0x0107, data.get("deviceId"));
        assertEquals(2.4, data.get("deviceVersion"));
        assertEquals(55, data.get("deviceBatteryValue"));
    }

    @Test
    public void shortOrTruncatedRepliesAreDropped() {
        BleCommands.sendHandshake((code, value, map) -> maps.add(map));
        CommandQueue.getInstance().onReceive(0, new byte[]{2, 0, 6, 0, 0});
        CommandQueue.getInstance().onReceive(0, new byte[]{2, 0, 12, 0, 1, 2, 3, 4, 5, 6});
        assertEquals(0, maps.size());
        idle();
        assertEquals("the band's own reply still lands", 1, maps.size());
    }

    @Test
    public void historyBlockGivesItsWholeRecordsAndARefusedOrEmptyOneNone() {
        band.keep(0x42, 1700000000, 72);
        band.keep(0x42, 1700000600, 80);
        BleCommands.sendEmptyCommand(0x0506, (code, value, map) -> maps.add(map));
        idle();
        List<Map> records = (List<Map>) maps.get(0).get("data");
        assertEquals(0x0506, maps.get(0).get("dataType"));
        assertEquals(2, records.size());
        assertEquals(1700000600, records.get(1).get("heartStartTime"));
        assertEquals(80, records.get(1).get("heartValue"));
        assertEquals("bytes short of a record", 1, ((List) ProtocolParser.parseCollectData(new byte[9], 6).get("data")).size());

        band.spoiledBlocks = 1;
        BleCommands.sendEmptyCommand(0x0506, (code, value, map) -> maps.add(map));
        idle();
        assertNull(maps.get(1));
        assertArrayEquals("refused", YcbtBand.frame(0x0580, new byte[]{4}), shadowOf(gatt()).getLatestWrittenBytes());

        BleCommands.sendEmptyCommand(0x0502, (code, value, map) -> maps.add(map));
        idle();
        assertEquals("no sport held", 3, maps.size());
        assertNull(maps.get(2));
    }

    @Test
    public void ecgBlockWithBadCrcIsRefusedAndTakenAgain() {
        band.ecgRecords.put(100, EcgSignal.record(500, 195, 205));
        band.spoiledBlocks = 1;
        BleCommands.sendIntCommand(100, (code, value, map) -> maps.add(map));
        idle();
        assertEquals(2, java.util.Collections.frequency(band.commands, 0x0720));
        assertEquals("the second copy is good", 0, band.ecgAck);
        assertEquals(1, maps.size());
        assertArrayEquals(band.ecgRecords.get(100), (byte[]) maps.get(0).get("data"));
    }
}
