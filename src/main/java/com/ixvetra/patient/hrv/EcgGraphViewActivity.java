package com.ixvetra.patient.hrv;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetra.patient.measurement.CollectRecord;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.pregnomy.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the stored plot points as one horizontally sized graph view inside the R.id.aaaax
 * container.
 */
public class EcgGraphViewActivity extends AppCompatActivity {

    private final static String TAG = EcgGraphViewActivity.class.getSimpleName() + " ";

    EcgGraphView ecgGraph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ecg_graph_view);
        TextView xylal;
        TextView xllal;
        TextView tv_hrv;
        String graphPlot = "";
        JSONArray plotArray = new JSONArray();

        xylal = (TextView) findViewById(R.id.xylal);
        xllal = (TextView) findViewById(R.id.xllal);
        tv_hrv = (TextView) findViewById(R.id.tv_hrv);

        // A null or unparseable plot string leaves plotArray empty, so the graph gets zero points
        // and zero width.
        graphPlot = AppState.selectedEcgRecord.getGraphPlot();
        if (graphPlot != null) {
            try {
                plotArray = new JSONArray(graphPlot);
            } catch (JSONException e) {

            }
        }
        ArrayList<Integer> points = new ArrayList<Integer>();
        // Entries that are not integers are skipped, so the point count can be lower than the
        // array length.
        for (int i = 0; i < plotArray.length(); i++) {
            try {
                points.add(plotArray.getInt(i));
            } catch (JSONException e) {

            }
        }
        ecgGraph = new EcgGraphView(EcgGraphViewActivity.this);
        ecgGraph.values = points;
        float density = getResources().getDisplayMetrics().density;
        // One dp per point: 500 points at density 2.0 give a width of 1000 px.
        int graphMapSizePx = (int)(ecgGraph.values.size() * density);
        System.out.println("xxx==="+ ecgGraph.values.size()+":"+density);

        // the graph is as wide as its point count in dp and fills the parent's height
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                graphMapSizePx,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ((RelativeLayout) findViewById(R.id.aaaax)).addView(ecgGraph, params);

        // finally update the size of the graph so it matches the needed size
        ecgGraph.setWidth(graphMapSizePx);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared record is replaced on exit so a later screen does not reuse this record's
        // plot; a rotation keeps it for the recreated screen.
        if (isFinishing()) {
            AppState.selectedEcgRecord = new CollectRecord();
        }
    }
}
