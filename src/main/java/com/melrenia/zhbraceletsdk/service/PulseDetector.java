/*
 * Finds heartbeats in a sampled waveform and turns the gaps between them into a smoothed rate.
 * Three helpers (filterBand, filterSample and pushRingMedian) each transform one sample per call
 * and keep their own static history. processSample walks a SampleBuffer one window of step samples
 * at a time and pairs a thresholded peak and valley of its diffs array into one beat, placed at
 * their midpoint. handleInterval and scanPeaks decide which beats to keep or recover. updateRate
 * converts each accepted gap to beats per minute, feeds smoothAverage, and adapts the buffer's
 * levels, period and amplitude. All detector state outside SampleBuffer is static and shared by
 * every caller; resetState and clearFilters clear it.
 */
package com.melrenia.zhbraceletsdk.service;

import android.os.Handler;

class PulseDetector {
    /**
     * As written, omega is 4π, so twoCosOmega is 2.0 and decay² is 0.6724. The feed-forward terms
     * therefore become 1, -4, 6, -4, 1, and the feedback terms are the expansion of (1 - 0.82
     * z^-1)^4: 3.28, -4.0344, about 2.2055 and about -0.4521.
     */
    static double omega = 314.1592653589793 / 25;
    static double twoCosOmega = Math.cos(omega) * 2.0;
    static double decay = 0.82;
    static double p2 = decay * decay;
    static double p1 = decay * twoCosOmega;

    static double b1Coef = twoCosOmega * -2.0;
    static double b2Coef = twoCosOmega * twoCosOmega + 2.0;
    static double b3Coef = twoCosOmega * -2.0;
    static double b4Coef = 1.0;
    static double a1Coef = p1 * 2.0;
    static double a2Coef = -(p2 * 2.0 + p1 * p1);
    static double a3Coef = p1 * 2.0 * p2;
    static double a4Coef = -p2 * p2;
    /**
     * Neighbour distance used by updateRate when it checks that a found extreme is strictly higher
     * or lower than the samples on both sides.
     */
    static int offset = 1;
    /**
     * minPeakGap, midWindow and maxWindow are the three half-widths updateRate searches around the
     * last beat. minPeakGap is also the largest peak-to-valley distance that still counts as one
     * beat.
     */
    static int minPeakGap = 12;
    static int midWindow = 18;
    static int maxWindow = 37;
    /**
     * Treated as samples per second by updateRate: an interval of 125 samples gives 60 beats per
     * minute. Multiplied by maxRatio it gives the 375-sample silence limit.
     */
    static int maxPeriod = 125;

    /**
     * The 31 taps are symmetric and sum to about 0.99998, so a constant input passes almost
     * unchanged.
     */
    static double[] firCoeffs = {
            0.000198, 0.000628, 0.000534,
            -0.001265, -0.004099, -0.003793,
            0.003807, 0.014866, 0.015081,
            -0.007594, -0.042009, -0.048956,
            0.011171, 0.135766, 0.265317,
            0.320679, 0.265317, 0.135766,
            0.011171, -0.048956, -0.042009,
            -0.007594, 0.015081, 0.014866,
            0.003807, -0.003793, -0.004099,
            -0.001265, 0.000534, 0.000628,
            0.000198
    };

    private static final int FIR_ORDER = firCoeffs.length;
    /**
     * Circular history of the last 31 inputs; firIndex is where the next sample is written.
     */
    private static double[] firHistory = new double[FIR_ORDER];
    private static int firIndex = 0;
    /**
     * Stores the sample, then sums all 31 stored samples weighted by the taps.
     */
    static double filterSample(double sample) {
        firHistory[firIndex] = sample;
        double out = 0;
        for (int j = 0; j < FIR_ORDER; j++) {
            int idx = (firIndex - j + FIR_ORDER - 1) % FIR_ORDER;
            out += firCoeffs[j] * firHistory[idx];
        }
        firIndex++;
        // Wraps the write position back to slot 0 after slot 30.
        if (firIndex > FIR_ORDER - 1) {
            firIndex = 0;
        }
        return out;
    }


