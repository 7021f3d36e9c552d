package com.melrenia.zhbraceletsdk.service;

import android.content.Context;
import android.os.Handler;

import bracelet.data.DataList;
import bracelet.data.OfflineBloodPressure;
import bracelet.data.OfflineMotionInfo;
import bracelet.data.ReminderSettings;
import bracelet.data.SleepDaySummary;
import bracelet.data.SleepSegment;
import bracelet.data.SleepSummary;
import bracelet.data.SportDetail;
import bracelet.data.SportRecord;
import bracelet.data.SportSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The band's GATT layout, the SYS frames the service writes and the parsers for what the band sends.
 * A SYS frame is 0xAB, 0, a two-byte length of what follows byte 7, a CRC-8 (poly 0x97) of the value,
 * three zero bytes, the group (1 = command from the phone, 2 = text, 3 = from the band), 0, the key,
 * the value's two-byte length and the value from byte 13 on.
 */
class PacketBuilder {
    static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID SYS_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID SYS_WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID SYS_NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID ECG_SERVICE_UUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    static final UUID ECG_CHAR_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    static final UUID PPG_SERVICE_UUID = UUID.fromString("0000fef0-0000-1000-8000-00805f9b34fb");
    static final UUID PPG_CHAR_UUID = UUID.fromString("0000fef1-0000-1000-8000-00805f9b34fb");

    static final int VALUE_START = 13;

    // ==================== Frames the phone writes ====================

    static byte[] frame(int key, byte... value) {
        byte[] packet = new byte[VALUE_START + value.length];
        int length = 5 + value.length;
        packet[0] = (byte) 0xAB;
        packet[2] = (byte) (length >> 8);
        packet[3] = (byte) length;
        packet[8] = 1;
        packet[10] = (byte) key;
        packet[11] = (byte) (value.length >> 8);
        packet[12] = (byte) value.length;
        System.arraycopy(value, 0, packet, VALUE_START, value.length);
        packet[4] = crc8(packet, VALUE_START, value.length, 0x97);
        return packet;
    }

    static byte crc8(byte[] bytes, int start, int count, int poly) {
        int crc = 0;
        for (int i = start; i < start + count; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ poly) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    static byte[] buildTimeSettings(int weight, int height) {
        Calendar now = Calendar.getInstance();
        return frame(0x01, (byte) (now.get(Calendar.YEAR) - 2000), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND), (byte) weight, (byte) height);
    }

    static byte[] buildSettingsPacket(int sleep, int wear, int sms, int call, int sedentary, int heart) {
        return frame(0x02, (byte) sleep, (byte) wear, (byte) sms, (byte) call, (byte) sedentary, (byte) heart);
    }

    static byte[] buildGoalsPacket(int type, int calories, int sleep, int steps) {
        byte[] stepBytes = int32(steps);
        return frame(0x03, (byte) type, (byte) (calories >> 8), (byte) calories, (byte) (sleep >> 8), (byte) sleep,
                stepBytes[0], stepBytes[1], stepBytes[2], stepBytes[3]);
    }

    static byte[] buildWearPacket(int wearing) {
        return frame(0x04, (byte) wearing);
    }

    static byte[] buildInitRequest() {
        return frame(0x05);
    }

    static byte[] buildHandshake() {
        return frame(0x06);
    }

    static byte[] buildStartMeasure() {
        return frame(0x07, (byte) 1);
    }

    static byte[] buildStopMeasure() {
        return frame(0x08, (byte) 0);
    }

    static byte[] buildStatusRequest() {
        return frame(0x09);
    }

    static byte[] buildInterval(int steps) {
        return frame(0x0A, int32(steps));
    }

    static byte[] buildFlagB(int enabled) {
        return frame(0x0B, (byte) enabled);
    }

    static byte[] buildFlagC(int enabled) {
        return frame(0x0C, (byte) enabled);
    }

    static byte[] buildFlagD(int enabled) {
        return frame(0x0D, (byte) enabled);
    }

    static byte[] buildProfile(int distance, int steps) {
        byte[] d = int32(distance);
        byte[] s = int32(steps);
        return frame(0x0E, d[0], d[1], d[2], d[3], s[0], s[1], s[2], s[3]);
    }

    static byte[] buildProfileRequest() {
        return frame(0x0F);
    }

