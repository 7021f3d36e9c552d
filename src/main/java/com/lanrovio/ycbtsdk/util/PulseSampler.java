/*
 * Turns signed 24-bit readings into a clipped sample list, then rescales that list by typical
 * amplitude. addSample keeps shared static state: two earlier values, a call counter, and the
 * current 400-call window's min and max. Each window's positive span joins windowRanges when the
 * window ends, and normalizeRanges averages a trimmed middle of those spans.
 */
package com.lanrovio.ycbtsdk.util;

import com.lanrovio.ycbtsdk.AITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PulseSampler {

    private static float olderValue = 0;
    private static float lastValue = 0;
    public static int sampleCount;//采样计数
    public static int windowMin;
    public static int windowMax;
    public static List<Integer> windowRanges = new ArrayList<>();


    public static List<Integer> normalizeRanges(List<Integer> samples) {
        List<Integer> normalized = new ArrayList<>();

        Collections.sort(windowRanges);
        int flag = 5;
        float avg = 0;
        if (windowRanges.size() > 11) {
            int totalRange = 0;
            int validRangeCount = 0;
            // Sorting first lets this loop skip the 5 smallest and 10 largest spans: with 20
            // spans, indexes 5 to 9 are averaged.
            for (int i = flag; i < windowRanges.size() - 10; i++) {
                int range = windowRanges.get(i);
                totalRange += range;
                validRangeCount++;
            }
            // With 12 to 15 spans nothing is summed, so avg is 0/0, which is NaN; NaN fails the
            // test below and leaves gain at 1.
            avg = totalRange * 1.0f / validRangeCount;
        }
        float gain = 1.0f;
        // When avg is 0 the gain stays 1.
        if (avg > 0 && avg < 120) {
            // An avg of 60 gives gain 2, so a sample of 250 becomes 500, then 400 after clipping.
            gain = 120f / avg;
        }
        for (int i = 0, size = samples.size(); i < size; i++) {
            int base = samples.get(i);
            int value = (int) (base * gain);
            if (value > 400) {
                value = 400;
            } else if (value < -400) {
                value = -400;
            }
            normalized.add(value);
        }
        return normalized;
    }

    public static void addSample(int byte0, int byte1, int byte2, List<Integer> samples) {
        int raw24 = (byte0 & 0xff) + (byte1 << 8) + (byte2 << 16);
        // This sign-extends bit 23: bytes FF FF FF give -1.
        if ((byte2 & 0x80) != 0) {
            raw24 |= 0xff000000;
        }
        raw24 = AITools.getInstance().makeValue(raw24);
        if (sampleCount % 3 == 0) {
            // Only every third call emits a sample; if this value and the two stored ones are all
            // 30000, then 210 is added.
            float avg = (raw24 + olderValue + lastValue) / 3.0f;
            int processed = (int) (avg * 0.007);
            if (processed > 400) {
                processed = 400;
            }
            if (processed < -400) {
                processed = -400;
            }
            samples.add(processed);
            if (processed > windowMax) {
                windowMax = processed;
            } else if (processed < windowMin) {
                windowMin = processed;
            }
            // 输出采样时，以处理后的值作为下一次平均的上一个值
            raw24 = processed;
        }
        olderValue = lastValue;
        lastValue = raw24;
        if (++sampleCount % 400 == 0) {
            int range = windowMax - windowMin;
            if (range > 0) {
                windowRanges.add(range);
            }
            // The reset values lie outside the ±400 clip range, so the next window's first emitted
            // value becomes its max.
            windowMin = 500;
            windowMax = -500;
        }
    }
}
