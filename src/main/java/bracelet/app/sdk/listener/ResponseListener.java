package bracelet.app.sdk.listener;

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

import java.util.List;

/**
 * Receives what the band sends, through ListenerDispatcher. Every callback does nothing by default,
 * so a listener overrides only the ones it needs.
 */
public abstract class ResponseListener {
    public void onAbort() {
    }

    public void onDailySportData(DailySportData data) {
    }

    public void onEnd() {
    }

    public void onReminderSettings(ReminderSettings settings) {
    }

    public void onMeasureRecord(MeasureRecord record) {
    }

    public void onSleepSummary(SleepSummary summary) {
    }

    public void onOfflineBloodPressure(List<OfflineBloodPressure> records) {
    }

    public void onOfflineMotionInfo(List<OfflineMotionInfo> infoList) {
    }

    public void onPause() {
    }

    public void onRefresh() {
    }

    public void onReset() {
    }

    public void onResume() {
    }

    public void onSleepDaySummary(SleepDaySummary summary) {
    }

    public void onSportDetail(SportDetail detail) {
    }

    public void onDataList(DataList dataList) {
    }

    public void onSportRecord(SportRecord record) {
    }

    public void onSportSession(SportSession session) {
    }

    public void onStart() {
    }
}
