/*
 * Stand-in for a YCBT wristband, played behind Robolectric's Bluetooth shadows (a band can't be had
 * here). powerOn makes a scan find it and lets the phone connect to it; it then answers every command
 * frame the SDK writes ([cmd hi, cmd lo, length LE16, payload, CRC-16 LE]) with a reply frame of the
 * same layout, from the state it keeps: time, settings written, battery, stored ECG records and
 * history. Writes are acknowledged and replies notified later on the main looper, as over the air.
 * History records (sport, sleep, heart rate, blood pressure, all data) are kept in the record layout
 * that the band sends in its history blocks: the fields in order, little-endian, times in seconds
 * since the epoch.
 */
package com.lanrovio.ycbtsdk.band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrovio.ycbtsdk.gatt.GattManager;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class YcbtBand {
    public final String name;
    public final String address;
    public int deviceId = 0x0107;
    public int versionMajor = 1;
    public int versionMinor = 5;
    public int batteryState;
    public int battery = 80;
    /** Time sync frames to leave unanswered, as a band busy or out of reach would. */
    public int unansweredTimeSyncs;

    public byte[] time;
    /** Setting payloads by command (0x01xx), as last written. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** Setting commands to refuse, as a band that doesn't take the value: answered with status 1, not kept. */
    public final Set<Integer> refused = new HashSet<>();
    /** ECG records by start time (seconds since the epoch): 24-bit little-endian samples. */
    public final Map<Integer, byte[]> ecgRecords = new TreeMap<>();
    /** History reads (sport, sleep, heart rate, blood pressure, all data), in the order of their kinds 0x40-0x44. */
    private static final List<Integer> HISTORY_READS = Arrays.asList(0x0502, 0x0504, 0x0506, 0x0508, 0x0509);
    /** Byte counts of the fields of a history record of each kind 0x40-0x44. */
    private static final int[][] HISTORY_FIELDS = {{4, 4, 2, 2, 2}, {4, 4, 2, 2, 2, 2}, {4, 1}, {4, 1, 1}, {4, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1}};
    /** Stored history records by kind (0x40 sport, 0x41 sleep, 0x42 heart rate, 0x43 blood pressure, 0x44 all data). */
    public final Map<Integer, List<byte[]>> history = new HashMap<>();
    /** ECG or history blocks to send with one byte spoiled, as a noisy link would. */
    public int spoiledBlocks;
    public int findCount;
    /** Error flag of the phone's last ECG block acknowledgement (0x0720), -1 before any. */
    public int ecgAck = -1;
    /** Every command received, in order. */
    public final List<Integer> commands = new ArrayList<>();

    private final Handler air = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic notify;
    private byte[] lastRecord;

    public YcbtBand(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** Turns the phone's Bluetooth on and starts advertising this band. */
    public void powerOn(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    /**
     * Keeps a history record of the kind: sport (start, end, steps, distance, calories), sleep (start,
     * end, deep and light phase counts, deep and light minutes), heart rate (time, bpm), blood pressure
     * (time, systolic, diastolic), all data (time, steps, bpm, SpO2, systolic, diastolic, respiration,
     * HRV, CVRR, temperature whole and tenths).
     */
    public void keep(int kind, long... fields) {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        int[] sizes = HISTORY_FIELDS[kind - 0x40];
        for (int i = 0; i < sizes.length; i++) {
            for (int b = 0; b < sizes[i]; b++) {
                record.write((int) (fields[i] >> (8 * b)));
            }
        }
        history.computeIfAbsent(kind, k -> new ArrayList<>()).add(record.toByteArray());
    }

    public boolean isLinked() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(GattManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(GattManager.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(GattManager.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(GattManager.DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                air.post(() -> phone.onDescriptorWrite(g, d, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] frame = c.getValue().clone();
                air.post(() -> {
                    phone.onCharacteristicWrite(g, c, status);
                    receive(frame);
                });
            }
        });
        air.post(() -> shadow.notifyConnection(address));
    }

    /** A frame in the band's layout, the CRC over all bytes before it. */
    public static byte[] frame(int cmd, byte[] payload) {
        byte[] frame = new byte[payload.length + 6];
        frame[0] = (byte) (cmd >> 8);
        frame[1] = (byte) cmd;
        frame[2] = (byte) frame.length;
        frame[3] = (byte) (frame.length >> 8);
        System.arraycopy(payload, 0, frame, 4, payload.length);
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    /** CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF). */
    public static int crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private void reply(int cmd, byte... payload) {
        byte[] frame = frame(cmd, payload);
        air.post(() -> {
            if (gatt != null) {
                notify.setValue(frame);
                phone.onCharacteristicChanged(gatt, notify, frame);
            }
        });
    }

    private static int le(byte[] b, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value |= (b[offset + i] & 0xFF) << (8 * i);
        }
        return value;
    }

    private void receive(byte[] frame) {
        int length = le(frame, 2, 2);
        if (frame.length < 6 || length != frame.length || crc16(frame, length - 2) != le(frame, length - 2, 2)) {
            return;
        }
        int cmd = le(frame, 0, 1) << 8 | le(frame, 1, 1);
        byte[] payload = Arrays.copyOfRange(frame, 4, length - 2);
        commands.add(cmd);
        if (cmd == 0x0100) {
            if (unansweredTimeSyncs > 0) {
                unansweredTimeSyncs--;
                return;
            }
            time = payload;
            reply(cmd, (byte) 0);
        } else if (cmd == 0x010E) {
            boolean reset = "RSYS".equals(new String(payload));
            if (reset) {
                settings.clear();
                history.clear();
                ecgRecords.clear();
            }
            reply(cmd, (byte) (reset ? 0 : 1));
        } else if (cmd >> 8 == 0x01) {
            boolean taken = !refused.contains(cmd);
            if (taken) {
                settings.put(cmd, payload);
            }
            reply(cmd, (byte) (taken ? 0 : 1));
        } else if (cmd == 0x0200) {
            reply(cmd, (byte) deviceId, (byte) (deviceId >> 8), (byte) versionMajor, (byte) versionMinor,
                    (byte) batteryState, (byte) battery);
        } else if (cmd == 0x0300) {
            findCount++;
            reply(cmd, (byte) 0);
        } else if (cmd == 0x0702) {
            sendEcgRecord(ecgRecords.get(le(payload, 1, 4)));
        } else if (cmd == 0x0720) {
            ecgAck = payload[1];
            if (ecgAck != 0) {
                sendEcgBlock(lastRecord);
            }
        } else if (HISTORY_READS.contains(cmd)) {
            sendHistory(cmd, history.getOrDefault(0x40 + HISTORY_READS.indexOf(cmd), new ArrayList<>()));
        } else if (cmd == 0x0700) {
            reply(cmd, (byte) 0, (byte) ecgRecords.size(), (byte) (ecgRecords.size() >> 8));
        } else if (cmd == 0x0701) {
            // Each request names the serial of the record it asks for.
            int listed = payload[0] & 0xFF;
            int time = new ArrayList<>(ecgRecords.keySet()).get(listed);
            reply(cmd, ByteBuffer.allocate(11).order(ByteOrder.LITTLE_ENDIAN).put((byte) listed).putShort((short) 1)
                    .putInt(ecgRecords.get(time).length).putInt(time).array());
        } else if (cmd >= 0x0540 && cmd <= 0x0549) {
            history.remove(cmd & 0xFF);
            reply(cmd, (byte) 0);
        }
    }

    /**
     * A history block: its start (record count, byte count, frame count), data frames (the read's kind
     * + 0x0F) and its end (0x0580: frame count, byte count, CRC); an empty history is an empty start.
     */
    private void sendHistory(int cmd, List<byte[]> records) {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        for (byte[] record : records) {
            block.write(record, 0, record.length);
        }
        byte[] bytes = block.toByteArray();
        if (bytes.length == 0) {
            reply(cmd);
            return;
        }
        int frames = (bytes.length + 239) / 240;
        reply(cmd, ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putShort((short) records.size())
                .putInt(bytes.length).putInt(frames).array());
        int crc = crc16(bytes, bytes.length);
        if (spoiledBlocks > 0) {
            spoiledBlocks--;
            bytes[0] ^= 0x55;
        }
        for (int offset = 0; offset < bytes.length; offset += 240) {
            reply(cmd + 0x0F, Arrays.copyOfRange(bytes, offset, Math.min(bytes.length, offset + 240)));
        }
        reply(0x0580, ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putShort((short) frames)
                .putShort((short) bytes.length).putShort((short) crc).array());
    }

    /**
     * Info (0x0702: serial, type, length), data frames (0x0710) and the block end (0x0720 with CRC);
     * the block is sent again when the phone acknowledges it with an error.
     */
    private void sendEcgRecord(byte[] record) {
        int length = record == null ? 0 : record.length;
        reply(0x0702, (byte) 0, (byte) 1, (byte) 0, (byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24));
        if (record != null) {
            sendEcgBlock(record);
        }
    }

    private void sendEcgBlock(byte[] record) {
        lastRecord = record;
        int length = record.length;
        int index = 0;
        for (int offset = 0; offset < length; offset += 240, index++) {
            byte[] chunk = new byte[2 + Math.min(240, length - offset)];
            chunk[1] = (byte) index;
            System.arraycopy(record, offset, chunk, 2, chunk.length - 2);
            if (spoiledBlocks > 0 && offset == 0) {
                spoiledBlocks--;
                chunk[2] ^= 0x55;
            }
            reply(0x0710, chunk);
        }
        int crc = crc16(record, length);
        reply(0x0720, (byte) 0, (byte) 0, (byte) 0, (byte) length, (byte) (length >> 8), (byte) (length >> 16),
                (byte) (length >> 24), (byte) crc, (byte) (crc >> 8));
    }
}
