/*
 * Stand-in for the ZH wristband (host side, tests only). It plays the band behind Robolectric's
 * Bluetooth shadows: it advertises to LE scans, takes the GATT connection the service opens, offers the
 * SYS, ECG and PPG services, reads the SYS frames the service writes and answers them, sends its day's
 * records after the handshake, and while a measurement runs streams ECG and PPG packets made from a
 * heartbeat waveform it computes (125 samples a second).
 */
package com.ixvetra.stubs.zhband;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ZhBand implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    public static final String ADDRESS = "C4:7C:8D:6A:11:20";
    public static final String NAME = "ZH-B7";

    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID SYS_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID SYS_WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID SYS_NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID ECG_SERVICE = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    static final UUID ECG_CHAR = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    static final UUID PPG_SERVICE = UUID.fromString("0000fef0-0000-1000-8000-00805f9b34fb");
    static final UUID PPG_CHAR = UUID.fromString("0000fef1-0000-1000-8000-00805f9b34fb");

    static final int RATE = 125;
    static final int PACKET_SAMPLES = 25;

    public final BluetoothDevice device;
    /** Every frame the phone wrote to SYS, whole. */
    public final List<byte[]> frames = new ArrayList<byte[]>();
    /** Beats a minute of the computed heartbeat. */
    public int heartRate = 72;
    public int battery = 85;
    public boolean measuring = false;
    public int connections = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattService sys = service(SYS_SERVICE);
    private final BluetoothGattCharacteristic sysWrite = new BluetoothGattCharacteristic(SYS_WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic sysNotify = notifying(sys, SYS_NOTIFY);
    private final BluetoothGattService ecg = service(ECG_SERVICE);
    private final BluetoothGattCharacteristic ecgChar = notifying(ecg, ECG_CHAR);
    private final BluetoothGattService ppg = service(PPG_SERVICE);
    private final BluetoothGattCharacteristic ppgChar = notifying(ppg, PPG_CHAR);

    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private byte[] incoming;
    private int incomingLength;
    private long sampleIndex = 0;

    private final Runnable stream = new Runnable() {
        @Override
        public void run() {
            if (!measuring || gatt == null) {
                return;
            }
            push(ecgChar, ecgPacket(0, PACKET_SAMPLES));
            byte[] ppgPacket = new byte[1 + PACKET_SAMPLES * 2];
            for (int i = 0; i < PACKET_SAMPLES; i++) {
                int value = (int) (32768 + 20000 * Math.sin(2 * Math.PI * phase(sampleIndex - PACKET_SAMPLES + i)));
                ppgPacket[1 + 2 * i] = (byte) (value >> 8);
                ppgPacket[2 + 2 * i] = (byte) value;
            }
            push(ppgChar, ppgPacket);
            handler.postDelayed(this, 1000L * PACKET_SAMPLES / RATE);
        }
    };

    private ZhBand() {
        sys.addCharacteristic(sysWrite);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this);
    }

    /** Puts a band in range of the phone's adapter. */
    public static ZhBand install() {
        return new ZhBand();
    }

    private static BluetoothGattService service(UUID uuid) {
        return new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    private static BluetoothGattCharacteristic notifying(BluetoothGattService service, UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** Answers every running LE scan once. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback
                : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -58, new byte[0]);
        }
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        final ShadowBluetoothGatt shadow = shadowOf(newGatt);
        gatt = newGatt;
        phone = shadow.getGattCallback();
        connections++;
        shadow.addDiscoverableService(sys);
        shadow.addDiscoverableService(ecg);
        shadow.addDiscoverableService(ppg);
        shadow.setGattCallback(new Relay());
        handler.post(new Runnable() {
            @Override
            public void run() {
                shadow.notifyConnection(ADDRESS);
            }
        });
    }

    /** The link drops, as when the band goes out of range. */
    public void drop() {
        measuring = false;
        BluetoothGatt old = gatt;
        gatt = null;
        shadowOf(old).notifyDisconnection(ADDRESS);
    }

    public boolean isLinked() {
        return gatt != null;
    }

    /** Passes the link's events to the service, and reads what it writes to SYS. */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                measuring = false;
                if (g == gatt) {
                    gatt = null;
                }
            }
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(SYS_WRITE)) {
                receive(characteristic.getValue().clone());
            }
            phone.onCharacteristicWrite(g, characteristic, status);
        }
    }

    private void receive(byte[] chunk) {
        if (incoming == null) {
            if ((chunk[0] & 0xFF) != 0xAB || chunk.length < 4) {
                return;
            }
            incoming = new byte[0];
            incomingLength = 8 + ((chunk[2] & 0xFF) << 8 | (chunk[3] & 0xFF));
        }
        byte[] joined = Arrays.copyOf(incoming, incoming.length + chunk.length);
        System.arraycopy(chunk, 0, joined, incoming.length, chunk.length);
        incoming = joined;
        if (incoming.length >= incomingLength) {
            final byte[] frame = incoming;
            incoming = null;
            frames.add(frame);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    answer(frame);
                }
            });
        }
    }

    /** The frames the phone wrote with this key. */
    public List<byte[]> framesWithKey(int key) {
        List<byte[]> found = new ArrayList<byte[]>();
        for (byte[] frame : frames) {
            if (frame[10] == key) {
                found.add(frame);
            }
        }
        return found;
    }

    private void answer(byte[] frame) {
        if (frame[8] != 1) {
            return;
        }
        switch (frame[10]) {
            case 0x05: // init request: the band asks for the handshake
                send(0x04);
                break;
            case 0x06: // handshake: device info, then the day's records
                sendDeviceInfo();
                sendDayRecords();
                break;
            case 0x09: // status request
                sendDeviceInfo();
                break;
            case 0x07: // start measure
                measuring = true;
                handler.removeCallbacks(stream);
                handler.post(stream);
                break;
            case 0x08: // stop measure
                measuring = false;
                break;
            case 0x0F: // profile request: the band's last heart rate
                send(0x0B, heartRate);
                break;
            default:
                break;
        }
    }

    private void sendDeviceInfo() {
        send(0x08, battery, 2, 31, 0x06, 0, 1);
    }

    /** What a band has collected over a day, sent after the handshake. */
    public void sendDayRecords() {
        send(0x02, 0x0F, 0xA0, 52, 96, 26, 12, 14, 90, 96, 101);
        send(0x03, 26, 12, 13, 1, 0xC2, 0, 0x78, 1, 0x2C, 0, 0x1E, 2, 80, 1, 23, 30, 2, 1, 10, 3, 6, 40);
        send(0x05, 26, 12, 14, 0, 30, 0x0B, 0xB8, 0, 0xB4, 104, 131, 88, 0x0F, 0xA0, 100, 120, 110);
        send(0x0D, 0, 7, 0x01, 0xE0, 0x02, 0x1C, 1, 0x0F, 0xA0, 0, 0xB4, 131, 88, 100, 120);
        send(0x10, 0, 1, 2, 26, 12, 14, 8, 30, 118, 76, 26, 12, 14, 12, 0, 112, 72);
        send(0x18, 1, 26, 12, 14, 1, 2, 0x07, 0xD0, 0x05, 0xDC, 0, 0x78, 20, 98);
        send(0x09, 68);
    }

    /** The wearer presses "find phone" on the band. */
    public void findPhone() {
        send(0x07);
    }

    /** Uploads a recorded ECG, made of whole packets, as the band does when not measuring. */
    public void uploadOfflineRecord(String name, int packets) {
        byte[] header = new byte[2 + name.length()];
        header[0] = 0x5A;
        header[1] = (byte) packets;
        System.arraycopy(name.getBytes(), 0, header, 2, name.length());
        push(ecgChar, header);
        sendEcgPackets(packets);
    }

    /** ECG packets without a header, as a phone that links in the middle of an upload gets them. */
    public void sendEcgPackets(int packets) {
        for (int i = 0; i < packets; i++) {
            push(ecgChar, ecgPacket(0, PACKET_SAMPLES));
        }
    }

    /** Sends a SYS frame from the band (group 3) in 20-byte notifications. */
    public void send(int key, int... value) {
        byte[] frame = new byte[13 + value.length];
        frame[0] = (byte) 0xAB;
        frame[2] = (byte) ((5 + value.length) >> 8);
        frame[3] = (byte) (5 + value.length);
        frame[8] = 3;
        frame[10] = (byte) key;
        frame[11] = (byte) (value.length >> 8);
        frame[12] = (byte) value.length;
        for (int i = 0; i < value.length; i++) {
            frame[13 + i] = (byte) value[i];
        }
        frame[4] = crc(frame, key == 0x09 ? 0x88 : 0x97);
        for (int offset = 0; offset < frame.length; offset += 20) {
            push(sysNotify, Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + 20)));
        }
    }

    static byte crc(byte[] frame, int poly) {
        int crc = 0;
        for (int i = 13; i < frame.length; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = ((crc & 0x80) != 0 ? (crc << 1) ^ poly : crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }

    private void push(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGattDescriptor ccc = characteristic.getDescriptor(CCC);
        if (gatt == null || !Arrays.equals(ccc.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        characteristic.setValue(value);
        phone.onCharacteristicChanged(gatt, characteristic);
    }

    /** Where sample n falls in its beat, 0..1. */
    private double phase(long n) {
        double beat = RATE * 60.0 / heartRate;
        return (n % beat) / beat;
    }

    /** A status byte, then samples in microvolts: P wave, QRS complex and T wave of each beat. */
    private byte[] ecgPacket(int status, int samples) {
        byte[] packet = new byte[1 + samples * 2];
        packet[0] = (byte) status;
        double beatSeconds = 60.0 / heartRate;
        for (int i = 0; i < samples; i++, sampleIndex++) {
            double t = phase(sampleIndex) * beatSeconds;
            double microvolts = 150 * wave(t, 0.10, 0.025) - 120 * wave(t, 0.19, 0.008)
                    + 1100 * wave(t, 0.21, 0.010) - 250 * wave(t, 0.23, 0.008) + 300 * wave(t, 0.45, 0.040);
            int value = (int) Math.round(microvolts);
            packet[1 + 2 * i] = (byte) (value >> 8);
            packet[2 + 2 * i] = (byte) value;
        }
        return packet;
    }

    private static double wave(double t, double centre, double width) {
        return Math.exp(-Math.pow((t - centre) / width, 2) / 2);
    }
}
