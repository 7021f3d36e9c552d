/*
 * Runs a queue of commands to a band over a BLE GATT link and decodes the band's replies. Callers
 * add QueueItems through sendData or sendCommand. enqueue keeps them in a list, sendFront builds
 * the head item's frame, and writeFrame wraps it with a command word, length and CRC before
 * GattManager writes it. Replies arrive in onReceive, which picks a handler by the frame's group
 * byte; the handlers report to the head item's callback and call popQueue to remove it and start
 * the next one. Several exchanges rewrite the head item's command and send it again, keeping state
 * in frameBuffer and the item's totalLength across replies.
 */
package com.lanrovio.ycbtsdk.queue;

import android.content.Context;
import android.os.Handler;

import com.lanrovio.ycbtsdk.SampleLevels;
import com.lanrovio.ycbtsdk.callback.DataMapCallback;
import com.lanrovio.ycbtsdk.callback.HashMapCallback;
import com.lanrovio.ycbtsdk.callback.IntCallback;
import com.lanrovio.ycbtsdk.callback.ScanCallback;
import com.lanrovio.ycbtsdk.callback.SensorCallback;
import com.lanrovio.ycbtsdk.constants.ConnState;
import com.lanrovio.ycbtsdk.constants.ProtocolParser;
import com.lanrovio.ycbtsdk.gatt.GattListener;
import com.lanrovio.ycbtsdk.gatt.GattManager;
import com.lanrovio.ycbtsdk.bean.ScanDevice;
import com.lanrovio.ycbtsdk.util.AddressCache;
import com.lanrovio.ycbtsdk.util.ByteUtils;
import com.lanrovio.ycbtsdk.util.Logger;
import com.lanrovio.ycbtsdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the GattListener that init registers, so connection changes, received frames and write
 * acknowledgements all come back here; getInstance hands out one shared instance.
 */
