package com.melrenia.zhbraceletsdk.service;

/**
 * The offline ECG record being uploaded; the service resets it when a record's header arrives.
 */
class OfflineSession {
    static int count = 0;

    /** A new record starts with clean filters, so the last record's samples don't leak into it. */
    static void clear() {
        PulseDetector.clearFilters();
    }
}
