/*
 * Reads ECG samples from the launching intent and, when at least one integer sample is found,
 * feeds them one by one into an EcgReportView while a horizontal progress dialog counts them.
 * onCreate binds the view, then loadEcgData parses the extra. On success it stores the list in
 * ecgValues and posts startReportGeneration 100 ms later, which builds the dialog and starts
 * ReportTask. The task's callbacks share progressDialog, ecgValues and ecgReportView with the
 * activity, so ecgValues must be set and the dialog created before the task runs. With no usable
 * samples a toast is shown and no task starts.
 */
package com.ixvetra.patient.ECG;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.pregnomy.R;
import com.melrenia.zhbraceletsdk.ui.EcgReportView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EcgReportActivity extends AppCompatActivity {
    private EcgReportView ecgReportView;
    /**
     * Created while the activity is constructed on the main thread, so the runnable posted through
     * it also runs on the main thread.
     */
    private Handler handler = new Handler();
    private ArrayList<Integer> ecgValues = null;
    ProgressDialog progressDialog;

    /**
     * The dialog's max is the sample count, so a full bar means every sample was sent. It is not
     * cancelable, so it stays up until onPostExecute dismisses it.
     */
    private void startReportGeneration() {
        progressDialog = new ProgressDialog(EcgReportActivity.this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(getString(R.string.generating_report));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(ecgValues.size());
        progressDialog.setCancelable(false);
        new ReportTask(EcgReportActivity.this).execute();
    }

    class ReportTask extends AsyncTask<Void, Integer, Integer> {

        ReportTask(Context ctx) {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // publishProgress passes the zero-based index of the sample just sent;
            // onProgressUpdate turns it into a count.
            for (int i = 0; i < ecgValues.size(); i++) {
                ecgReportView.setLinePoint((float) ecgValues.get(i));
                publishProgress(i);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            DialogUtils.showActivityToast(getString(R.string.report_generation_completed), EcgReportActivity.this);
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Adding one turns the index into a count of samples sent: with 500 samples, index 499
            // sets progress to 500, equal to the max.
            progressDialog.setProgress(values[0] + 1);
        }
    }

    void initViews() {
        ecgReportView = (EcgReportView) findViewById(R.id.ecg_peport_view);
    }

    void loadEcgData() {
        // Both callers send the samples as comma-separated text under this key.
        String code = this.getIntent().getExtras().getString("presentation_put_ecg_data");
        JSONArray x = new JSONArray();
        if (code != null) {
            try {
                // The brackets turn the comma-separated text into a JSON array literal, so
                // 12,15,-3 becomes [12,15,-3]. On a parse error x stays empty, and the no-data
                // branch below runs.
                x = new JSONArray("[" + code + "]");
            } catch (JSONException e) {
                // do nothing
            }
        }
        ArrayList<Integer> y = new ArrayList<Integer>();
        // Reads every entry of the array. Entries that are not integers are skipped.
        for (int i = 0; i < x.length(); i++) {
            try {
                y.add(x.getInt(i));
            } catch (JSONException e) {
                // do nothing
            }
        }

        // ecgValues is assigned before the post, so startReportGeneration finds a non-empty list
        // for setMax and the task loop.
        if (y.size() > 0) {
            ecgValues = y;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startReportGeneration();
                }
            }, 100);
        } else {
            DialogUtils.showActivityToast(getString(R.string.no_ecg_data), EcgReportActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecgreport);
        initViews();
        loadEcgData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
