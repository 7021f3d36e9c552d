package com.lanrovio.ycbtsdk.constants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the payload of a band reply into the map that callbacks receive: "code" (0 = parsed),
 * "dataType" (the reply's group and kind, e.g. 0x0200 for the device info) and "data". Numbers in
 * payloads are little-endian. Replies with no field layout of their own carry their raw payload as
 * "data".
 */
public class ProtocolParser {

    private static int uint(byte[] b, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length && offset + i < b.length; i++) {
            value |= (b[offset + i] & 0xFF) << (8 * i);
        }
        return value;
    }

    private static HashMap result(int dataType, Object data) {
        HashMap map = new HashMap();
        map.put("code", 0);
        map.put("dataType", dataType);
        map.put("data", data);
        return map;
    }

    /**
     * Collect info: serial number (1 byte), collect type (2), total length in bytes (4) and, in a
     * record list entry, the record's time in seconds since the epoch (4).
     */
    public static HashMap parseCollectInfo(byte[] b) {
        HashMap map = new HashMap();
        map.put("collectSN", uint(b, 0, 1));
        map.put("collectType", uint(b, 1, 2));
        map.put("collectTotalLen", uint(b, 3, 4));
        map.put("collectSendTime", uint(b, 7, 4));
        return map;
    }

    /**
     * A history block of the given read kind (0x05xx): the records that it holds one after the
     * other, each a map of its fields under the keys of the app's measurement models. Times are
     * seconds since the epoch; a sleep record carries no phases of its own. Bytes short of a whole
     * record are left out; other kinds carry their raw bytes.
     */
    public static HashMap parseCollectData(byte[] b, int kind) {
        String[] keys;
        int[] sizes;
        switch (kind) {
            case 2:
                keys = new String[]{"sportStartTime", "sportEndTime", "sportStep", "sportDistance", "sportCalorie"};
                sizes = new int[]{4, 4, 2, 2, 2};
                break;
            case 4:
                keys = new String[]{"startTime", "endTime", "deepSleepCount", "lightSleepCount", "deepSleepTotal", "lightSleepTotal"};
                sizes = new int[]{4, 4, 2, 2, 2, 2};
                break;
            case 6:
                keys = new String[]{"heartStartTime", "heartValue"};
                sizes = new int[]{4, 1};
                break;
            case 8:
                keys = new String[]{"bloodStartTime", "bloodSBP", "bloodDBP"};
                sizes = new int[]{4, 1, 1};
                break;
            case 9:
                keys = new String[]{"startTime", "stepValue", "heartValue", "OOValue", "SBPValue", "DBPValue",
                        "respiratoryRateValue", "hrvValue", "cvrrValue", "tempIntValue", "tempFloatValue"};
                sizes = new int[]{4, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1};
                break;
            default:
                return result(0x0500 + kind, b);
        }
        int recordLength = 0;
        for (int size : sizes) {
            recordLength += size;
        }
        ArrayList<HashMap> records = new ArrayList<>();
        for (int at = 0; at + recordLength <= b.length; at += recordLength) {
            HashMap record = new HashMap();
            for (int i = 0, offset = at; i < keys.length; offset += sizes[i++]) {
                record.put(keys[i], uint(b, offset, sizes[i]));
            }
            if (kind == 4) {
                record.put("sleepData", new ArrayList());
            }
            records.add(record);
        }
        return result(0x0500 + kind, records);
    }

    public static HashMap parseGeneralRecord1(byte[] b) {
        return result(0x0101, b);
    }

    /**
     * Device info, the reply to the handshake: device id (2 bytes), version major and minor, battery
     * state, battery percent.
     */
    public static HashMap parseRecord0(byte[] b) {
        HashMap data = new HashMap();
        data.put("deviceId", uint(b, 0, 2));
        data.put("deviceVersion", Double.parseDouble(uint(b, 2, 1) + "." + uint(b, 3, 1)));
        data.put("deviceBatteryState", uint(b, 4, 1));
        data.put("deviceBatteryValue", uint(b, 5, 1));
        return result(0x0200, data);
    }

    public static HashMap parseRecord9(byte[] b) {
        return result(0x0209, b);
    }

    public static HashMap parseRecord10(byte[] b) {
        return result(0x020A, b);
    }

    public static HashMap parseRecord11(byte[] b) {
        return result(0x020B, b);
    }

    public static HashMap parseRecord12(byte[] b) {
        return result(0x020C, b);
    }

    public static HashMap parseRecord13(byte[] b) {
        return result(0x020D, b);
    }

    public static HashMap parseRecord14(byte[] b) {
        return result(0x020E, b);
    }

    public static HashMap parseRecord15(byte[] b) {
        return result(0x020F, b);
    }

    public static HashMap parseRecord16(byte[] b) {
        return result(0x0210, b);
    }

    public static HashMap parseRecord17(byte[] b) {
        return result(0x0211, b);
    }

    public static HashMap parseRecord18(byte[] b) {
        return result(0x0212, b);
    }

    public static HashMap parseRecord19(byte[] b) {
        return result(0x0213, b);
    }

    public static HashMap parseRecord21(byte[] b) {
        return result(0x0215, b);
    }

    public static HashMap parseRecord22(byte[] b) {
        return result(0x0216, b);
    }

    public static HashMap parseRecord23(byte[] b) {
        return result(0x0217, b);
    }

    public static HashMap parseRecord24(byte[] b) {
        return result(0x0218, b);
    }

    public static HashMap parseRecord25(byte[] b) {
        return result(0x0219, b);
    }

    public static HashMap parseRecord33(byte[] b) {
        return result(0x0321, b);
    }

    /**
     * ECG and PPG electrode status, one byte each; above 0 means the measurement stopped.
     */
    public static HashMap parseEcgStatus(byte[] b) {
        HashMap map = result(0x0314, b);
        map.put("EcgStatus", uint(b, 0, 1));
        map.put("PPGStatus", uint(b, 1, 1));
        return map;
    }

    public static HashMap parseTypedData(byte[] b, int dataType) {
        return result(dataType, b);
    }

    public static HashMap parseUpgradeResult(byte[] b) {
        return result(0x7E00, uint(b, 0, 1));
    }

    public static HashMap parseHealthRecord0(byte[] b) {
        return result(0x0600, b);
    }

    public static HashMap parseHealthRecord1(byte[] b) {
        return result(0x0601, b);
    }

    public static HashMap parseHealthRecord3(byte[] b) {
        return result(0x0603, b);
    }

    public static HashMap parseHealthRecord4(byte[] b) {
        return result(0x0604, b);
    }

    public static HashMap parseHealthRecord5(byte[] b) {
        return result(0x0605, b);
    }

    public static HashMap parseScheduleItem(byte[] b) {
        return result(0x060B, b);
    }
}