public class CommandQueue implements GattListener {
    /**
     * Last state passed to onStateChanged, starting at SampleLevels.levelLow until the first
     * change arrives; getState returns it.
     */
    private int state = SampleLevels.levelLow;
    /**
     * Callback of the head item, copied by sendFront each time it looks at the head; the reply
     * handlers report to this field rather than to the item, so after a pop that empties the queue
     * it still points at the last item.
     */
    private SensorCallback callback;
    /**
     * False from the moment writeFrame hands a frame to GattManager until onWriteCallback reports
     * it written; while it is false, sendFront writes nothing and popQueue only marks the head
     * ready.
     */
    private boolean gattWriteDone = true;
    /**
     * True once sendFront has written the head item; set back to false by popQueue, by clearQueue
     * and by a short kind-32 reply that re-arms the item. enqueue starts a send only while it is
     * false.
     */
    private Boolean sendState;
    /**
     * Scratch list shared by the multi-reply exchanges: summary maps, data chunks, log lines and,
     * in handleCollectData, a leading Integer kind. Each exchange clears it when it starts, so the
     * contents of one exchange are lost when another one begins.
     */
    private ArrayList frameBuffer;
    /**
     * Counts the group-7 kind-16 chunks added since the last kind-2 or kind-32 reply; a failed
     * block uses it to strip its own chunks back off frameBuffer.
     */
    private int collectCount = 0;
    /**
     * Pending items, with the head at index 0 being the one in flight; popQueue and group-11
     * enqueues re-sort it, so QueueItem's ordering decides what goes next.
     */
    private ArrayList<QueueItem> queue;
    /**
     * Created in init on the calling thread's Looper; the timeout and both retry tasks are posted
     * here.
     */
    private Handler handler;
    /**
     * Scan callback given to startTimeout; it receives onConnectResult results and a 2 whenever
     * disconnect runs.
     */
    private ScanCallback listener;
    /**
     * Connection-state observers; onStateChanged passes every new state to each of them, and init
     * adds Dispatcher's instance first.
     */
    private ArrayList<IntCallback> listeners;
    /**
     * Set by connect and connectLast; it is told 0 when the link reaches STATE_READY and 1 when
     * the state is STATE_IDLE or numerically lower.
     */
    private IntCallback statusListener;
    /**
     * Receives parsed group-6 health records and the group-3 kind-20 ECG status map, together with
     * their data type numbers; each use checks it for null first.
     */
    private DataMapCallback dataListener;
    /**
     * Receives group-4 realtime maps and the kind-20 ECG status map; group-4 frames are
     * acknowledged only while it is set.
     */
    private HashMapCallback rawListener;
    /**
     * Posted by startTimeout; when it fires, the scan or connection attempt ends through
     * disconnect, which also reports 2 to the scan listener.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.logMessage("TimeOut");
            CommandQueue.this.disconnect();
        }
    };
    /**
     * Resend count for the time sync, reset to 0 when STATE_CONNECTED queues it; the task gives up
     * on its fourth firing.
     */
    private int syncRetryCount;
    // Resends the time sync; after three failed attempts the connection is closed.
    private Runnable syncRetryTask = new Runnable() {
        @Override
        public void run() {
            ++CommandQueue.this.syncRetryCount;
            Logger.logMessage("同步时间超时,重发 " + CommandQueue.this.syncRetryCount);
            // The task fires 1.5 s after each send, so a count above 3 means four windows, about 6
            // s, without an answer; the head callback then gets code 1 and the GATT is closed.
            if (CommandQueue.this.syncRetryCount > 3) {
                CommandQueue.this.handler.removeCallbacks(CommandQueue.this.syncRetryTask);
                if (CommandQueue.this.callback != null) {
                    try {
                        CommandQueue.this.callback.onSample(1, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CommandQueue.this.stopGatt();
            } else {
                // Removing before re-posting keeps at most one copy of this retry pending.
                CommandQueue.this.handler.removeCallbacks(CommandQueue.this.syncRetryTask);
                CommandQueue.this.handler.postDelayed(CommandQueue.this.syncRetryTask, 1500L);
                if (CommandQueue.this.queue.size() > 0) {
                    // Arm the unanswered time sync again, or sendFront finds it already sent
                    CommandQueue.this.queue.get(0).reset();
                }
                // sendFront still requires gattWriteDone; if the earlier write was never
                // acknowledged, nothing goes out in this round.
                CommandQueue.this.sendFront();
            }

        }
    };
    /**
     * While true, neither enqueue nor popQueue starts the next item. It is set when a group-10
     * item switches to command 777, and cleared by the end reply, by a positive kind-20 status, by
     * the ECG retry giving up, or by link loss.
     */
    private boolean ecgBusy;
    /**
     * Resends of the group-11 end command; it is reset each time such an item is enqueued.
     */
    private int ecgRetryCount = 0;
    // Resends the end-of-ECG command; after three failed attempts the item is dropped.
    private Runnable ecgRetryTask = new Runnable() {
        @Override
        public void run() {
            ++CommandQueue.this.ecgRetryCount;
            Logger.logMessage("实时ECG结束超时,重发 " + CommandQueue.this.ecgRetryCount);
            // More than three resends means four 1.5 s windows without a kind-2 answer; the hold
            // is dropped and the head is popped, which may still wait for a write acknowledgement.
            if (CommandQueue.this.ecgRetryCount > 3) {
                CommandQueue.this.ecgBusy = false;
                CommandQueue.this.handler.removeCallbacks(CommandQueue.this.ecgRetryTask);
                if (CommandQueue.this.callback != null) {
                    try {
                        CommandQueue.this.callback.onSample(1, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                CommandQueue.this.popQueue();
            } else {
                // Treats the head item as the end command to resend; command 770 goes out from
                // writeFrame as bytes 3 then 2.
                QueueItem mWillSendItem = CommandQueue.this.queue.get(0);
                mWillSendItem.setCommand(770, new byte[]{0});
                CommandQueue.this.sendFront();
                CommandQueue.this.handler.removeCallbacks(CommandQueue.this.ecgRetryTask);
                CommandQueue.this.handler.postDelayed(CommandQueue.this.ecgRetryTask, 1500L);
            }
        }
    };
    /**
     * Built across group-2 kind-20 replies: a two-byte reply resets it and stores the total, and a
     * one-byte reply delivers it with scheduleList under "data".
     */
    private HashMap scheduleInfo = new HashMap();
    /**
     * Schedule maps gathered from group-6 kind-11 frames between those two replies.
     */
    private List<HashMap> scheduleList = new ArrayList();

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile CommandQueue instance;

    /**
     * Appends with no duplicate check, so an observer added twice hears each state twice;
     * listeners exists only after init.
     */
    public void addListener(IntCallback listener) {
        this.listeners.add(listener);
    }

    /**
     * Arms timeoutTask for timeout seconds, replacing any earlier one, then starts a scan; for
     * example, timeout 10 leads to disconnect after 10000 ms unless disconnect runs first. The
     * callback is also the one onConnectResult reports to.
     */
    public void startTimeout(ScanCallback callback, int timeout) {
        this.listener = callback;
        this.handler.removeCallbacks(this.timeoutTask);
        this.handler.postDelayed(this.timeoutTask, (long) (timeout * 1000));
        GattManager.get().startScan();
    }

    /**
     * Only stores the status callback and asks GattManager to connect; progress arrives later
     * through onStateChanged.
     */
    public void connect(String address, IntCallback callback) {
        this.statusListener = callback;
        GattManager.get().connect(address);
    }

    /**
     * Cancels a pending timeout, asks GattManager to disconnect and reports 2 to the scan
     * listener; handler is null-checked, so a call before init does not reach it.
     */
    public void disconnect() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timeoutTask);
        }
        GattManager.get().disconnect();
        if (this.listener != null) {
            this.listener.onScanResult(2, (ScanDevice) null);
        }
    }

    /**
     * Closes the GATT outright; the time-sync retry uses this when it gives up.
     */
    public void stopGatt() {
        GattManager.get().closeGatt();
    }

    /**
     * When AddressCache holds an empty address, the callback is still stored but no connection
     * starts, so it hears only from later state changes.
     */
    public void connectLast(IntCallback callback) {
        this.statusListener = callback;
        String lastAddress = AddressCache.getLastAddress();
        if (lastAddress.length() > 0) {
            GattManager.get().connect(lastAddress);
        }
    }

    /**
     * Same as sendCommand with group 1.
     */
    public void sendData(int command, byte[] data, int priority, SensorCallback callback) {
        QueueItem item = new QueueItem(data, priority, callback);
        item.command = command;
        item.group = 1;
        this.enqueue(item);
    }

    /**
     * The group is a tag kept with the queue item, not a byte of the frame; the handlers switch on
     * it, for example 8 to 11 in ECG and 4 and 6 in collect sync, and 11 makes enqueue send at
     * once and arm a retry.
     */
    public void sendCommand(int command, int group, byte[] data, int priority, SensorCallback callback) {
        QueueItem item = new QueueItem(data, priority, callback);
        item.group = group;
        item.command = command;
        this.enqueue(item);
    }

    public int getState() {
        return this.state;
    }

    /**
     * Must run before sending or connecting: it creates the queue, buffers, listener list and
     * handler, and registers this object with GattManager. A second call replaces the queue and
     * lists, dropping anything pending.
     */
    public void init(Context context) {
        GattManager.get().init(context);
        GattManager.get().setListener(this);
        AddressCache.init(context);
        this.queue = new ArrayList();
        this.sendState = Boolean.valueOf(false);
        this.frameBuffer = new ArrayList();
        this.listeners = new ArrayList();
        this.handler = new Handler();
        Dispatcher.getInstance().init(context);
        this.addListener(Dispatcher.getInstance());
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from building two objects.
     */
    public static CommandQueue getInstance() {
        if (instance == null) {
            synchronized (CommandQueue.class) {
                if (instance == null) {
                    instance = new CommandQueue();
                }
            }
        }

        return instance;
    }

    /**
     * Adds the item under the object lock. A group-11 item sorts the queue and sends the head at
     * once, even with an item in flight or ecgBusy set, and restarts its retry timer. Any other
     * item is sent only when nothing is in flight and no ECG session holds the queue; otherwise it
     * waits for popQueue.
     */
    private void enqueue(QueueItem item) {
        synchronized (this) {
            this.queue.add(item);
            Logger.logMessage("pushQueue 队列剩余大小 " + this.queue.size() + " " + this.queue + "" + this.ecgBusy + " mQueueSendState " + this.sendState);
            if (item.group == 11) {
                Logger.logMessage("pushQueue CMD.Group.Group_EndEcgTest");
                Logger.logMessage("" + this.queue);
                // Sorting before sendFront lets an item that QueueItem ranks first reach index 0
                // before the head is read.
                Collections.sort(this.queue);
                Logger.logMessage("" + this.queue);
                this.sendFront();
                this.ecgRetryCount = 0;
                this.handler.removeCallbacks(this.ecgRetryTask);
                this.handler.postDelayed(this.ecgRetryTask, 1500L);
            } else if (!this.sendState.booleanValue() && !this.ecgBusy) {
                this.sendFront();
            }

        }
    }

    /**
     * Looks only at the head. It always records the head's callback, but writes only when the
     * previous write has been acknowledged and buildFrame returns bytes. When buildFrame returns
     * null, only command 32258 is handled: its payload becomes an 8-byte header item, which is
     * then tried again.
     */
    private void sendFront() {
        synchronized (this) {
            Logger.logMessage("frontQueue " + this.gattWriteDone);
            if (this.queue.size() > 0) {
                QueueItem tWillSendItem = this.queue.get(0);
                // Done before the write check, so replies go to the head's callback even when this
                // call sends nothing.
                this.callback = tWillSendItem.callback;
                if (this.gattWriteDone) {
                    byte[] tWillSendFrame = tWillSendItem.buildFrame();
                    if (tWillSendFrame != null) {
                        this.sendState = Boolean.valueOf(true);
                        this.writeFrame(tWillSendItem.command, tWillSendFrame);
                    } else if (tWillSendItem.command == 32258) {
                        // Replace the UI upgrade block with its header: length, 176-byte packet count and CRC
                        byte[] data = tWillSendItem.payload;
                        int byteLength = data.length;
                        Logger.logMessage("frontQueue UI升级Block长度: " + byteLength);
                        // Rounds up: a 400-byte block gives 400 / 176 = 2 with 48 left over, so 3
                        // packets, while 352 bytes gives exactly 2.
                        int i = byteLength % 176 == 0 ? byteLength / 176 : byteLength / 176 + 1;
                        int blockCrc16 = ByteUtils.calcCrc16(data, byteLength);
                        // Header layout: bytes 0 to 3 hold the length, 4 and 5 the packet count,
                        // and 6 and 7 the CRC16 of the whole block, each taken from the start of
                        // ByteUtils.intToBytes, whose byte order sets the order on the wire.
                        byte[] blockData = new byte[8];
                        System.arraycopy(ByteUtils.intToBytes(byteLength), 0, blockData, 0, 4);
                        System.arraycopy(ByteUtils.intToBytes(i), 0, blockData, 4, 2);
                        System.arraycopy(ByteUtils.intToBytes(blockCrc16), 0, blockData, 6, 2);
                        tWillSendItem.setCommand(32259, blockData);
                        // This call sends the header item; it would recurse again only if
                        // buildFrame still returned null with command 32258.
                        this.sendFront();
                    } else {
                        Logger.logMessage("tWillSendFrame == null");
                    }
                } else {
                    Logger.logMessage("frontQueue isGattWriteCallBackFinish == 0");
                }
            }

        }
    }

    /**
     * Frame layout: command high byte, command low byte, total length low then high, payload, then
     * CRC16 low then high. For cmd 1408 with payload {0}: frameLen 7, bytes 5, 128, 7, 0, 0, then
     * the two CRC bytes. It is public, and handlers call it directly for acknowledgements that
     * bypass the queue.
     */
    public void writeFrame(int cmd, byte[] payload) {
        int frameLen = payload.length + 6;
        byte[] frame = new byte[frameLen];
        frame[0] = (byte) (cmd >> 8 & 255);
        frame[1] = (byte) (cmd & 255);
        frame[2] = (byte) (frameLen & 255);
        frame[3] = (byte) (frameLen >> 8 & 255);
        System.arraycopy(payload, 0, frame, 4, frameLen - 6);
        int crcIndex = 4 + (frameLen - 6);
        // The CRC covers command, length and payload, frameLen - 2 bytes, so its own two slots are
        // left out.
        int crc = ByteUtils.calcCrc16(frame, frameLen - 2);
        frame[crcIndex] = (byte) (crc & 255);
        frame[crcIndex + 1] = (byte) (crc >> 8 & 255);
        // Cleared before the write so that sendFront and popQueue wait for onWriteCallback.
        this.gattWriteDone = false;
        GattManager.get().write(frame);
    }

    /**
     * Removes the head only after its write has been acknowledged; otherwise it marks the head
     * ready, and onWriteCallback pops it later. After a removal the rest is re-sorted and the new
     * head is sent, unless an ECG session holds the queue.
     */
    private void popQueue() {
        synchronized (this) {
            if (this.queue.size() > 0) {
                Logger.logMessage("popQueue Gatt写回调 " + this.gattWriteDone);
                if (this.gattWriteDone) {
                    this.queue.remove(0);
                    this.sendState = Boolean.valueOf(false);
                    Logger.logMessage("" + this.queue);
                    Collections.sort(this.queue);
                    Logger.logMessage("" + this.queue);
                    Logger.logMessage("popQueue 队列剩余大小 " + this.queue.size() + " " + this.queue + "" + this.ecgBusy + " mQueueSendState " + this.sendState);
                    if (!this.ecgBusy) {
                        this.sendFront();
                    }
                } else {
                    // Pop once the pending GATT write has been acknowledged
                    this.queue.get(0).ready = true;
                }
            }

        }
    }

    /**
     * Drops every pending item without calling any of their callbacks, and marks the link free for
     * writes so the first item after a reconnect can go out at once.
     */
    private void clearQueue() {
        this.sendState = Boolean.valueOf(false);
        this.gattWriteDone = true;
        this.queue.clear();
    }

    // True when an item waiting behind the current one has a priority above 1.
    private boolean needStop() {
        boolean needStop = false;

        // Starts at 1 to skip the head, the item in progress; a waiting item above priority 1
        // makes the multi-step group-7 transfers stop early.
        for (int i = 1; i < this.queue.size(); ++i) {
            QueueItem item = this.queue.get(i);
            if (item.priority > 1) {
                needStop = true;
                break;
            }
        }

        Logger.logMessage("是否需要停止当前 " + needStop);
        return needStop;
    }

    /**
     * Passes a new state to all listeners, then maps it for statusListener. On link loss the queue
     * and ECG hold are wiped first; on STATE_CONNECTED the time sync is queued at priority 2 and
     * its 1.5 s retry is armed. handleGeneralResult calls this with STATE_READY once the sync is
     * answered.
     */
    @Override
    public void onStateChanged(int newState) {
        // Wiped before the listeners run, so observers of the loss already see an empty queue and
        // no ECG hold.
        if (newState == ConnState.STATE_LINK_LOST) {
            this.ecgBusy = false;
            this.handler.removeCallbacks(this.ecgRetryTask);
            clearQueue();
        }

        this.state = newState;
        // A listener that throws ends the rest of this loop and the statusListener calls, but not
        // the time-sync step below.
        try {
            for (IntCallback callback : this.listeners) {
                callback.onProgress(this.state);
            }

            if (newState == ConnState.STATE_READY && this.statusListener != null) {
                this.statusListener.onProgress(0);
            }

            // Relies on the states that count as down being numerically at or below STATE_IDLE.
            if (newState <= ConnState.STATE_IDLE && this.statusListener != null) {
                this.statusListener.onProgress(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (newState == ConnState.STATE_CONNECTED) {
            // Command 256 goes out as bytes 1 and 0; the retry posted below is cancelled only in
            // handleGeneralResult kind 0.
            this.sendData(256, TimeUtil.getTimeBytes(), 2, (SensorCallback) null);
            this.syncRetryCount = 0;
            // syncRetryCount is reset so the four-window limit counts from this connection.
            this.handler.postDelayed(this.syncRetryTask, 1500L);
        }

    }

    // Frame layout: group, kind, 16-bit length, payload, 16-bit checksum.
    @Override
    public void onReceive(int cmd, byte[] data) {
        // Six bytes is the smallest frame: four header bytes and two checksum bytes with no
        // payload.
        if (data == null || data.length < 6) {
            return;
        }
        int group = data[0] & 255;
        int kind = data[1] & 255;
        // The length field is little-endian and counts the whole frame; for example, bytes 0x0A,
        // 0x00 give 10, which leaves 4 payload bytes. A frame declaring under 6 bytes or more than
        // was received is ignored.
        int dataLength = (data[2] & 255) + ((data[3] & 255) << 8);
        if (dataLength < 6 || dataLength > data.length) {
            return;
        }
        // Read high byte first from the last two bytes inside the declared length, so any bytes
        // beyond dataLength are ignored.
        int checksum = (data[dataLength - 2] & 255) << 8;
        checksum += data[dataLength - 1] & 255;
        byte[] payload = new byte[dataLength - 6];
        System.arraycopy(data, 4, payload, 0, dataLength - 6);
        // Groups not listed, such as 0 or 8, are dropped silently and leave the head item in
        // flight.
        switch (group) {
            case 1:
                this.handleGeneralResult(kind, dataLength - 6, payload, checksum);
                break;
            case 2:
                this.handleLogResponse(kind, dataLength - 6, payload, checksum);
                break;
            case 3:
                this.handleEcgResponse(kind, dataLength - 6, payload, checksum);
                break;
            case 4:
                this.handleRealtimeData(kind, dataLength - 6, payload, checksum);
                break;
            case 5:
                this.handleCollectData(kind, dataLength - 6, payload, checksum);
                break;
            case 6:
                this.handleHealthData(kind, dataLength - 6, payload, checksum);
                break;
            case 7:
                this.handleCollectSync(kind, dataLength - 6, payload, checksum);
                break;
            case 126:
                this.handleUpgradeResult(kind, dataLength - 6, payload, checksum);
        }

    }

    /**
     * Each acknowledged write frees the link. If a handler already asked to pop the head, the pop
     * happens now; otherwise sendFront is asked to send the head.
     */
    @Override
    public void onWriteCallback(int cmd, byte[] data) {
        this.gattWriteDone = true;
        if (this.queue.size() > 0 && this.queue.get(0).ready) {
            this.popQueue();
        } else {
            this.sendFront();
        }

    }

    /**
     * A non-zero result ends the attempt through disconnect, which then reports 2 to the same
     * listener. listener must already have been set by startTimeout.
     */
    @Override
    public void onConnectResult(int result, ScanDevice device) {
        this.listener.onScanResult(result, device);
        if (result != 0) {
            this.disconnect();
        }

    }

    /**
     * Group 7 drives chunked transfers for the head item. Kinds 0 and 1 walk a summary index with
     * command 1793 and a rising sequence number; kinds 2 and 16 set up and collect a block's
     * chunks; kind 32 closes a block, checks its CRC and answers with 1824; kinds 48 and 49 end a
     * delete. The head's totalLength holds the expected count or byte total across replies.
     */
    private void handleCollectSync(int kind, int dataLength, byte[] payload, int checksum) {
        switch (kind) {
            case 0:
                // Kind 0: byte 0 is a sequence number and bytes 1 and 2 a little-endian count, so
                // 2, 5, 0 gives sn 2 and count 5.
                int sn = payload[0] & 255;
                int collectType = payload[1] & 255;
                collectType += (payload[2] & 255) << 8;
                Logger.logMessage("" + sn + "" + collectType);
                // A positive count starts the summary walk at that sn, with the count kept in
                // totalLength; a count of zero finishes the head with code 0.
                if (collectType > 0) {
                    this.frameBuffer.clear();
                    QueueItem tWillSendItem1 = this.queue.get(0);
                    tWillSendItem1.totalLength = collectType;
                    // 1793 goes out as bytes 7 and 1, and the first byte of the 4-byte payload
                    // carries the index.
                    tWillSendItem1.setCommand(1793, new byte[]{(byte) sn, 0, 0, 0});
                    this.sendFront();
                } else if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.popQueue();
                } else {
                    this.popQueue();
                }
                break;
            case 1:
                // Kind 1 carries one summary entry; what follows depends on the head item's group.
                HashMap data = ProtocolParser.parseCollectInfo(payload);
                int getSN = ((Integer) data.get("collectSN")).intValue();
                int getCollectType = ((Integer) data.get("collectType")).intValue();
                int getLength = ((Integer) data.get("collectTotalLen")).intValue();
                QueueItem tWillSendItem = this.queue.get(0);
                switch (tWillSendItem.group) {
                    case 4:
                    case 6:
                        if (getLength > 0) {
                            this.frameBuffer.add(data);
                        }

                        boolean stopRequested = this.needStop();
                        // The walk stops after the last index or when a higher-priority item is
                        // waiting; with totalLength 5, index 4 is the last one, since 4 < 4 fails.
                        if (getSN < tWillSendItem.totalLength - 1 && !stopRequested) {
                            ++getSN;
                            tWillSendItem.setCommand(1793, new byte[]{(byte) getSN, 0, 0, 0});
                            this.sendFront();
                        } else {
                            Logger.logMessage("" + getCollectType + " 概要信息同步完成");
                            if (this.callback != null) {
                                HashMap realTimeRecord = new HashMap();
                                realTimeRecord.put("code", Integer.valueOf(0));
                                realTimeRecord.put("dataType", 1792);
                                realTimeRecord.put("collectType", getCollectType);
                                // The shared list goes into the map as is, so the callback must
                                // read or copy it before another exchange clears frameBuffer.
                                realTimeRecord.put("data", this.frameBuffer);

                                try {
                                    this.callback.onSample(0, 0.0F, realTimeRecord);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            this.popQueue();
                        }
                        break;
                    default:
                        // For other groups the summary only clears the buffer and sets the
                        // expected length; the item stays at the head and nothing is sent here.
                        this.frameBuffer.clear();
                        tWillSendItem.totalLength = getLength;
                }

                return;
            case 2:
                // Kind 2 starts a timestamped transfer: collectCount restarts, and a zero total
                // ends the item with code 1.
                HashMap collectInfo = ProtocolParser.parseCollectInfo(payload);
                int collectTotalLen = ((Integer) collectInfo.get("collectTotalLen")).intValue();
                Logger.logMessage("GetWithTimestamp " + collectInfo);
                this.collectCount = 0;
                if (collectTotalLen == 0) {
                    if (this.callback != null) {
                        try {
                            this.callback.onSample(1, 0.0F, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    this.popQueue();
                } else {
                    this.queue.get(0).totalLength = collectTotalLen;
                }

                // Cleared on both paths, so chunks from before kind 2 never join this transfer.
                this.frameBuffer.clear();
                break;
            case 16:
                // Kind 16 is one data chunk: byte 1 is its index, and the bytes from 2 on are
                // stored as received, with no check that indexes follow in order.
                if (dataLength < 2) {
                    break;
                }
                int frameIndex = payload[1] & 255;
                int frameLength = dataLength - 2;
                byte[] frame = new byte[frameLength];
                System.arraycopy(payload, 2, frame, 0, frameLength);
                this.frameBuffer.add(frame);
                ++this.collectCount;
                Logger.logMessage("" + frameIndex + "" + this.collectCount);
                break;
            case 32:
                // Kind 32 with at least 9 bytes closes a block: sn, two header bytes, a 4-byte
                // little-endian byte count and a 2-byte little-endian CRC16.
                if (dataLength >= 9) {
                    sn = payload[0] & 255;
                    byte headerByte1 = payload[1];
                    byte headerByte2 = payload[2];
                    collectType = payload[3] & 255;
                    collectType += (payload[4] & 255) << 8;
                    collectType += (payload[5] & 255) << 16;
                    collectType += (payload[6] & 255) << 24;
                    int recCrc16 = payload[7] & 255;
                    recCrc16 += (payload[8] & 255) << 8;
                    Logger.logMessage("" + sn + " 已上传字节数 " + collectType + "" + recCrc16);
                    long buffered = 0;
                    for (int i = 0; i < this.frameBuffer.size(); ++i) {
                        Object bufferedFrame = this.frameBuffer.get(i);
                        if (bufferedFrame instanceof byte[]) {
                            buffered += ((byte[]) bufferedFrame).length;
                        }
                    }
                    // The count must fit within what is buffered; chunks of 176 and 100 bytes give
                    // 276, so a count of 300 is invalid and answers error 2 without any CRC.
                    boolean lengthValid = collectType >= 0 && collectType <= buffered;
                    byte[] datax = new byte[lengthValid ? collectType : 0];
                    int offset = 0;

                    if (lengthValid) {
                        try {
                            // A chunk that would run past datax makes arraycopy throw; the
                            // exception is only logged, and the CRC is then taken over datax as
                            // filled so far.
                            for (int i = 0; i < this.frameBuffer.size(); ++i) {
                                byte[] tf = (byte[]) this.frameBuffer.get(i);
                                System.arraycopy(tf, 0, datax, offset, tf.length);
                                offset += tf.length;
                            }
                        } catch (Exception e) {
                            Logger.logMessage("Exception " + e.toString());
                        }
                    }

                    int crc = lengthValid ? ByteUtils.calcCrc16(datax, collectType) : 0;
                    // Codes written with 1824: 0 for a good block, 2 for a bad length or CRC, and
                    // 4 when a waiting higher-priority item asks to stop, which overrides both.
                    int errorFlag = !lengthValid || crc != recCrc16 ? 2 : 0;
                    if (this.needStop()) {
                        errorFlag = 4;
                    }

                    Logger.logMessage("" + crc + "" + errorFlag);
                    // Written directly, outside the queue; it still clears gattWriteDone until its
                    // own write callback.
                    this.writeFrame(1824, new byte[]{0, (byte) errorFlag});
                    QueueItem mWillSendItem = this.queue.get(0);
                    // Only the block whose reported running byte count equals totalLength from
                    // kind 2 finishes the item; a good earlier block just resets collectCount and
                    // waits for more chunks.
                    if (errorFlag == 0 && mWillSendItem.totalLength == collectType) {
                        HashMap map = new HashMap();
                        map.put("code", Integer.valueOf(0));
                        map.put("collectType", sn);
                        map.put("dataType", 1794);
                        byte[] newData;
                        // sn 0 data is delivered as is; any other sn is widened, so the 6 bytes a
                        // b c d e f become the 9 bytes a b 0 c d 0 e f 0.
                        if (sn == 0) {
                            map.put("data", datax);
                        } else {
                            // Widen each 2-byte sample to 3 bytes with a zero high byte
                            newData = new byte[collectType / 2 * 3];

                            for (int index = 0; index < collectType / 2; ++index) {
                                newData[index * 3] = datax[index * 2];
                                newData[index * 3 + 1] = datax[index * 2 + 1];
                                newData[index * 3 + 2] = 0;
                            }

                            map.put("data", newData);
                        }

                        if (this.callback != null) {
                            try {
                                this.callback.onSample(0, 0.0F, map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        this.popQueue();
                    } else if (errorFlag > 0) {
                        Logger.logMessage("移除本Block错误的数据前 " + this.frameBuffer.size());

                        for (int index = 0; index < this.collectCount; ++index) {
                            this.frameBuffer.remove(this.frameBuffer.size() - 1);
                        }

                        Logger.logMessage("移除本Block错误的数据后 " + this.frameBuffer.size());
                    }

                    this.collectCount = 0;
                    break;
                }

                // A kind-32 reply shorter than 9 bytes sends the head again: it is reset, the
                // queue is re-sorted and the head is retried.
                Logger.logMessage("");
                this.sendState = Boolean.valueOf(false);
                this.queue.get(0).reset();
                Logger.logMessage("" + this.queue);
                Collections.sort(this.queue);
                Logger.logMessage("" + this.queue);
                this.sendFront();
                break;
            // Kinds 48 and 49 finish the item with code 0 and no data.
            case 48:
            case 49:
                Logger.logMessage("删除了 ECG数据接收完成");
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.popQueue();
                break;
            default:
                break;
        }

    }

    // The frame buffer holds the starting kind at index 0, followed by the received payloads.
    private void handleCollectData(int kind, int dataLength, byte[] payload, int checksum) {
        // Group 5 returns one stored record type. A start reply sets up frameBuffer, data kinds
        // append payloads, kinds 64 to 73 end the item, and kind 128 assembles and checks the
        // whole transfer, then answers with command 1408.
        switch (kind) {
            case 2:
            case 4:
            case 6:
            case 8:
            case 9:
            case 41:
                // With more than 2 bytes, the start reply carries a little-endian record count
                // and, when that is non-zero, two 32-bit fields that are only logged; 3, 0 means
                // three records. A reply of 2 bytes or fewer ends the item with code 0.
                int firstField = 0;
                if (dataLength > 2) {
                    int recordCount = (payload[0] & 255) + ((payload[1] & 255) << 8);
                    int secondField;
                    if (recordCount > 0) {
                        firstField = (payload[2] & 255) + ((payload[3] & 255) << 8) + ((payload[4] & 255) << 16) + ((payload[5] & 255) << 24);
                        secondField = (payload[6] & 255) + ((payload[7] & 255) << 8) + ((payload[8] & 255) << 16);
                        secondField += (payload[9] & 255) << 24;
                    } else {
                        secondField = 0;
                    }

                    Logger.logMessage("" + recordCount + "" + firstField + "" + secondField);
                } else {
                    if (this.callback != null) {
                        try {
                            this.callback.onSample(0, 0.0F, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    this.popQueue();
                }

                // Runs even after the pop above, so the buffer always begins with the Integer kind
                // that kind 128 later passes to the parser.
                this.frameBuffer.clear();
                this.frameBuffer.add(Integer.valueOf(kind));
                break;
            case 17:
            case 19:
            case 21:
            case 23:
            case 24:
            case 42:
                // The payload array is kept as a chunk in arrival order.
                this.frameBuffer.add(payload);
                break;
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.popQueue();
                break;
            case 128:
                // The kind-128 summary has a frame count, a total byte count and a CRC16, each two
                // bytes little-endian; 0x2C, 0x01 means 300 bytes.
                int payloadFrames = (payload[0] & 255) + ((payload[1] & 255) << 8);
                int totalBytes = (payload[2] & 255) + ((payload[3] & 255) << 8);
                int crc16 = (payload[4] & 255) + ((payload[5] & 255) << 8);
                byte[] assembled = new byte[totalBytes];
                // Needs the start reply to have put the Integer kind at index 0; this kind then
                // selects the parser.
                int cmd = ((Integer) this.frameBuffer.get(0)).intValue();
                int received = 0;

                for (int index = 1; index < this.frameBuffer.size(); ++index) {
                    byte[] result = (byte[]) this.frameBuffer.get(index);
                    // Stops at the first chunk that would overflow totalBytes; the CRC is taken
                    // only over the bytes actually placed.
                    if (result.length > assembled.length - received) {
                        break;
                    }
                    System.arraycopy(result, 0, assembled, received, result.length);
                    received += result.length;
                }

                int calculateCrc16 = ByteUtils.calcCrc16(assembled, received);
                Logger.logMessage("" + payloadFrames + "" + totalBytes + "" + crc16 + "" + calculateCrc16 + " 接收到的长度 " + received);
                // A matching CRC answers 1408 with 0 and passes the parsed map on; a mismatch
                // answers 4 and reports code 0 with no data. Both cases then pop the item.
                if (calculateCrc16 == crc16) {
                    this.writeFrame(1408, new byte[]{0});
                    HashMap mDataRaw = ProtocolParser.parseCollectData(assembled, cmd);
                    if (this.callback != null) {
                        try {
                            this.callback.onSample(0, 0.0F, mDataRaw);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    this.writeFrame(1408, new byte[]{4});
                    if (this.callback != null) {
                        try {
                            this.callback.onSample(0, 0.0F, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                this.popQueue();
                break;
            default:
                break;
        }

    }

    /**
     * Every group-1 answer closes the head item. Kind 0 answers the time sync: it stops the sync
     * retry and moves the link to STATE_READY before reporting. Kind 1 carries a parsed record,
     * and every other kind reports its first payload byte as the code.
     */
    private void handleGeneralResult(int kind, int dataLength, byte[] payload, int checksum) {
        switch (kind) {
            case 0:
                this.handler.removeCallbacks(this.syncRetryTask);
                // This notifies the listeners and statusListener as a GATT state change would;
                // STATE_READY does not queue another sync, because only STATE_CONNECTED does.
                this.onStateChanged(ConnState.STATE_READY);

                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.popQueue();
                break;
            case 1:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseGeneralRecord1(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.popQueue();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 25:
            case 26:
            case 27:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            default:
                // An empty payload reports 0; payload[0] is a signed byte, so a value above 127
                // arrives as a negative code.
                if (this.callback != null) {
                    try {
                        // A setting's answer is the band's status, 0 when it took the value
                        this.callback.onSample(dataLength > 0 ? payload[0] : 0, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.popQueue();
        }

    }

    /**
     * Group 2 returns settings and records. Most kinds parse the payload, report code 0 and pop
     * the head. Kind 8 streams log lines and kind 20 collects schedule entries, returning without
     * a pop on intermediate replies so the head stays in flight. Kinds not listed are ignored with
     * no pop.
     */
    private void handleLogResponse(int kind, int dataLength, byte[] payload, int checksum) {
        String str;
        int versionZXY;
        switch (kind) {
            case 0:
                if (this.callback != null) {
                    HashMap map = ProtocolParser.parseRecord0(payload);
                    try {
                        this.callback.onSample(0, 0.0F, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 8:
                // Byte 0 of kind 8 selects the step. 1 starts a log, logs a 2-byte count and
                // clears the buffer; 2 adds a line; 255 adds the last line and delivers the list.
                // 0, or a payload of one byte or less, reports the feature as unsupported with
                // functionVersion 97 and no data.
                if (dataLength > 1) {
                    int version = payload[0] & 255;
                    if (version == 1) {
                        versionZXY = payload[1] & 255;
                        versionZXY += (payload[2] & 255) << 8;
                        Logger.logMessage("设备日志条数 " + versionZXY);
                        this.frameBuffer.clear();
                        return;
                    } else if (version == 0) {
                        Logger.logMessage("不支持设备日志功能");
                        if (this.callback != null) {
                            try {
                                HashMap ex1 = new HashMap();
                                ex1.put("code", Integer.valueOf(0));
                                ex1.put("dataType", Integer.valueOf(520));
                                ex1.put("functionVersion", Integer.valueOf(97));
                                this.callback.onSample(0, 0.0F, ex1);
                            } catch (Exception e) {
                            }
                        }
                        break;
                    } else if (version != 2 && version != 255) {
                        return;
                    }

                    // The bytes from 1 onward become one line, decoded with the platform default
                    // charset; step 2 followed by 'a', 'b' adds "ab".
                    versionZXY = dataLength - 1;
                    byte[] ex = new byte[versionZXY];
                    System.arraycopy(payload, 1, ex, 0, dataLength - 1);
                    str = new String(ex);
                    Logger.logMessage("" + str);
                    this.frameBuffer.add(str);
                    // Only step 255 reaches the pop below; step 2 returns early and waits for more
                    // lines.
                    if (version == 255) {
                        HashMap ex2 = new HashMap();
                        ex2.put("code", Integer.valueOf(0));
                        ex2.put("dataType", Integer.valueOf(520));
                        ex2.put("data", this.frameBuffer);
                        ex2.put("functionVersion", Integer.valueOf(97));
                        if (this.callback != null) {
                            try {
                                this.callback.onSample(0, 0.0F, ex2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    Logger.logMessage("不支持设备日志功能");
                    if (this.callback != null) {
                        try {
                            HashMap ex3 = new HashMap();
                            ex3.put("code", Integer.valueOf(0));
                            ex3.put("dataType", Integer.valueOf(520));
                            ex3.put("functionVersion", Integer.valueOf(97));
                            this.callback.onSample(0, 0.0F, ex3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 9:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord9(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord10(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord11(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord12(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 13:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord13(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 14:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord14(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 15:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord15(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 16:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord16(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 17:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord17(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 18:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord18(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 19:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord19(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 20:
                // Kind 20 uses the payload size as the step. 2 bytes start a schedule list with
                // its little-endian total, 1 byte ends it and delivers scheduleInfo, and any other
                // size reports code 1. The entries themselves arrive as group-6 kind-11 frames.
                if (payload.length == 2) {
                    this.scheduleList.clear();
                    this.scheduleInfo.clear();
                    versionZXY = (payload[0] & 255) + ((payload[1] & 255) << 8);
                    this.scheduleInfo.put("totalScheduleInfoValue", Integer.valueOf(versionZXY));
                    this.scheduleInfo.put("dataType", 532);
                    return;
                } else if (payload.length == 1) {
                    // The delivered map is scheduleInfo itself, the same object the next two-byte
                    // reply clears.
                    if (this.callback != null) {
                        try {
                            this.scheduleInfo.put("data", this.scheduleList);
                            this.callback.onSample(0, 0.0F, this.scheduleInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (this.callback != null) {
                    try {
                        this.callback.onSample(1, 0.0F, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 21:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord21(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 22:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord22(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 23:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord23(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 24:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord24(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 25:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord25(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                return;
        }

        this.popQueue();
    }

    /**
     * Group 3 covers ECG and related measurements. Most listed kinds map to data type 768 + kind,
     * are parsed with it and pop the head. Kinds 2, 9, 11 and 12 move the head item through a
     * session according to its queue group. Kind 20 reports a status map to the listeners and can
     * lift the ECG hold, and kind 33 has its own parser.
     */
    private void handleEcgResponse(int kind, int dataLength, byte[] payload, int checksum) {
        int realDataType = -1;
        switch (kind) {
            case 0:
                realDataType = 768;
                break;
            case 1:
                realDataType = 769;
                break;
            case 2:
                // For a group-10 head, kind 2 continues the session with command 779; for a
                // group-11 head it answers the end command, so the ECG retry stops, the hold lifts
                // and the item finishes. Other groups ignore it.
                QueueItem head = this.queue.get(0);
                switch (head.group) {
                    case 10:
                        head.setCommand(779, new byte[0]);
                        this.sendFront();
                        break;
                    case 11:
                        this.ecgBusy = false;
                        this.handler.removeCallbacks(this.ecgRetryTask);
                        if (this.callback != null) {
                            try {
                                this.callback.onSample(0, 0.0F, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        this.popQueue();
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                realDataType = 776;
                break;
            case 9:
                QueueItem mWillSendItem;
                int i;
                mWillSendItem = this.queue.get(0);
                // Kind 9 finishes groups 8 and 9 here. For group 10 it sets totalLength to 2, so
                // the next kind 11 ends the item instead of starting, and then sends 779.
                switch (mWillSendItem.group) {
                    case 8:
                    case 9:
                        if (this.callback != null) {
                            try {
                                this.callback.onSample(0, 0.0F, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        this.popQueue();
                        break;
                    case 10:
                        mWillSendItem.totalLength = 2;
                        mWillSendItem.setCommand(779, new byte[0]);
                        this.sendFront();
                        break;
                    default:
                        break;
                }
                break;
            case 11:
                mWillSendItem = this.queue.get(0);
                // Kind 11 with a group-10 head ends the item when totalLength is 2; otherwise it
                // switches to 777 and sets ecgBusy, so later items wait until the session is
                // released.
                if (mWillSendItem.group == 10) {
                    if (mWillSendItem.totalLength == 2) {
                        if (this.callback != null) {
                            try {
                                this.callback.onSample(0, 0.0F, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        this.popQueue();
                    } else {
                        mWillSendItem.setCommand(777, new byte[0]);
                        this.sendFront();
                        // Set after sendFront, so it does not block this send; only enqueue and
                        // popQueue check the flag.
                        this.ecgBusy = true;
                    }
                }
                break;
            case 12:
                mWillSendItem = this.queue.get(0);
                i = mWillSendItem.group;
                // Kind 12 moves a group-8 or group-9 head on to command 777, which goes out as
                // bytes 3 and 9.
                switch (i) {
                    case 8:
                        mWillSendItem.setCommand(777, new byte[0]);
                        this.sendFront();
                        break;
                    case 9:
                        mWillSendItem.setCommand(777, new byte[0]);
                        this.sendFront();
                        break;
                }
                break;
            case 18:
                realDataType = 786;
                break;
            case 19:
                realDataType = 787;
                break;
            case 20:
                HashMap statusMap = ProtocolParser.parseEcgStatus(payload);
                i = ((Integer) statusMap.get("EcgStatus")).intValue();
                int ppgStatus = ((Integer) statusMap.get("PPGStatus")).intValue();
                // A positive ECG or PPG status lifts the hold and sends the head; either way the
                // map reaches both listeners as type 788, which is 768 + 20.
                if (i > 0 || ppgStatus > 0) {
                    this.ecgBusy = false;
                    this.sendFront();
                }

                if (this.dataListener != null) {
                    try {
                        this.dataListener.onRecord(788, statusMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (this.rawListener != null) {
                    try {
                        this.rawListener.onData(0, statusMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 21:
                realDataType = 789;
                break;
            case 22:
                realDataType = 790;
                break;
            case 23:
                realDataType = 791;
                break;
            case 24:
                realDataType = 792;
                break;
            case 25:
                realDataType = 793;
                break;
            case 26:
                realDataType = 794;
                break;
            case 27:
                realDataType = 795;
                break;
            case 28:
                realDataType = 796;
                break;
            case 29:
                realDataType = 797;
                break;
            case 30:
                realDataType = 798;
                break;
            case 32:
                realDataType = 800;
                break;
            case 33:
                if (this.callback != null) {
                    try {
                        this.callback.onSample(0, 0.0F, ProtocolParser.parseRecord33(payload));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.popQueue();
                break;
            case 34:
                realDataType = 802;
                break;
            case 35:
                realDataType = 803;
                break;
            case 36:
                realDataType = 804;
                break;
            case 37:
                realDataType = 805;
                break;
            default:
                break;
        }

        // realDataType stays -1 for the kinds that move the session along or parse their own data,
        // and those handle their own pops.
        if (realDataType != -1) {
            if (this.callback != null) {
                try {
                    this.callback.onSample(0, 0.0F, ProtocolParser.parseTypedData(payload, realDataType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.popQueue();
        }

    }

    /**
     * Group 126 answers upgrade steps. Kind 0 is parsed; kinds 1 and 3 report their first payload
     * byte, signed so 0xFF arrives as -1, under 32257 and 32259. Each of these pops the head, and
     * other kinds are ignored. 32259 is 126 × 256 + 3, the same word sendFront gives the UI block
     * header.
     */
    private void handleUpgradeResult(int kind, int dataLength, byte[] payload, int checksum) {
        switch (kind) {
            case 0:
                if (this.callback != null) {
                    try {
                        HashMap upgradeResult = ProtocolParser.parseUpgradeResult(payload);
                        this.callback.onSample(0, 0.0F, upgradeResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (this.callback != null) {
                    try {
                        int data = payload[0];
                        HashMap ps_result = new HashMap();
                        ps_result.put("code", Integer.valueOf(0));
                        ps_result.put("dataType", 32257);
                        ps_result.put("data", Integer.valueOf(data));
                        this.callback.onSample(0, 0.0F, ps_result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                if (this.callback != null) {
                    try {
                        int data2 = payload[0];
                        HashMap ui_result = new HashMap();
                        ui_result.put("code", Integer.valueOf(0));
                        ui_result.put("dataType", 32259);
                        ui_result.put("data", Integer.valueOf(data2));
                        this.callback.onSample(0, 0.0F, ui_result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                return;
        }

        this.popQueue();
    }

    /**
     * Group-4 kinds 0 to 6 map to 1024 + kind, go to rawListener as parsed maps, and are echoed
     * back with the same command word and a status byte: 0 when the listener returned and 1 when
     * it threw. Without rawListener nothing is acknowledged, but the head item is still popped.
     */
    private void handleRealtimeData(int kind, int dataLength, byte[] payload, int checksum) {
        int realDataType = -1;
        switch (kind) {
            case 0:
                realDataType = 1024;
                break;
            case 1:
                realDataType = 1025;
                break;
            case 2:
                realDataType = 1026;
                break;
            case 3:
                realDataType = 1027;
                break;
            case 4:
                realDataType = 1028;
                break;
            case 5:
                realDataType = 1029;
                break;
            case 6:
                realDataType = 1030;
        }

        if (realDataType != -1) {
            if (this.rawListener != null) {
                try {
                    this.rawListener.onData(0, ProtocolParser.parseTypedData(payload, realDataType));
                    // Written directly, outside the queue; kind 2, for example, is answered with
                    // 1026, that is bytes 4 and 2, followed by 0.
                    this.writeFrame(realDataType, new byte[]{0});
                } catch (Exception e) {
                    e.printStackTrace();
                    this.writeFrame(realDataType, new byte[]{1});
                }
            }

            this.popQueue();
        }
    }

    /**
     * Group-6 kinds 0, 1, 3, 4 and 5 are parsed and passed to dataListener as 1536 + kind, and
     * none of them touches the queue. Kind 11 adds one entry to scheduleList for the group-2
     * kind-20 exchange and ignores payloads under 9 bytes.
     */
    private void handleHealthData(int kind, int dataLength, byte[] payload, int checksum) {
        HashMap map;
        switch (kind) {
            case 0:
                if (this.dataListener == null) {
                    break;
                }

                map = ProtocolParser.parseHealthRecord0(payload);
                try {
                    this.dataListener.onRecord(1536, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (this.dataListener == null) {
                    break;
                }

                map = ProtocolParser.parseHealthRecord1(payload);
                try {
                    this.dataListener.onRecord(1537, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                break;
            case 3:
                if (this.dataListener == null) {
                    break;
                }

                map = ProtocolParser.parseHealthRecord3(payload);
                try {
                    this.dataListener.onRecord(1539, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (this.dataListener == null) {
                    break;
                }

                map = ProtocolParser.parseHealthRecord4(payload);
                try {
                    this.dataListener.onRecord(1540, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                if (this.dataListener == null) {
                    break;
                }

                map = ProtocolParser.parseHealthRecord5(payload);
                try {
                    this.dataListener.onRecord(1541, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                if (payload.length < 9) {
                    return;
                }

                if (this.callback != null) {
                    map = ProtocolParser.parseScheduleItem(payload);
                    // Stored only while callback is set, the same condition under which the
                    // one-byte kind-20 reply delivers the list.
                    this.scheduleList.add(map);
                }
        }

    }
}
