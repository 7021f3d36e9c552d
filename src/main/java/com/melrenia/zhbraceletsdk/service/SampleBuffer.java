/*
 * Stores each pushed sample, doubled, in a fixed 8000-slot ring along with its difference from the
 * previous sample. The level, scale, period and peak fields sit beside the ring and are restored
 * by reset.
 */
package com.melrenia.zhbraceletsdk.service;

/**
 * Ring buffer of scaled samples and their differences to the previous sample.
 */
class SampleBuffer {

    int capacity = 8000;
    double[] values = new double[8000];
    long head = 0;
    double[] diffs = new double[8000];
    long tail = 0;
    int step = 12;

    double posLevel = 0.0;
    double negLevel = 0.0;
    double scale = 0.5;

    static double minValue = Double.MIN_VALUE;
    static double maxValue = Double.MAX_VALUE;

     long pendingMax = -1;
     long pendingMin = -1;

     double period = 1.07E2;
     double amplitude = 2.0;

     long lastPeak = -1;
     long prevPeak = -1;

        /**
         * Resets only the detection fields; head, tail and both arrays keep their contents.
         * minValue and maxValue are static, so resetting them affects every instance.
         */
        void reset() {
        minValue = Double.MIN_VALUE;
        maxValue = Double.MAX_VALUE;
        posLevel = 0.0;
        negLevel = 0.0;
        scale = 0.5;
        period = 1.07E2;
        amplitude = 2.0;
        pendingMax = -1;
        pendingMin = -1;
        lastPeak = -1;
        prevPeak = -1;
    }

    void push(double raw) {
        long head = this.head;
        // The index wraps, so with head 0 and capacity 8000 prevIdx is 7999, and the first diff
        // subtracts whatever that slot holds.
        int prevIdx = (int)((capacity + head - 1) % capacity);

        double displayVal = raw * 2.0;

        values[(int)(head % capacity)] = displayVal;
        diffs[(int)(head % capacity)] = displayVal - values[prevIdx];
        // head keeps growing, and slots come from head % capacity, so push 8001 overwrites slot 0.
        this.head = head + 1;
    }
}
