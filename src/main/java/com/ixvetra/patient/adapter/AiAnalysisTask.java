/*
 * Runs the SDK's ECG analysis on a byte buffer passed in by EcgSyncCallback and logs the results.
 * It stores the plot points on the callback's record, then tells the adapter's listener that the
 * sync is done. It reaches the adapter's store, records, session and listener through the
 * callback, so the callback's position must still index the adapter's record list.
 */
package com.ixvetra.patient.adapter;

import android.util.Log;

import com.lanrovio.ycbtsdk.AITools;

import java.util.List;

class AiAnalysisTask implements Runnable {
    final byte[] data;
    final String timeKey;
    final EcgSyncCallback callback;
    AiAnalysisTask(EcgSyncCallback callback, byte[] data, String timeKey) {
        this.callback = callback;this.data = data;this.timeKey = timeKey;
    }
    @Override
    public void run() {

        AITools aiAnalysis = AITools.getInstance();
        aiAnalysis.init();
        List list = aiAnalysis.analyze(data);
        Log.e("qob", "AI " +list.size());
        Log.e("qob1", "AI "+aiAnalysis.getHeartRate());
        Log.e("qob2", "AI "+aiAnalysis.getBeatCount());
        Log.e("qob3", "AI "+aiAnalysis.getHrv());
        Log.e("qob4", "AI "+aiAnalysis.getRri());
        Log.e("qob5", "AI "+aiAnalysis.getPlotPoints(list));
        // Repeats the getPlotPoints(list) call already logged above; the stored plot is this second result.
        List dataEcg = aiAnalysis.getPlotPoints(list);
        // The store key joins device name and time key with an underscore; device "DEV" and key
        // "1700000000" give "DEV_1700000000".
        callback.adapter.ecgStore.updateEcgGraphPlot(callback.adapter.records.get(callback.position), dataEcg,callback.adapter.session.getDeviceName() + "_" + timeKey);
        callback.adapter.listener.onSyncComplete();
    }
}
