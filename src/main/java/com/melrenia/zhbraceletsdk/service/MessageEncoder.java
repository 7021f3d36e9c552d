package com.melrenia.zhbraceletsdk.service;

import java.text.Normalizer;

/**
 * Bit and text helpers for the band: flag bytes, the offline ECG header and the text the band shows.
 * An offline header on the ECG characteristic is 0x5A, the packet count, then the record's name.
 */
class MessageEncoder {
    static final int OFFLINE_HEADER = 0x5A;
    /** The band's display holds this many characters. */
    static final int DISPLAY_LENGTH = 32;

    /** Bit i of the byte in entry i. */
    static int[] unpackBits(byte value) {
        int[] bits = new int[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (value >> i) & 1;
        }
        return bits;
    }

    static boolean isOfflineHeader(byte[] bytes) {
        return bytes.length >= 2 && (bytes[0] & 0xFF) == OFFLINE_HEADER;
    }

    static String parseOfflineName(byte[] bytes) {
        return new String(bytes, 2, bytes.length - 2).trim();
    }

    static int parseOfflineCount(byte[] bytes) {
        return bytes[1] & 0xFF;
    }

    static String encodeDefault(String text) {
        return text.length() > DISPLAY_LENGTH ? text.substring(0, DISPLAY_LENGTH) : text;
    }

    /** For bands that show ASCII only: accents dropped, other characters as '?'. */
    static String encodeAlternate(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return encodeDefault(plain.replaceAll("[^\\x20-\\x7E]", "?"));
    }
}