    /**
     * Set by lockIfStable when the signal goes flat and cleared by isLockReleased when it returns;
     * resetState does not touch it.
     */
    static boolean locked = false;
    static double maxRatio = 3.0;

    /**
     * Ring of the last eight raw rates fed to smoothAverage; avgSum always equals the total of its
     * slots.
     */
    static double[] avgBuffer = new double[8];
    static int avgIndex = 0;
    /**
     * Counts calls to smoothAverage and stops growing at 11: three warm-up calls plus eight
     * buffered rates.
     */
    static int avgCount = 0;
    static double avgSum = 0;
    static int lastAvg = 0;
    /** ECG samples received since the measurement started. */
    static int sampleCount = 0;


    /**
     * The last 55 inputs to pushRingMedian; ringIndex counts every input ever pushed, and its
     * value modulo 55 is the next slot to write.
     */
    static double[] ringBuffer = new double[55];
    static int ringIndex = 0;
    /**
     * filterBand's four most recent outputs (xHistory) and inputs (yHistory), oldest in slot 0.
     */
    static double[] xHistory = new double[4];
    static double[] yHistory = new double[4];
    /**
     * Scratch copy that pushRingMedian sorts, so the ring keeps its time order.
     */
    static double[] sortBuffer = new double[55];
    /**
     * Clears only the rate averaging. The filters, locked and sampleCount keep their values.
     */
    static void resetState() {
        avgIndex = 0;
        avgSum = 0.0;
        avgCount = 0;
        lastAvg = 0;
        for (int i = 0; i < avgBuffer.length; i++) {
            avgBuffer[i] = 0;
        }
    }

    /**
     * Spread of the beat intervals behind the average, in milliseconds (0 until the average fills).
     */
    static int intervalDeviation() {
        // With rates of 60 and 75 in the buffer, the intervals are 1000 and 800 ms, their mean is
        // 900 and the result is 100. The result stays 0 until smoothAverage has produced a
        // non-zero average, which first happens on its fourth call.
        if (avgCount < 3 || lastAvg == 0) {
            return 0;
        }
        double sum = 0;
        double sumSquares = 0;
        int n = 0;
        for (double rate : avgBuffer) {
            if (rate > 0) {
                // Only filled slots hold positive rates, so empty slots are skipped.
                double interval = 60000.0 / rate;
                sum += interval;
                sumSquares += interval * interval;
                n++;
            }
        }
        double mean = sum / n;
        // Population deviation computed as the square root of E[x²] minus the squared mean; max(0,
        // …) keeps rounding error from giving the square root a small negative value.
        return (int) Math.round(Math.sqrt(Math.max(0, sumSquares / n - mean * mean)));
    }

    /** Clears the filter histories, so a new record starts from silence. */
    static void clearFilters() {
        java.util.Arrays.fill(firHistory, 0);
        java.util.Arrays.fill(xHistory, 0);
        java.util.Arrays.fill(yHistory, 0);
        java.util.Arrays.fill(ringBuffer, 0);
        firIndex = 0;
        ringIndex = 0;
    }

