/*
 * Stand-in for the band maker's native ECG analysis library, which can't be had here. It does the
 * analysis in plain Java: removes the baseline from 24-bit ECG samples (250 samples a second),
 * finds the R peaks, and gives the RR intervals, heart rate and HRV (SDNN) from them.
 */
package com.lanrovio.ycbtsdk;

import java.util.ArrayList;
import java.util.List;

public class AITools {
    public static final int SAMPLE_RATE = 250;

    private static final AITools instance = new AITools();

    private float baseline;
    private boolean started;
    private final List<Integer> rrIntervals = new ArrayList<>();

    public static AITools getInstance() {
        return instance;
    }

    /**
     * Forgets the previous record: baseline and RR intervals.
     */
    public void init() {
        started = false;
        baseline = 0;
        rrIntervals.clear();
    }

    /**
     * One sample with the slow baseline (about a quarter second) taken out.
     */
    public int makeValue(int raw) {
        if (!started) {
            started = true;
            baseline = raw;
        }
        baseline += (raw - baseline) / 64f;
        return Math.round(raw - baseline);
    }

    /**
     * Decodes the record (3 bytes a sample, little-endian, signed), filters it with makeValue and
     * finds its R peaks; returns the filtered samples.
     */
    public List<Integer> analyze(byte[] data) {
        List<Integer> samples = new ArrayList<>();
        for (int i = 0; i + 2 < data.length; i += 3) {
            int raw = (data[i] & 0xff) | (data[i + 1] & 0xff) << 8 | data[i + 2] << 16;
            samples.add(makeValue(raw));
        }
        int max = 0;
        for (int value : samples) {
            max = Math.max(max, value);
        }
        int threshold = max / 2;
        int refractory = SAMPLE_RATE / 4;
        int lastPeak = -1;
        rrIntervals.clear();
        for (int i = 0; i < samples.size(); i++) {
            if (max <= 0 || samples.get(i) <= threshold) {
                continue;
            }
            int peak = i;
            for (int j = i; j < Math.min(samples.size(), i + refractory); j++) {
                if (samples.get(j) > samples.get(peak)) {
                    peak = j;
                }
            }
            if (lastPeak >= 0) {
                rrIntervals.add((peak - lastPeak) * 1000 / SAMPLE_RATE);
            }
            lastPeak = peak;
            i = peak + refractory;
        }
        return samples;
    }

    public int getBeatCount() {
        return rrIntervals.isEmpty() ? 0 : rrIntervals.size() + 1;
    }

    /**
     * Beats a minute from the mean RR interval; 0 with fewer than two beats.
     */
    public int getHeartRate() {
        int mean = meanRr();
        return mean == 0 ? 0 : 60000 / mean;
    }

    /**
     * RR intervals in milliseconds.
     */
    public List<Integer> getRri() {
        return new ArrayList<>(rrIntervals);
    }

    /**
     * SDNN: the standard deviation of the RR intervals, in milliseconds.
     */
    public int getHrv() {
        int mean = meanRr();
        if (rrIntervals.size() < 2) {
            return 0;
        }
        double sum = 0;
        for (int rr : rrIntervals) {
            sum += (rr - mean) * (rr - mean);
        }
        return (int) Math.round(Math.sqrt(sum / rrIntervals.size()));
    }

    /**
     * Plot points: the samples scaled so the tallest is 400 high.
     */
    public List<Integer> getPlotPoints(List<Integer> samples) {
        int max = 1;
        for (int value : samples) {
            max = Math.max(max, Math.abs(value));
        }
        List<Integer> points = new ArrayList<>();
        for (int value : samples) {
            points.add((int) ((long) value * 400 / max));
        }
        return points;
    }

    private int meanRr() {
        if (rrIntervals.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (int rr : rrIntervals) {
            sum += rr;
        }
        return sum / rrIntervals.size();
    }
}
