package com.melrenia.zhbraceletsdk.service;

/**
 * The PPG (SpO2 sensor) side of a live measurement: the samples received since it started.
 */
class SpO2Probe {
    static int sampleCount = 0;
}