    /**
     * Rescans a long stretch with no detected beat, window by window, using the same peak/valley
     * pairing as processSample. It returns true if at least one beat was accepted. buf.lastPeak
     * moves whenever updateRate accepts a beat, so later windows are checked against the newest
     * beat.
     */
    static boolean scanPeaks(long lastPeakIndex, long endIndex, double posLevel, double negLevel, SampleBuffer buf, Handler handler) {
        double[] diffBuffer = buf.diffs;
        int capacity = buf.capacity; // 环形缓存尺寸
        long step = buf.step;        // 单次查找窗长

        long peakIndex = -1;  // 正向峰值
        long valleyIndex = -1;// 负向峰值
        boolean peakUpdated = false;// 峰值更新检查

        // 在指定范围内逐窗搜索极值
        while (lastPeakIndex + step < endIndex) {
            // Each window covers [lastPeakIndex, lastPeakIndex + step), and the loop stops while a
            // full window still fits before endIndex.
            long[] result = PulseDetector.findExtremaRange(diffBuffer, capacity, lastPeakIndex, lastPeakIndex + step, posLevel, negLevel);
            long currPeak = result[0];
            long currValley = result[1];

            // 缺失峰或谷时，记录本窗结果并继续
            if ((peakIndex == -1 && currPeak == -1) || (valleyIndex == -1 && currValley == -1)) {
                // The window's results, even -1, replace what is held, so an unpaired extreme from
                // an earlier window is dropped here.
                peakIndex = currPeak;
                valleyIndex = currValley;
            } else {
                // 与之前保留的峰、谷合并，取更极端者
                if (peakIndex != -1) {
                    if (currPeak != -1) {
                        if (diffBuffer[(int) (peakIndex % capacity)] > diffBuffer[(int) (currPeak % capacity)]) {
                            currPeak = peakIndex;
                        }
                    } else {
                        currPeak = peakIndex;
                    }
                }
                if (valleyIndex != -1) {
                    if (currValley != -1) {
                        if (diffBuffer[(int) (valleyIndex % capacity)] < diffBuffer[(int) (currValley % capacity)]) {
                            currValley = valleyIndex;
                        }
                    } else {
                        currValley = valleyIndex;
                    }
                }

                // 峰谷间距过大时不视为同一节拍，只保留较晚的一个
                if (Math.abs(currPeak - currValley) > minPeakGap) {
                    // Example: peak 1000 and valley 1020 are more than 12 apart, so only the
                    // valley (the later one) is kept for the next window to pair with.
                    if (currValley < currPeak) {
                        peakIndex = currPeak;
                        valleyIndex = -1;
                    } else {
                        valleyIndex = currValley;
                        peakIndex = -1;
                    }
                } else {
                    // 以峰谷中点作为节拍位置，距上一节拍过近则忽略
                    long midIndex = (currPeak + currValley) / 2;
                    // A midpoint less than 0.4 periods after the last beat is skipped; with period
                    // 100, a midpoint 30 samples after it is ignored.
                    if (!(midIndex - buf.lastPeak < 0.4 * buf.period)) {
                        if (PulseDetector.updateRate(midIndex, buf, handler)) {
                            peakUpdated = true;
                        }
                    }
                }
            }
            // The start always advances by one window, so the loop ends even when nothing is
            // found.
            lastPeakIndex += step;
        }

        return peakUpdated;
    }

