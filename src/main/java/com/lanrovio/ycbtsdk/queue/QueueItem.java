package com.lanrovio.ycbtsdk.queue;

import com.lanrovio.ycbtsdk.callback.SensorCallback;

/**
 * One command waiting in CommandQueue: its payload goes out once per buildFrame until setCommand or
 * reset arms it again. Items with a higher priority sort first; equal priorities keep their order.
 */
public class QueueItem implements Comparable<QueueItem> {
    public int command;
    public int group;
    public int priority;
    public int totalLength;
    public boolean ready;
    public byte[] payload;
    public SensorCallback callback;
    private boolean sent;

    public QueueItem(byte[] payload, int priority, SensorCallback callback) {
        this.payload = payload;
        this.priority = priority;
        this.callback = callback;
    }

    /**
     * The payload for the next frame, or null once it has been sent; a UI upgrade block (32258) is
     * never sent as it is, CommandQueue replaces it with its header first.
     */
    public byte[] buildFrame() {
        if (sent || command == 32258) {
            return null;
        }
        sent = true;
        return payload;
    }

    public void setCommand(int command, byte[] payload) {
        this.command = command;
        this.payload = payload;
        reset();
    }

    public void reset() {
        sent = false;
        ready = false;
    }

    @Override
    public int compareTo(QueueItem other) {
        return other.priority - priority;
    }

    @Override
    public String toString() {
        return String.format("%04X", command);
    }
}