    static byte[] buildSummary(int distance, int steps, int calories) {
        byte[] d = int32(distance);
        byte[] s = int32(steps);
        byte[] c = int32(calories);
        return frame(0x10, d[0], d[1], d[2], d[3], s[0], s[1], s[2], s[3], c[0], c[1], c[2], c[3]);
    }

    // ==================== What the band sends ====================

    private static int u8(byte[] bytes, int index) {
        return bytes[index] & 0xFF;
    }

    private static int u16(byte[] bytes, int index) {
        return (bytes[index] & 0xFF) << 8 | (bytes[index + 1] & 0xFF);
    }

    private static int valueLength(byte[] bytes) {
        return u16(bytes, 11);
    }

    private static String date(byte[] bytes, int index) {
        return String.format(Locale.US, "%04d-%02d-%02d", 2000 + u8(bytes, index), u8(bytes, index + 1), u8(bytes, index + 2));
    }

    private static List<Integer> byteList(byte[] bytes, int from, int to) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = from; i < to; i++) {
            list.add(u8(bytes, i));
        }
        return list;
    }

    /** Blood pressure from the heart rate and the user's body: SBP and DBP. */
    static int[] estimatePressure(int heartRate, int height, int weight, int age) {
        double bmi = weight / Math.pow(height / 100.0, 2);
        long sbp = Math.round(100 + 0.4 * (heartRate - 60) + 0.3 * (age - 20) + 0.8 * (bmi - 21));
        long dbp = Math.round(65 + 0.25 * (heartRate - 60) + 0.15 * (age - 20) + 0.5 * (bmi - 21));
        return new int[]{(int) sbp, (int) dbp};
    }

    /** Key 0x0B: the band's heart rate, with the pressure worked out from it. */
    static SleepSummary parseSleepSummary(byte[] bytes, int height, int weight, int age) {
        int heartRate = u8(bytes, VALUE_START);
        int[] pressure = estimatePressure(heartRate, height, weight, age);
        return new SleepSummary(heartRate, pressure[0], pressure[1]);
    }

    /** Key 0x02: distance (m), speed (0.1 km/h), heart rate, date, then one heart rate per point. */
    static SportRecord parseSportRecord(byte[] bytes, Context context) {
        float distance = u16(bytes, VALUE_START) / 1000f;
        float speed = u8(bytes, VALUE_START + 2) / 10f;
        if (!new DeviceSettings(context).isMetric()) {
            distance *= 0.6214f;
            speed *= 0.6214f;
        }
        return new SportRecord(date(bytes, VALUE_START + 4), distance, speed, u8(bytes, VALUE_START + 3),
                byteList(bytes, VALUE_START + 7, VALUE_START + valueLength(bytes)));
    }

    /** Key 0x03: date, total, deep, light and awake minutes, wake count, quality, then (type, hour, minute) segments. */
    static SleepDaySummary parseSleepDay(byte[] bytes) {
        int v = VALUE_START;
        List<SleepSegment> segments = new ArrayList<SleepSegment>();
        for (int i = v + 13; i + 2 < v + valueLength(bytes); i += 3) {
            segments.add(new SleepSegment(String.valueOf(u8(bytes, i)),
                    String.format(Locale.US, "%02d:%02d", u8(bytes, i + 1), u8(bytes, i + 2))));
        }
        return new SleepDaySummary(date(bytes, v), u16(bytes, v + 3), u16(bytes, v + 5), u16(bytes, v + 7),
                u16(bytes, v + 9), u8(bytes, v + 11), segments, u8(bytes, v + 12));
    }

    /** Key 0x05: date, duration, distance, calories, average, maximum and minimum heart rate, steps, samples. */
    static SportDetail parseSportDetail(byte[] bytes) {
        int v = VALUE_START;
        return new SportDetail(date(bytes, v), u16(bytes, v + 3), u16(bytes, v + 5), u16(bytes, v + 7),
                u8(bytes, v + 9), u8(bytes, v + 10), u8(bytes, v + 11), u16(bytes, v + 12),
                byteList(bytes, v + 14, v + valueLength(bytes)));
    }

    /** Key 0x0D: id, start and end minute, mode, steps, calories, maximum and minimum heart rate, points. */
    static SportSession parseSession(byte[] bytes) {
        int v = VALUE_START;
        return new SportSession(String.valueOf(u16(bytes, v)), u16(bytes, v + 2), u16(bytes, v + 4), u8(bytes, v + 6),
                u16(bytes, v + 7), u16(bytes, v + 9), u8(bytes, v + 11), u8(bytes, v + 12),
                byteList(bytes, v + 13, v + valueLength(bytes)));
    }

    /** Key 0x18: a count, then 14-byte records: date, type, screen, steps, distance, calories, minutes, heart rate. */
    static List<OfflineMotionInfo> parseMotionList(byte[] bytes) {
        List<OfflineMotionInfo> list = new ArrayList<OfflineMotionInfo>();
        int count = u8(bytes, VALUE_START);
        for (int i = 0, p = VALUE_START + 1; i < count; i++, p += 14) {
            OfflineMotionInfo info = new OfflineMotionInfo();
            info.setDate(date(bytes, p));
            info.setType(u8(bytes, p + 3));
            info.setUiType(u8(bytes, p + 4));
            info.setStep(u16(bytes, p + 5));
            info.setDistance(u16(bytes, p + 7));
            info.setCalorie(u16(bytes, p + 9));
            info.setDuration(u8(bytes, p + 11));
            info.setHeart(u8(bytes, p + 12));
            list.add(info);
        }
        return list;
    }

    /** Key 0x10: a sequence number, a count at byte 15, then (year, month, day, hour, minute, SBP, DBP) records. */
    static List<OfflineBloodPressure> parseBloodPressureList(byte[] bytes) {
        List<OfflineBloodPressure> list = new ArrayList<OfflineBloodPressure>();
        int count = u8(bytes, 15);
        for (int i = 0, p = 16; i < count; i++, p += 7) {
            OfflineBloodPressure record = new OfflineBloodPressure();
            record.setTime(date(bytes, p) + String.format(Locale.US, " %02d:%02d", u8(bytes, p + 3), u8(bytes, p + 4)));
            record.setSbp(u8(bytes, p + 5));
            record.setDbp(u8(bytes, p + 6));
            list.add(record);
        }
        return list;
    }

    /** A PPG packet: a sequence byte, then 16-bit samples, scaled to 0..1. */
    static DataList parseDataList(byte[] bytes, boolean metric) {
        List<Double> list = new ArrayList<Double>();
        for (int i = 1; i + 1 < bytes.length; i += 2) {
            list.add(u16(bytes, i) / 65535.0);
            SpO2Probe.sampleCount++;
        }
        return new DataList(list);
    }

    /**
     * An ECG packet: a status byte (bit 0 electrode off, bit 1 guide off), then signed 16-bit samples
     * in microvolts at 125 Hz. The app gets the samples in microvolts; filtered in millivolts, they go
     * into the buffer and through the beat detector; the heart rate is the detector's running average.
     */
    static ReminderSettings parseStats(byte[] bytes, SampleBuffer buffer, Handler handler, boolean metric,
                                       int height, int weight, int age, int sleepGoal, int stepGoal, int unit) {
        List<Double> samples = new ArrayList<Double>();
        for (int i = 1; i + 1 < bytes.length; i += 2) {
            double millivolts = (short) u16(bytes, i) / 1000.0;
            double value = PulseDetector.filterSample(PulseDetector.pushRingMedian(millivolts));
            buffer.push(value);
            samples.add((double) (short) u16(bytes, i));
            PulseDetector.sampleCount++;
        }
        while (buffer.tail + buffer.step <= buffer.head - 22) {
            PulseDetector.processSample(buffer, handler);
        }

        int heartRate = PulseDetector.lastAvg;
        int[] pressure = heartRate > 0 ? estimatePressure(heartRate, height, weight, age) : new int[2];
        int hrv = PulseDetector.intervalDeviation();
        int fatigue = Math.max(0, Math.min(100, 100 - hrv));
        int load = heartRate * 100 / (220 - age);
        double bmi = weight / Math.pow(height / 100.0, 2);
        int body = (int) Math.max(0, 100 - Math.abs(bmi - 22) * 5);
        int heart = heartRate > 0 ? (body + 100 - fatigue) / 2 : 0;
        boolean electrodeOff = (bytes[0] & 1) != 0;
        boolean guideOff = (bytes[0] & 2) != 0;
        return new ReminderSettings(!electrodeOff, guideOff, samples, heartRate, pressure[0], pressure[1],
                hrv, fatigue, load, body, heart);
    }
}
