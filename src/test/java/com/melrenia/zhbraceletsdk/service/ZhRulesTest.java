package com.melrenia.zhbraceletsdk.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ixvetra.pregnomy.R;

import bracelet.app.ResourceIds;
import bracelet.app.sdk.listener.ResponseListener;
import bracelet.application.BraceletApp;
import bracelet.data.OfflineBloodPressure;
import bracelet.data.SleepDaySummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame, checksum, parser and beat-detection rules the ZH jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BraceletApp.class)
public class ZhRulesTest {
    private ZhBraceletService service;
    private final List<Object> received = new ArrayList<Object>();

    @Before
    public void setUp() {
        service = Robolectric.buildService(ZhBraceletService.class).create().get();
        service.addDataCallback(new ResponseListener() {
            @Override
            public void onOfflineBloodPressure(List<OfflineBloodPressure> records) {
                received.addAll(records);
            }

            @Override
            public void onSleepDaySummary(SleepDaySummary summary) {
                received.add(summary);
            }
        });
        PulseDetector.resetState();
        PulseDetector.locked = false;
        OfflineSession.clear();
    }

    /** A frame as the band sends it: PacketBuilder's layout in group 3. */
    private void bandSends(int key, byte... value) {
        byte[] frame = PacketBuilder.frame(key, value);
        frame[8] = 3;
        deliver(frame);
    }

    private void deliver(byte[] frame) {
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(PacketBuilder.SYS_NOTIFY_UUID, 0, 0);
        notify.setValue(frame);
        service.gattCallback.onCharacteristicChanged(null, notify);
    }

    @Test
    public void framesPassTheChecksumAndAFrameWithAWrongOneIsDropped() {
        byte[] value = {0, 1, 1, 26, 12, 14, 8, 30, 118, 76};
        bandSends(0x10, value);
        assertEquals(118, ((OfflineBloodPressure) received.get(0)).getSbp());

        byte[] frame = PacketBuilder.frame(0x10, value);
        frame[8] = 3;
        frame[VALUE_AT + 8] = 119;
        deliver(frame);
        assertEquals(1, received.size());
        assertEquals(5 + value.length, frame[3]);
    }

    private static final int VALUE_AT = PacketBuilder.VALUE_START;

    @Test
    public void aLongFrameIsJoinedFromItsNotifications() {
        byte[] value = new byte[3 + 20 * 7];
        value[2] = 20;
        for (int i = 0; i < 20; i++) {
            value[3 + 7 * i + 5] = (byte) (100 + i);
        }
        byte[] frame = PacketBuilder.frame(0x10, value);
        frame[8] = 3;
        for (int offset = 0; offset < frame.length; offset += 20) {
            deliver(java.util.Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + 20)));
        }
        assertEquals(20, received.size());
        assertEquals(119, ((OfflineBloodPressure) received.get(19)).getSbp());
    }

    @Test
    public void sleepWithAnAwakeStretchOfFiveHoursOrMoreIsDropped() {
        byte[] night = {26, 12, 14, 1, (byte) 0xC2, 0, 0x78, 1, 0x2C, 0, 0x1E, 2, 80};
        bandSends(0x03, concat(night, new byte[]{3, 23, 30, 2, 6, 0}));
        assertTrue(received.isEmpty());
        bandSends(0x03, concat(night, new byte[]{3, 23, 30, 2, 1, 0}));
        assertEquals("23:30", ((SleepDaySummary) received.get(0)).getSegments().get(0).getStartTime());
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] joined = new byte[a.length + b.length];
        System.arraycopy(a, 0, joined, 0, a.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }

    @Test
    public void encoderRules() {
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0, 1}, MessageEncoder.unpackBits((byte) 0x81));
        assertTrue(MessageEncoder.isOfflineHeader(new byte[]{0x5A, 3, '2'}));
        assertFalse(MessageEncoder.isOfflineHeader(new byte[]{0x02, 3, '2'}));
        assertEquals("Renee ??", MessageEncoder.encodeAlternate("Renée Жд"));
        assertEquals(MessageEncoder.DISPLAY_LENGTH, MessageEncoder.encodeDefault("x".repeat(50)).length());
    }

    @Test
    public void findPhoneToneKeepsItsResourceNumber() {
        assertEquals(ResourceIds.MAIN_LAYOUT, R.raw.find_phone);
    }

    @Test
    public void heartRateAveragesOnlyAfterThreeBeats() {
        for (int i = 0; i < 3; i++) {
            assertEquals(0, PulseDetector.smoothAverage(80));
        }
        assertEquals(80, PulseDetector.smoothAverage(80));
    }

    @Test
    public void beatTooSoonAfterTheLastIsRejected() {
        SampleBuffer buffer = new SampleBuffer();
        buffer.prevPeak = 0;
        buffer.lastPeak = 100;
        assertFalse(PulseDetector.handleInterval(100 + (long) (0.3 * buffer.period), buffer, null));
        assertEquals(100, buffer.lastPeak);
    }

    @Test
    public void extremaOfARangeThatWrapsKeepAbsolutePositions() {
        double[] samples = new double[100];
        samples[5] = 9;
        samples[95] = -9;
        assertArrayEquals(new long[]{105, 95}, PulseDetector.findExtrema(samples, 100, 90, 110));
    }

    @Test
    public void heartRateFallsToZeroWhenTheSignalGoesFlat() {
        SampleBuffer buffer = new SampleBuffer();
        double beat = 125 * 60.0 / 72;
        for (int n = 0; n < 125 * 25; n++) {
            double t = (n % beat) / beat * 60.0 / 72;
            double millivolts = n < 125 * 15 ? 1.1 * Math.exp(-Math.pow((t - 0.21) / 0.01, 2) / 2) : 0;
            buffer.push(PulseDetector.filterSample(PulseDetector.pushRingMedian(millivolts)));
            while (buffer.tail + buffer.step <= buffer.head - 22) {
                PulseDetector.processSample(buffer, null);
            }
            if (n == 125 * 15) {
                assertEquals(72, PulseDetector.lastAvg);
            }
        }
        assertEquals(0, PulseDetector.lastAvg);
        assertTrue(PulseDetector.locked);
    }
}
