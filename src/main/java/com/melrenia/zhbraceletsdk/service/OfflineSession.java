package com.melrenia.zhbraceletsdk.service;

/**
 * The offline ECG record being uploaded: how many of its samples went through the filters.
 */
class OfflineSession {
    static int count = 0;

    /** A new record starts with clean filters, so the last record's samples don't leak into it. */
    static void clear() {
        PulseDetector.clearFilters();
    }
}
