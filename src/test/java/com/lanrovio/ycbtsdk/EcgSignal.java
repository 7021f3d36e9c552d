package com.lanrovio.ycbtsdk;

/**
 * A synthetic ECG for the tests: 24-bit little-endian samples at 250 a second on a slowly wandering
 * baseline, with an R spike after each RR interval, the intervals alternating between the two given
 * sample counts.
 */
final class EcgSignal {
    static byte[] record(int samples, int rrA, int rrB) {
        byte[] bytes = new byte[samples * 3];
        int nextPeak = 100;
        boolean useA = true;
        for (int i = 0; i < samples; i++) {
            int value = 100000 + (int) (2000 * Math.sin(i / 150.0));
            int distance = Math.abs(i - nextPeak);
            if (distance < 5) {
                value += 50000 - distance * 10000;
            }
            if (i == nextPeak + 4) {
                nextPeak += useA ? rrA : rrB;
                useA = !useA;
            }
            bytes[i * 3] = (byte) value;
            bytes[i * 3 + 1] = (byte) (value >> 8);
            bytes[i * 3 + 2] = (byte) (value >> 16);
        }
        return bytes;
    }
}
