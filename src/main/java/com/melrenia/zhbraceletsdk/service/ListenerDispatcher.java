/*
 * Relays one SDK event to each ResponseListener in a list, calling them one at a time in list
 * order. Each static method is tied to a single callback and passes its argument through
 * unchanged. The method names do not always match the callback they call: for example, notifyData
 * calls onMeasureRecord and notifyKey calls onDataList. The class keeps no state, and an empty
 * list produces no calls.
 */
package com.melrenia.zhbraceletsdk.service;

import bracelet.app.sdk.listener.ResponseListener;
import bracelet.data.DailySportData;
import bracelet.data.DataList;
import bracelet.data.MeasureRecord;
import bracelet.data.OfflineBloodPressure;
import bracelet.data.OfflineMotionInfo;
import bracelet.data.ReminderSettings;
import bracelet.data.SleepDaySummary;
import bracelet.data.SleepSummary;
import bracelet.data.SportDetail;
import bracelet.data.SportRecord;
import bracelet.data.SportSession;

import java.util.ArrayList;
import java.util.List;

class ListenerDispatcher {
    /**
     * The loop re-reads size() on every pass, so a listener that a callback adds to the same list
     * during the loop is also called. A null entry, or a callback that throws, stops the listeners
     * after it from being notified.
     */
    static void notifyStart(ArrayList<ResponseListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStart();
        }
    }

    /**
     * Every listener receives the same record instance, so if one listener changes it, the
     * listeners called after it see that change.
     */
    static void notifyData(ArrayList<ResponseListener> listeners, MeasureRecord record) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onMeasureRecord(record);
        }
    }

    static void notifyState(ArrayList<ResponseListener> listeners, ReminderSettings settings) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onReminderSettings(settings);
        }
    }

    static void notifyDevice(ArrayList<ResponseListener> listeners, SleepSummary summary) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSleepSummary(summary);
        }
    }

    static void notifyFile(ArrayList<ResponseListener> listeners, SportRecord record) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSportRecord(record);
        }
    }

    static void notifyHeader(ArrayList<ResponseListener> listeners, DailySportData data) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onDailySportData(data);
        }
    }

    static void notifyJob(ArrayList<ResponseListener> listeners, SportDetail detail) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSportDetail(detail);
        }
    }

    static void notifyKey(ArrayList<ResponseListener> listeners, DataList dataList) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onDataList(dataList);
        }
    }

    static void notifyMode(ArrayList<ResponseListener> listeners, SleepDaySummary summary) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSleepDaySummary(summary);
        }
    }

    static void notifyOption(ArrayList<ResponseListener> listeners, SportSession session) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSportSession(session);
        }
    }

    /**
     * The list reference itself is handed to each listener in turn; no copy is made between calls.
     */
    static void notifyItems(ArrayList<ResponseListener> listeners, List<OfflineMotionInfo> infoList) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onOfflineMotionInfo(infoList);
        }
    }

    /**
     * The payload-free methods notifyStart, notifyRefresh, notifyEnd, notifyAbort, notifyPause,
     * notifyResume and notifyReset only signal a state change.
     */
    static void notifyRefresh(ArrayList<ResponseListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRefresh();
        }
    }

    static void notifyRecords(ArrayList<ResponseListener> listeners, List<OfflineBloodPressure> records) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onOfflineBloodPressure(records);
        }
    }

    static void notifyEnd(ArrayList<ResponseListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onEnd();
        }
    }

    static void notifyAbort(ArrayList<ResponseListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAbort();
        }
    }

    static void notifyPause(ArrayList<ResponseListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPause();
        }
    }

    static void notifyResume(ArrayList<ResponseListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onResume();
        }
    }

    static void notifyReset(ArrayList<ResponseListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onReset();
        }
    }
}