    static boolean isLockReleased(long peakIndex, long valleyIndex, SampleBuffer buf) {
        // Unlocks when the raw swing between this window's extremes is more than half the
        // magnitude of the value at the previous beat. Example: a value of 2.0 at the previous
        // beat needs a swing above 1.0.
        if (locked && buf.prevPeak != -1) {
            double[] sampleBuffer = buf.values;
            int capacity = buf.capacity; // 环形缓存尺寸
            // 若当前峰谷差值超过上一节拍的一半，则锁定状态解除
            if (Math.abs(sampleBuffer[(int) (peakIndex % capacity)] - sampleBuffer[(int) (valleyIndex % capacity)]) > Math.abs(sampleBuffer[(int) (buf.prevPeak % buf.capacity)]) * 0.5) {
                locked = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Classifies the gap from the last beat to the new beat at currIndex. The first two beats are
     * only recorded. A gap under 0.4 periods is rejected and the method returns false. A gap under
     * 1.66 periods is recorded normally. A gap under 375 samples is first searched for a missed
     * beat. A longer gap records nothing but still returns true.
     */
    static boolean handleInterval(long currIndex, SampleBuffer buf, Handler handler) {
        // Shifting lastPeak into prevPeak on each of the first two calls fills both positions
        // before any interval is measured.
        if (buf.prevPeak == -1 || buf.lastPeak == -1) {
            buf.prevPeak = buf.lastPeak;
            buf.lastPeak = currIndex;
            return true;
        }

        double interval = currIndex - buf.lastPeak;
        if (interval < 0.4 * buf.period) {
            return false;
        } else if (interval < 1.66 * buf.period) {
            PulseDetector.updateRate(currIndex, buf, handler);
        } else if (interval < maxRatio * maxPeriod) {
            // 间隔过长时，在两节拍之间补找漏掉的节拍
            double[] diffBuffer = buf.diffs;
            int capacity = buf.capacity; // 环形缓存尺寸

            // 检索范围两端各缩进 20%
            long[] subBandResult = PulseDetector.findExtremaRange(diffBuffer, capacity, (long) (buf.lastPeak + interval * 0.2), (long) (currIndex - interval * 0.2), 0.6 * buf.posLevel, 0.6 * buf.negLevel);
            // Example: with lastPeak 1000 and currIndex 1250, the missed beat is searched in 1050
            // to 1200 at 60% of the thresholds. If it is found, its midpoint is recorded before
            // currIndex.
            long minVal = subBandResult[0];
            long maxVal = subBandResult[1];
            if (minVal != -1 && maxVal != -1) {
                PulseDetector.updateRate((minVal + maxVal) / 2l, buf, handler); // 中点间距更新
            }
            PulseDetector.updateRate(currIndex, buf, handler);
        }
        return true;
    }


    /**
     * Consumes at most one window per call and returns false only in the call where the lock is
     * released. Every path that processes a window advances tail by step.
     */
    static boolean processSample(SampleBuffer buf, Handler handler) {
        long start = buf.tail;// 当前检索尾位置
        int step = buf.step; // 单次检索分组窗尺寸

        // 数据不足一个检索窗时直接返回
        if (start + step > buf.head - 22) {
            // Waits until the window ends at least 22 samples before head.
            return true;
        }
        long[] extrema = findExtrema(buf.values, buf.capacity, start, start + step);
        long maxIndex = extrema[0];
        long minIndex = extrema[1];

        // minValue is raised to this window's raw maximum and maxValue lowered to its raw minimum.
        // Both are shared by every SampleBuffer.
        if (buf.values[(int) (maxIndex % buf.capacity)] > SampleBuffer.minValue) {
            SampleBuffer.minValue = buf.values[(int) (maxIndex % buf.capacity)];
        }
        if (buf.values[(int) (minIndex % buf.capacity)] < SampleBuffer.maxValue) {
            SampleBuffer.maxValue = buf.values[(int) (minIndex % buf.capacity)];
        }

        // 信号幅度过小且长时间无节拍时进入锁定状态
        if (lockIfStable(maxIndex, minIndex, buf)) {
            // After locking, the window is skipped and the buffer is reset.
            buf.tail += buf.step;
            buf.reset();
            return true;
        }

        // 判断锁定状态是否解除
        if (isLockReleased(maxIndex, minIndex, buf)) {
            // The window in which the signal returns is skipped instead of searched for a beat.
            buf.tail += buf.step;
            return false;
        }

        // 在缓存中按阈值收集指定范围的峰谷极值
        long[] result = findExtremaRange(buf.diffs, buf.capacity, buf.tail, buf.tail + buf.step, buf.posLevel, buf.negLevel);
        long peak = result[0];
        long valley = result[1];
        long prevMax = buf.pendingMax;
        long prevMin = buf.pendingMin;
        // If there is neither a new nor a pending peak, or neither a new nor a pending valley, no
        // beat can be paired yet, so this window's results are parked as pending.
        if ((prevMax == -1 && peak == -1) || (prevMin == -1 && valley == -1)) {
            buf.pendingMin = valley;
            buf.pendingMax = peak;

            // After more than 375 samples without a beat, the gap is rescanned at 60% of the
            // thresholds, starting 37 samples past the last beat. If nothing is found, the buffer
            // and the averaging are reset.
            if (buf.lastPeak != -1 && (buf.tail - buf.lastPeak > maxRatio * maxPeriod) && !scanPeaks(buf.lastPeak + maxWindow, buf.tail, buf.posLevel * 0.6, buf.negLevel * 0.6, buf, handler)) {
                buf.reset();
                resetState();

            }
            buf.tail += buf.step;
        } else {
            // The pending and new extremes are merged, keeping the higher diff as the peak and the
            // lower diff as the valley.
            if (prevMax != -1) {
                if (peak == -1) {
                    peak = prevMax;
                } else {
                    if (buf.diffs[(int) (prevMax % buf.capacity)] > buf.diffs[(int) (peak % buf.capacity)]) {
                        peak = prevMax;
                    }
                }
            }
            if (prevMin != -1) {
                if (valley == -1) {
                    valley = prevMin;
                } else {
                    if (buf.diffs[(int) (prevMin % buf.capacity)] < buf.diffs[(int) (valley % buf.capacity)]) {
                        valley = prevMin;
                    }
                }
            }

            // 峰谷间距过大时不视为同一节拍，只保留较晚的一个
            if (Math.abs(peak - valley) > minPeakGap) {
                // The later extreme is carried forward so the next window can pair it.
                if (valley < peak) {
                    buf.pendingMax = peak;
                    buf.pendingMin = -1;
                } else {
                    buf.pendingMin = valley;
                    buf.pendingMax = -1;

                }
                if (buf.lastPeak != -1 && (buf.tail - buf.lastPeak > maxRatio * maxPeriod)) {
                    if (!scanPeaks(buf.lastPeak + maxWindow, buf.tail, buf.posLevel * 0.6, buf.negLevel * 0.6, buf, handler)) {
                        buf.reset();
                        resetState();
                    }
                }
                buf.tail += buf.step;
            } else {
                // Example: peak 1005 and valley 1011 are at most 12 apart, so the beat is placed
                // at 1008.
                long mid = (peak + valley) / 2;
                // 间距检查
                handleInterval(mid, buf, handler);
                // 完成极值添加后，重置峰值、谷值大小并开始向前滑动缓存
                double value = buf.values[(int) ((buf.tail + step) % buf.capacity)];

                // Both trackers restart from the sample that follows this window, and the pending
                // pair is cleared.
                SampleBuffer.minValue = SampleBuffer.maxValue = value;
                buf.pendingMax = -1;
                buf.pendingMin = -1;
                buf.tail += step;
            }
        }

        return true;
    }

    /**
     * Returns the absolute indices of the largest and smallest samples in [startIndex, endIndex)
     * of the ring. The first slot is used as the seed, so both results are always valid indices.
     * Equal wrapped ends scan nothing and return the start slot.
     */
    static long[] findExtrema(double[] sampleBuffer, int capacity, long startIndex, long endIndex) {
        long[] result = new long[2];
        // Adding capacity first keeps the slot non-negative for start values down to -capacity.
        int wrapStart = (int) ((startIndex + capacity) % capacity);
        int wrapEnd = (int) ((endIndex + capacity) % capacity);
        long maxIndex = wrapStart;
        double maxVal = sampleBuffer[wrapStart];
        double minVal = sampleBuffer[wrapStart];
        long minIndex = wrapStart;

        if (wrapStart <= wrapEnd) {
            for (int i = wrapStart; i < wrapEnd; i++) {
                if (sampleBuffer[i] > maxVal) {
                    maxVal = sampleBuffer[i];
                    maxIndex = i;
                }
                if (sampleBuffer[i] < minVal) {
                    minVal = sampleBuffer[i];
                    minIndex = i;
                }
            }
        } else {
            for (int i = wrapStart; i < capacity; i++) {
                if (sampleBuffer[i] > maxVal) {
                    maxVal = sampleBuffer[i];
                    maxIndex = i;
                }
                if (sampleBuffer[i] < minVal) {
                    minVal = sampleBuffer[i];
                    minIndex = i;
                }
            }
            for (int i = 0; i < wrapEnd; i++) {
                if (sampleBuffer[i] > maxVal) {
                    maxVal = sampleBuffer[i];
                    maxIndex = capacity + i;
                }
                if (sampleBuffer[i] < minVal) {
                    minVal = sampleBuffer[i];
                    minIndex = capacity + i;
                }
            }
        }

        // Converts slots back to absolute indices. Example: with capacity 500, window 1490 to 1510
        // and maximum in slot 5, the raw index 505 plus offset 1000 gives 1505.
        long cycleOffset = (startIndex / capacity) * capacity;
        if (cycleOffset > 0) {
            maxIndex += cycleOffset;
            minIndex += cycleOffset;
        }

        result[0] = maxIndex;
        result[1] = minIndex;
        return result;
    }

    /**
     * Same walk as findExtrema, but a sample counts only if it is strictly beyond the given level.
     * Each hit becomes the new level, so the result is the most extreme qualifying sample on each
     * side, or -1 if there is none.
     */
    static long[] findExtremaRange(double[] sampleBuffer, int capacity, long startIndex,
                                   long endIndex, double posLevel, double negLevel) {
        long[] result = new long[2];

        int wrapStart = (int) ((startIndex + capacity) % capacity);
        int wrapEnd = (int) ((endIndex + capacity) % capacity);
        long maxIndex = -1;
        long minIndex = -1;

        if (wrapStart <= wrapEnd) {
            for (int i = wrapStart; i < wrapEnd; i++) {
                // posLevel and negLevel are local copies; raising them here does not change the
                // caller's values.
                if (sampleBuffer[i] > posLevel) {
                    posLevel = sampleBuffer[i];
                    maxIndex = i;
                }
                if (sampleBuffer[i] < negLevel) {
                    negLevel = sampleBuffer[i];
                    minIndex = i;
                }
            }
        } else {
            for (int i = wrapStart; i < capacity; i++) {
                if (sampleBuffer[i] > posLevel) {
                    posLevel = sampleBuffer[i];
                    maxIndex = i;
                }
                if (sampleBuffer[i] < negLevel) {
                    negLevel = sampleBuffer[i];
                    minIndex = i;
                }
            }
            for (int i = 0; i < wrapEnd; i++) {
                if (sampleBuffer[i] > posLevel) {
                    posLevel = sampleBuffer[i];
                    maxIndex = capacity + i;
                }
                if (sampleBuffer[i] < negLevel) {
                    negLevel = sampleBuffer[i];
                    minIndex = capacity + i;
                }
            }
        }

        // Negative start indices give an offset of 0 because Java integer division rounds toward
        // zero.
        long cycleOffset = (startIndex / capacity) * capacity;
        if (minIndex != -1) {
            minIndex += cycleOffset;
        }
        if (maxIndex != -1) {
            maxIndex += cycleOffset;
        }

        result[0] = maxIndex;
        result[1] = minIndex;
        return result;
    }

    // 前 3 次只计数，之后做 8 点滑动平均
    static int smoothAverage(double newValue) {
        // Until the fourth call, the input is discarded and the previous average (initially 0) is
        // returned.
        if (avgCount < 3) {
            avgCount++;
            return lastAvg;
        }

        avgSum -= avgBuffer[avgIndex];
        avgBuffer[avgIndex] = newValue;
        avgSum += newValue;
        // The divisor avgCount - 3 counts the filled slots. Example: on the fourth call it is 1,
        // and from the eleventh call onward it stays 8.
        if (avgCount < 3 + avgBuffer.length) {
            avgCount++;
        }

        avgIndex = (avgIndex + 1) % avgBuffer.length;
        double avg = avgSum / (avgCount - 3);
        lastAvg = (int) Math.round(avg);
        return lastAvg;
    }

    /**
     * Locks only after the first full interval is known, when this window's raw swing is under 10%
     * of the magnitude of the value at the previous beat and no beat has come for more than 375
     * samples.
     */
    static boolean lockIfStable(long maxIndex, long minIndex, SampleBuffer buf) {
        if (buf.prevPeak == -1) {
            return false;
        }

        double diff = Math.abs(buf.values[(int) (maxIndex % buf.capacity)] -
                buf.values[(int) (minIndex % buf.capacity)]);
        double threshold = 0.1 * Math.abs(buf.values[(int) (buf.prevPeak % buf.capacity)]);

        if (diff < threshold && buf.tail - buf.lastPeak > maxRatio * maxPeriod) {
            locked = true;
            resetState();
            return true;
        }
        return false;
    }



    /**
     * Refines the stored last beat, then measures the interval between prevPeak and lastPeak. The
     * new index only becomes lastPeak at the end, so each rate describes the gap before the newest
     * beat.
     */
    static boolean updateRate(long index, SampleBuffer buf, Handler handler) {
        // 按上一节拍间隔选择检索窗半宽
        long range = buf.lastPeak - buf.prevPeak > maxPeriod * 0.6 ? maxWindow :
                (buf.lastPeak - buf.prevPeak > maxPeriod * 0.3 ? midWindow : minPeakGap);
        // The search is centred on lastPeak, not on index. The half-width depends on the last
        // interval: over 75 samples gives 37, over 37.5 gives 18, otherwise 12. Example: prevPeak
        // 900 and lastPeak 1000 gives 37.
        long[] result = PulseDetector.findExtremaRange(buf.diffs, buf.capacity, buf.lastPeak - range,
                buf.lastPeak + range, buf.posLevel * 0.01, buf.negLevel * 0.01);
        long maxIndex = result[0];
        long minIndex = result[1];

        // 在上一节拍附近找到局部峰谷时，用其中点校正节拍位置
        if (maxIndex != 1 && maxIndex != -1 && minIndex != -1 && buf.diffs[(int) (maxIndex % buf.capacity)] > buf.posLevel && buf.diffs[(int) (minIndex % buf.capacity)] < buf.negLevel &&
                buf.diffs[(int) ((maxIndex + offset) % buf.capacity)] < buf.diffs[(int) (maxIndex % buf.capacity)] &&
                buf.diffs[(int) ((maxIndex - offset) % buf.capacity)] < buf.diffs[(int) (maxIndex % buf.capacity)] &&
                buf.diffs[(int) ((minIndex + offset) % buf.capacity)] > buf.diffs[(int) (minIndex % buf.capacity)] &&
                buf.diffs[(int) ((minIndex - offset) % buf.capacity)] > buf.diffs[(int) (minIndex % buf.capacity)]
        ) {
            // The beat moves to the midpoint only when a strict local peak above posLevel and a
            // strict local valley below negLevel were found, and the new position stays at least
            // 0.4 periods after prevPeak.
            long mid = (maxIndex + minIndex) / 2l;
            if (mid - buf.prevPeak > 0.4 * buf.period) {
                buf.lastPeak = mid;
            }
        }


        double interval = buf.lastPeak - buf.prevPeak;
        // A gap that is too short replaces lastPeak with index but leaves prevPeak unchanged, and
        // no rate is produced.
        if (interval < 0.4 * buf.period) {
            buf.lastPeak = index;
            buf.pendingMax = -1;
            buf.pendingMin = -1;
            SampleBuffer.minValue = SampleBuffer.maxValue = 0;

            return false;
        }

        // This reduces to 7500 / interval; an interval of 100 samples gives 75 beats per minute.
        double rawRate = 60000.0 / (1000.0 * interval / maxPeriod);
        PulseDetector.smoothAverage(rawRate);
        double posLevelTemp = maxIndex == -1 ? 0.0 : buf.diffs[(int) (maxIndex % buf.capacity)] * buf.scale;
        double negLevelTemp = minIndex == -1 ? 0.0 : buf.diffs[(int) (minIndex % buf.capacity)] * buf.scale;
        // A new level within 0.3 to 3 times the current one moves the level 3/8 of the way toward
        // it. Otherwise, a level between 0 and 10 is combined with it as 2ab/(a+b). Example: a
        // current level of 1 and a new level of 4 give 1.6.
        if (posLevelTemp > 0.3 * buf.posLevel && posLevelTemp < 3 * buf.posLevel) {
            buf.posLevel = posLevelTemp * 0.375 + buf.posLevel * 0.625;
        } else if (posLevelTemp > 0 && posLevelTemp < 10) {
            buf.posLevel = (posLevelTemp * 2 * buf.posLevel) / (buf.posLevel + posLevelTemp);
        }

        // Mirror of the positive case for negative levels. Example: with negLevel -1, the blend
        // applies to values between -3 and -0.3.
        if (negLevelTemp < 0.3 * buf.negLevel && negLevelTemp > 3 * buf.negLevel) {
            buf.negLevel = negLevelTemp * 0.375 + buf.negLevel * 0.625;
        } else if (negLevelTemp < 0 && negLevelTemp > -10) {
            buf.negLevel = (negLevelTemp * 2 * buf.negLevel) / (buf.negLevel + negLevelTemp);
        }

        // Limits keep the thresholds at or above 0.1 and at or below -0.1.
        if (buf.posLevel < 0.1) {
            buf.posLevel = 0.1;

        }
        if (buf.negLevel > -0.1) {
            buf.negLevel = -0.1;
        }

        double rawAmplitude = buf.values[(int) (buf.lastPeak % buf.capacity)];


        // The period is updated, with a 1/8 weight for the new interval, only when the beat's raw
        // value is within half to twice the tracked amplitude. Outside that band the amplitude
        // still drifts by 3%.
        if (rawAmplitude > 0.5 * buf.amplitude && rawAmplitude < 2 * buf.amplitude) {
            buf.period = interval * 0.125 + buf.period * 0.875;
            buf.amplitude = rawAmplitude * 0.1 + 0.9 * buf.amplitude;
        } else {
            buf.amplitude = rawAmplitude * 0.03 + 0.97 * buf.amplitude;
        }

        {
            // The refined lastPeak becomes prevPeak, index becomes the new lastPeak, and the
            // pending pair is cleared.
            buf.prevPeak = buf.lastPeak;
            buf.lastPeak = index;
            buf.pendingMax = -1;
            buf.pendingMin = -1;
        }

        return true;

    }

    // 返回窗口中间位置的样本减去最近 55 个样本的中值
    static double pushRingMedian(double value) {

        // Inputs past 55 overwrite the oldest slot.
        ringBuffer[ringIndex % ringBuffer.length] = value;
        ringIndex++;

        // Returns 0 for the first 54 calls, until the window is full.
        if (ringIndex >= 55) {
            System.arraycopy(ringBuffer, 0, sortBuffer, 0, sortBuffer.length);

            // Bubble sort of 55 values on every call once the window is full.
            for (int i = 0; i < sortBuffer.length - 1; i++) {
                for (int j = 0; j < sortBuffer.length - i - 1; j++) {
                    if (sortBuffer[j] > sortBuffer[j + 1]) {
                        double temp = sortBuffer[j];
                        sortBuffer[j] = sortBuffer[j + 1];
                        sortBuffer[j + 1] = temp;
                    }
                }
            }

            // Slot 27 positions behind the newest input, which is the middle of the window, so the
            // output lags the input by 27 samples.
            int medianIndex = (ringIndex - 28) % ringBuffer.length;
            double median = sortBuffer[27];
            return ringBuffer[medianIndex] - median;
        }

        return 0;
    }

    // IIR 滤波：xHistory 保存历史输出，yHistory 保存历史输入
    static double filterBand(double input) {
        // The feedback part, built from past outputs, is computed first, and the feed-forward part
        // from past inputs is added to it.
        double a2 = a1Coef * xHistory[3] + a2Coef * xHistory[2] + a3Coef * xHistory[1]
                + a4Coef * xHistory[0] + input;

        double output = a2 + b1Coef * yHistory[3] + b2Coef * yHistory[2] + b3Coef * yHistory[1]
                + b4Coef * yHistory[0];

        // Histories shift only after the output is computed, because both sums above need the
        // previous values.
        xHistory[0] = xHistory[1];
        xHistory[1] = xHistory[2];
        xHistory[2] = xHistory[3];
        xHistory[3] = output;

        yHistory[0] = yHistory[1];
        yHistory[1] = yHistory[2];
        yHistory[2] = yHistory[3];
        yHistory[3] = input;

        return output;
    }


}
