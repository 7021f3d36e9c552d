/*
 * Byte helpers: a CRC-16 over a packet prefix, uppercase hex text, little-endian int packing, and
 * a null-or-empty check.
 */
package com.lanrovio.ycbtsdk.util;

public class ByteUtils {
    /**
     * Starts at 0xFFFF over the first len bytes, so len 0 returns 0xFFFF; a len above
     * packet.length throws.
     */
    public static int calcCrc16(byte[] packet, int len) {
        int i, num = 0, crc = 0xFFFF;
        for (i = 0; i < len; i++) {
            num = ((crc << 8) & 0xFF00) | ((crc >> 8) & 0x00FF);
            num = num ^ (int) (packet[i] & 0xFF);
            num = num ^ ((num & 0xFF) >> 4);
            num = num ^ (num << 8 << 4);
            crc = num ^ ((num & 0xFF) << 4 << 1);
        }
        crc &= 0xFFFF;
        return crc;
    }

    public static String toHexString(byte[] b) {
        StringBuilder builder = new StringBuilder();
        if (!isEmpty(b)) {
            for (int i = 0; i < b.length; i++) {
                // Each byte becomes two uppercase digits: {0x0A, -1} gives 0AFF; null or empty
                // input gives an empty string.
                builder.append(String.format("%02X", b[i]));
            }
        }
        return builder.toString();
    }

    public static byte[] intToBytes(int b) {
        byte[] rt = new byte[4];
        for (int i = 0; i < rt.length; i++) {
            // Example: 0x01020304 gives 04 03 02 01.
            rt[i] = (byte) (b >>> (i * 8));
        }
        return rt;
    }

    public static boolean isEmpty(byte[] b) {
        return b == null || b.length == 0;
    }
}
