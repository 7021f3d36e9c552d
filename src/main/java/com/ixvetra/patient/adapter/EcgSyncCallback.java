/*
 * Receives the device's response to a sync command sent by EcgRecordAdapter for one row position.
 * When the response map holds a "data" byte array, it builds a time key from the record's start
 * time and posts an AiAnalysisTask to the UI thread. Null maps, maps without "data" and exceptions
 * each just close the progress dialog and log.
 */
package com.ixvetra.patient.adapter;

import android.util.Log;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.google.gson.Gson;
import com.lanrovio.ycbtsdk.callback.SensorCallback;

import java.util.HashMap;

class EcgSyncCallback implements SensorCallback {
    final EcgRecordAdapter adapter;
    final int position;

    EcgSyncCallback(EcgRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSample(int dataType, float v, HashMap ecgDataMap) {
        // Set on any response, even an empty one, so the adapter's pending timeout no longer acts.
        adapter.dataReceived = true;
        if (ecgDataMap != null) {
            if (ecgDataMap.containsKey("data")) {
                try {
                    Gson gson = new Gson();
                    gson.toJson(ecgDataMap);
                    byte[] ecgData = (byte[]) ecgDataMap.get("data");

                    adapter.ecgStore = new VitalsDatabaseHelper(adapter.context);
                    adapter.ecgStore.openDatabase();
                    String timeKey = adapter.records.get(position).getStartTime() + "";

                    // Millisecond timestamps are reduced to seconds for the key.
                    if (timeKey.length() > 10) {
                        timeKey = (Long.parseLong(adapter.records.get(position).getStartTime()) / 1000) + "";
                    }
                    ((MainActivity) adapter.context).runOnUiThread(new AiAnalysisTask(EcgSyncCallback.this, ecgData, timeKey));
                    adapter.dismissProgress();
                    Log.d(adapter.tag, "onDataResponse: " + ecgData.toString());
                    adapter.ecgStore.close();
                } catch (Exception exp) {
                    Log.d(adapter.tag, "onDataResponse: " + exp.toString());
                    adapter.dismissProgress();
                }
            } else {
                adapter.dismissProgress();
            }
        } else {
            adapter.dismissProgress();
            Log.e(adapter.tag, "no ..Ecg Graph..data....");
        }
    }
}
