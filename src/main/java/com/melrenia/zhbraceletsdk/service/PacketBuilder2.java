/*
 * Wraps a text message in a binary packet for the device. The text is first encoded with one of
 * two MessageEncoder schemes, chosen by the encode type stored in DeviceSettings. The encoded
 * bytes are then placed after a 14-byte header whose length fields are filled in from the encoded
 * size.
 */
package com.melrenia.zhbraceletsdk.service;

import android.content.Context;

import java.io.UnsupportedEncodingException;

class PacketBuilder2 {
    static byte[] buildPacket(String content, Context context, int type) throws UnsupportedEncodingException {
        int encodeType = new DeviceSettings(context).getEncodeType();
        byte[] encoded;
        // Encode type 1 selects encodeAlternate and any other value selects encodeDefault;
        // getBytes() uses the platform default charset.
        if (encodeType == 1) {
            encoded = MessageEncoder.encodeAlternate(content).getBytes();
        } else {
            encoded = MessageEncoder.encodeDefault(content).getBytes();
        }

        // For a 10-byte payload the packet is 24 bytes, and bytes 3, 12 and 13 hold 16, 11 and 10.
        // Header bytes that are not set stay 0. Each length field keeps only its low 8 bits.
        byte[] packet = new byte[encoded.length + 14];
        packet[0] = -85;
        packet[3] = (byte) (5 + encoded.length + 1);
        packet[8] = 2;
        packet[10] = (byte) type;
        packet[12] = (byte) (encoded.length + 1);
        packet[13] = (byte) encoded.length;

        for (int i = 0; i < encoded.length; i++) {
            packet[i + 14] = encoded[i];
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < packet.length; i++) {
            String hex = Integer.toHexString(packet[i]);
            if (hex.length() > 2) {
                hex = hex.substring(hex.length() - 2);
            } else if (hex.length() < 2) {
                hex = "0" + hex;
            }
            builder.append(hex);
        }

        return packet;
    }
}
