/*
 * Runs a timed bracelet measurement and shows its live readings. A listener on the shared bracelet
 * service turns each ECG sample, PPG sample and heart reading into a Message. A Handler on the
 * main thread then updates the labels, the two waveform views and the static AppState fields.
 * openMesure starts the device, a 35-second countdown and a delayed task; that task stops the
 * device, averages the ECG readings kept in ecgInfoList, inserts the result into the local vitals
 * database, uploads the rows queried with sync flag 0 and opens the report screen. The plotted ECG
 * points are also collected as comma-separated text in ecgDataString and handed to that report.
 */
package com.ixvetra.patient.ble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetra.patient.ECG.EcgReportActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model.DetailRecord;
import com.ixvetra.patient.model2.EcgItem;
import com.ixvetra.patient.model2.VitalEcgResponse;
import com.ixvetra.patient.profile2.VitalsResponse;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.view.TextViewLatoBold;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.melrenia.zhbraceletsdk.ui.EcgView;
import com.melrenia.zhbraceletsdk.ui.PpgView;

import bracelet.app.sdk.listener.ResponseListener;
import bracelet.application.BraceletApp;
import bracelet.data.DataList;
import bracelet.data.ReminderSettings;
import bracelet.data.SleepSummary;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every bracelet callback goes through messageHandler, so views are only touched on the thread
 * that ran onCreate.
 */
public class MeasurementActivity extends AppCompatActivity {

    /**
     * Device management service
     */
    private static ZhBraceletService braceletService = BraceletApp.getBleService();
    /**
     * ECG waveform view
     */
    private EcgView ecgView;
    /**
     * PPG waveform view
     */
    private PpgView ppgView;

    /**
     * Wearing Status Notice
     */
    private TextView electrodeOffText;
    /**
     * Posture Warning
     */
    private TextView guideText;
    /**
     * Heart rate
     */
    private TextView heartText;
    /**
     * Systolic blood pressure
     */
    private TextView sbpText;
    /**
     * Diastolic blood pressure
     */
    private TextView dbpText;
    /**
     * Health indices
     */
    private TextView healthIndexText;

    /**
     * Created in onCreate before registerListener runs, so a callback arriving right after
     * registration always finds a handler to post to.
     */
    private Handler messageHandler;

    /**
     * Kept for the input dialogs opened by Calibration and MeasureInfo.
     */
    private Context context;


    /**
     * Set to empty by openMesure. Each ECG point is appended as a float followed by a comma, so
     * points 0.5 and 1.25 give "0.5,1.25,". The result goes to the report as an intent extra.
     */
    private String ecgDataString;

    /**
     * Log tag used for the Gson dumps of the summary and the upload body.
     */
    private String tag = MeasurementActivity.class.getSimpleName();

    /**
     * Null until the first openMesure, which replaces it with a new empty list on every start. The
     * listener adds to it and stopMeasurement averages it.
     */
    private ArrayList<ReminderSettings> ecgInfoList;
    /**
     * Created in onCreate and used only to stamp AppState.measurementDate with an eight-digit
     * year-month-day string.
     */
    SimpleDateFormat dayFormat;
    /**
     * Built once in onCreate; used by uploadEcgData to post the ECG batch.
     */
    ApiService apiService;
    /**
     * timeFormat and dateFormat are created in onResume and read by saveSummary, so a row can only
     * be stored after the activity has resumed.
     */
    SimpleDateFormat timeFormat;
    SimpleDateFormat dateFormat;
    /**
     * Supplies the access token for the upload header and receives the heart index from a
     * successful upload.
     */
    private PrefsStore tokenManager;
    /**
     * Built by each use, once a base context is attached.
     */
    private VitalsDatabaseHelper database;
    /**
     * Shown while the countdown runs and hidden when it finishes.
     */
    private TextViewLatoBold countdownText;
    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the bind methods, because findViewById searches this layout and returns
        // null before it is set.
        setContentView(R.layout.activity_measurement);
        // Keeps the screen awake so the display does not sleep during the 35-second measurement.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //保存上下文
        context = this;
        // The service bound since this class loaded (or bound again) is the one to listen to.
        braceletService = BraceletApp.getBleService();
        apiService = ApiServiceFactory.create();
        tokenManager = new PrefsStore(this);
        bindTextViews();
        bindEcgView();
        bindPpgView();
        // The handler must exist before registerListener adds the callback, because every callback
        // posts to messageHandler.
        createMessageHandler();
        registerListener();
        //新建一个显示日期格式的字符串
        dayFormat = new SimpleDateFormat("yyyyMMdd");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (braceletService != null) {
            CommonUtils.printLog("MeasurementActivity.class", getString(R.string.close));
            // braceletService is static and outlives this activity, so the same listener instance
            // added in registerListener is removed here to stop readings reaching a destroyed
            // screen.
            braceletService.removeDataCallback(braceletListener);
            //关闭当前正在进行的测量
            braceletService.stopMeasure();
            // Drops the pending stop-and-report task so it cannot open the report after
            // destruction. openMesure only posts that task when the service is non-null, which is
            // why this call can sit inside the null check.
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Ids come from activity_measurement; the casts assume those ids hold these view types.
     */
    void bindTextViews() {
        electrodeOffText = (TextView) findViewById(R.id.android_tuoluo);
        guideText = (TextView) findViewById(R.id.android_guide);
        heartText = (TextView) findViewById(R.id.my_heart);
        sbpText = (TextView) findViewById(R.id.my_sbp);
        dbpText = (TextView) findViewById(R.id.my_dbp);
        healthIndexText = (TextView) findViewById(R.id.my_health_index);
        countdownText = (TextViewLatoBold) findViewById(R.id.tvCounter);
    }

    void bindEcgView() {
        ecgView = (EcgView) findViewById(R.id.input_ecg_view);
    }

    void bindPpgView() {
        ppgView = (PpgView) findViewById(R.id.input_ppg_view);
    }

    /**
     * 注册手环事件监听
     */
    void registerListener() {
        if (braceletService != null) {
            // Added to the shared service; with no service, nothing is registered and no live data
            // reaches this screen.
            braceletService.addDataCallback(braceletListener);
        }
    }

    /**
     *手环事件监听对象
     */
    private ResponseListener braceletListener = new ResponseListener() {

        /**
         * 接收到心电信息返回值
         * @param ecgInfo
         */
        @Override
        public void onReminderSettings(final ReminderSettings ecgInfo) {
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo");
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getGuideOff = " + ecgInfo.isVibrate());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getEcgFallOff = " + ecgInfo.isEnabled());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getEcgHR = " + ecgInfo.getHour());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getEcgSBP = " + ecgInfo.getMinute());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getEcgDBP = " + ecgInfo.getInterval());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getHealthHrvIndex = " + ecgInfo.getRepeatCount());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getHealthFatigueIndex = " + ecgInfo.getDuration());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getHealthLoadIndex = " + ecgInfo.getThreshold());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getOffLineHealthBodyIndex = " + ecgInfo.getLevel());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getHealtHeartIndex = " + ecgInfo.getLimit());
            CommonUtils.printLog("MeasurementActivity.class", "onResponseEcgInfo getEcgData = " + ecgInfo.getDays().toString());
            // Each reading carries a list of ECG samples from getDays(). One BleDeviceRecord is
            // built per sample with the reading's other values, so a reading with 5 samples posts
            // 5 messages and redraws all labels 5 times.
            List<Double> ecgDataList = ecgInfo.getDays();
            for (int i = 0; i < ecgDataList.size(); i++) {
                BleDeviceRecord ecgData = new BleDeviceRecord(ecgInfo, ecgDataList.get(i));
                sendEcgMessage(ecgData);
            }
            // The reading is kept for the averages computed when the measurement stops; readings
            // from before the first openMesure have no list and are only drawn.
            if (ecgInfoList != null) ecgInfoList.add(ecgInfo);
            }

        /**
         * 接收到心率返回值
         * @param healthHeart
         */
        @Override
        public void onSleepSummary(SleepSummary healthHeart) {
            CommonUtils.printLog("MeasurementActivity.class", "onResponseHeartInfo");
            // Posts the whole summary so the heart, systolic and diastolic labels are set on the
            // handler's thread.
            sendHeartMessage(healthHeart);
        }

        /**
         * PPG返回值
         * @param dataList
         */
        @Override
        public void onDataList(DataList dataList) {
            CommonUtils.printLog("MeasurementActivity.class", "onResponsePpgInfo");
            // Each PPG value is wrapped and posted separately, so the PPG view receives one point
            // per message in arrival order.
            List<Double> list = dataList.getList();
            for (int i = 0; i < list.size(); i++) {
                DistanceHolder ppgData = new DistanceHolder(list.get(i));
                sendPpgMessage(ppgData);
            }
        }

    };

    /**
     * 发送心电消息到消息队列
     * @param obj
     */
    void sendEcgMessage(Object obj) {
        Message msg = new Message();
        // 0x11 must match the ECG case in handleMessage, which casts msg.obj to BleDeviceRecord.
        msg.what = 0x11;
        msg.obj = obj;
        messageHandler.sendMessage(msg);
    }

    /**
     * 发送心率消息到消息队列
     * @param obj
     */
    void sendHeartMessage(SleepSummary obj) {
        Message msg = new Message();
        // 0x13 selects the heart case, which casts msg.obj to SleepSummary.
        msg.what = 0x13;
        msg.obj = obj;
        messageHandler.sendMessage(msg);
    }

    /**
     * 发送PPG消息到消息队列
     *
     * @param obj
     */
    void sendPpgMessage(Object obj) {
        Message msg = new Message();
        // 0x12 selects the PPG case, which casts msg.obj to DistanceHolder.
        msg.what = 0x12;
        msg.obj = obj;
        messageHandler.sendMessage(msg);
    }

    /**
     * 创建（处理响应事件）消息管理
     */
    @SuppressLint("HandlerLeak")
    void createMessageHandler() {
        // A Handler built without a Looper binds to the looper of the calling thread. It is
        // created from onCreate, so handleMessage runs on the main thread and may change views.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Handle real-time data of the bracelet
                    case 0x11:
                        // Only sendEcgMessage uses code 0x11, and its one caller passes a
                        // BleDeviceRecord, so this cast holds.
                        BleDeviceRecord ecgDr = (BleDeviceRecord) msg.obj;
                        // When connected, the electrode-off notice is hidden and the posture guide
                        // is shown only when paired. When not connected, the notice is shown and
                        // the guide hidden.
                        if (ecgDr.isConnected()) {
                            electrodeOffText.setVisibility(View.GONE);
                            if (ecgDr.isPaired()) {
                                guideText.setVisibility(View.VISIBLE);
                            } else {
                                guideText.setVisibility(View.GONE);
                            }
                        } else {
                            electrodeOffText.setVisibility(View.VISIBLE);
                            guideText.setVisibility(View.GONE);
                        }
                        heartText.setText(getString(R.string.heart) + " = " + ecgDr.getSteps());
                        sbpText.setText(getString(R.string.sbp) + " = " + ecgDr.getDurationMinutes());
                        dbpText.setText(getString(R.string.dbp) + " = " + ecgDr.getCalories());
                        // The five index values are joined with newlines into one multi-line
                        // label.
                        healthIndexText.setText(
                                getString(R.string.health_hrv_index) + " = " + ecgDr.getSleepDeep() + "\n" +
                                        getString(R.string.health_fatigue_index) + " = " + ecgDr.getSleepLight() + "\n" +
                                        getString(R.string.health_load_index) + " = " + ecgDr.getHeartRate()
                                        + "\n" + getString(R.string.health_body_index) + " = " + ecgDr.getSleepAwake()
                                        + "\n" + getString(R.string.health_heart_index) + " = " + ecgDr.getSpo2()
                        );

                        // AppState is static and shared across screens, and each ECG sample
                        // overwrites it. Other screens therefore see the values of the latest
                        // sample and today's date.
                        AppState.isEnabled = true;
                        AppState.measurementDate = ""+ dayFormat.format(new Date());
                        AppState.measuredHeartRate = ""+ecgDr.getSteps();
                        AppState.measuredSystolic = ""+ecgDr.getDurationMinutes();
                        AppState.measuredDiastolic = ""+ecgDr.getCalories();
                        AppState.pendingNote = ""+ecgDr.getSleepDeep();
                        // getDistance() is the waveform point. It is cast to float both for the
                        // text kept for the report and for the point drawn on the ECG view.
                        double s = (double) ecgDr.getDistance();
                        ecgDataString = ecgDataString + (float) s + ",";
                        ecgView.setLinePoint((float) s);
                        break;
                    // Handling PPG data
                    case 0x12:
                        DistanceHolder ppgDr = (DistanceHolder) msg.obj;
                        // Each PPG value becomes one point on the PPG view; no text is kept for
                        // PPG.
                        double ppgDistance = ppgDr.getDistance();
                        ppgView.setLinePoint((float) ppgDistance);
                        break;
                    // Handling heart rate
                    case 0x13:
                        SleepSummary healthHeart = (SleepSummary) msg.obj;
                        // For a heart reading, getDeep() is heart rate, getLight() is systolic
                        // and getAwake() is diastolic.
                        heartText.setText(getString(R.string.heart) + " = " + healthHeart.getDeep());
                        sbpText.setText(getString(R.string.sbp) + " = " + healthHeart.getLight());
                        dbpText.setText(getString(R.string.dbp) + " = " + healthHeart.getAwake());

                        // A heart reading overwrites the same AppState fields as an ECG sample but
                        // leaves pendingNote as it was.
                        AppState.isEnabled = true;
                        AppState.measurementDate = ""+ dayFormat.format(new Date());
                        AppState.measuredHeartRate = ""+healthHeart.getDeep();
                        AppState.measuredSystolic = ""+healthHeart.getLight();
                        AppState.measuredDiastolic = ""+healthHeart.getAwake();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }

    /**
     * ECG measurement
     */
    public void openMesure(View view) {
        // Reset before the service check, so the report string restarts empty even when no
        // measurement can start.
        ecgDataString = "";
        if (braceletService != null) {
            CommonUtils.printLog("MeasurementActivity.class", getString(R.string.open));
            // A fresh list per measurement, so the summary covers only readings from this run.
            ecgInfoList = new ArrayList<ReminderSettings>();
            // The list is created before the device starts, so the first readings of this run are
            // kept and none go to a previous run's list.
            braceletService.startMeasure();
            countdownText.setVisibility(View.VISIBLE);
            // Ticks about once per second. The label shows whole seconds left by integer division,
            // so 12400 ms remaining shows "12".
            new CountDownTimer(35000, 1000) {
                public void onTick(long millisUntilFinished) {
                    countdownText.setText(millisUntilFinished / 1000 + "");
                }
                public void onFinish() {
                    countdownText.setText("done!");
                    countdownText.setVisibility(View.GONE);
                }
            }.start();
            // Measurement runs for 35 seconds, the length the countdown above shows, then stops,
            // summarizes, stores and uploads, and opens the report.
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stopping first summarizes, stores and uploads this run before the report
                    // screen opens.
                    stopMeasurement();
                    openEcgReport(view);
                }
            }, 35000);
        }
    }
    /**
     * Field initializers run when the activity is constructed on the main thread, so runnables
     * posted here run on that thread. It is cleared in stopMeasurement, closeMesure and onDestroy.
     */
    final android.os.Handler timerHandler = new android.os.Handler();

    private void stopMeasurement() {
        if (braceletService != null) {
            CommonUtils.printLog("MeasurementActivity.class", getString(R.string.close));
            //Turn off current measurements
            braceletService.stopMeasure();
            // ecgInfoList is non-null here, because stopMeasurement only runs from the task that
            // openMesure posts after creating the list.
            summarizeMeasurements(ecgInfoList);
            // Cancels anything else still queued on timerHandler once the run is finished.
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Averages the collected ECG readings and stores the result.
     */
    private void summarizeMeasurements(ArrayList<ReminderSettings> liveData) {
        // The readings are wrapped in DeviceListHolder and read back through getDevices(), and the
        // wrapper is logged below.
        DeviceListHolder measurementLiveData = new DeviceListHolder();
        measurementLiveData.setDevices(liveData);
        List<Double> samples = new ArrayList<>();
        // Sums are ints, so each average below uses integer division and drops the remainder.
        int steps=0,dus=0,cal=0,heartrate=0,heartafd=0,sporo=0,sbpvalue=0,dbpvalue=0;
        HealthSummary liveDataEcgInfoFinal =  new  HealthSummary();
        for (ReminderSettings device: measurementLiveData.getDevices()) {
            // Sums are paired by position with setters of other names: getHour() feeds
            // TotalCalories, getMinute() TotalSteps, getInterval() AvgHeartRate, getRepeatCount()
            // MaxHeartRate, getDuration() RestingHeartRate, getThreshold() SleepMinutes, getLevel()
            // DeepSleepMinutes and getLimit() LightSleepMinutes. Keep this order in
            // step with the setter calls below and with saveSummary.
            steps=steps+ device.getHour();
            dus= dus+device.getMinute();
            cal=cal + device.getInterval();
            heartrate=heartrate+device.getRepeatCount();
            heartafd=heartafd+device.getDuration();
            sporo=sporo+device.getThreshold();
            sbpvalue=sbpvalue+device.getLevel();
            dbpvalue=dbpvalue+device.getLimit();
            // Samples from all readings are concatenated in arrival order into one list for the
            // stored row.
            if (device.getDays() != null && !device.getDays().isEmpty()) {
                samples.addAll(device.getDays());
            }
            // Averages are recomputed on every pass, so after the last pass each one is its total
            // divided by the list size. For example, getHour() values 70, 71 and 73 sum to 214,
            // and 214 / 3 stores 71.
            liveDataEcgInfoFinal.setTotalCalories(steps/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setTotalSteps(dus/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setAvgHeartRate(cal/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setMaxHeartRate(heartrate/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setRestingHeartRate(heartafd/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setSleepMinutes(sporo/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setDeepSleepMinutes(sbpvalue/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setLightSleepMinutes(dbpvalue/ measurementLiveData.getDevices().size());
            liveDataEcgInfoFinal.setSamples(samples);

        }
        // Storing also triggers the upload, so each finished measurement both inserts a row and
        // sends a batch.
        saveSummary(liveDataEcgInfoFinal);
        Log.d(tag, "measurementLiveData: "+ new Gson().toJson(measurementLiveData));
        Log.d(tag, "liveDataEcgInfoFinal: "+ new Gson().toJson(liveDataEcgInfoFinal));
    }

    /**
     * Each field becomes text through string concatenation. The sample list's toString() has the
     * bracket form, for example "[0.5, 1.25]", which uploadEcgData later splits back apart.
     */
    private void saveSummary(HealthSummary measurementSummary) {
        String totalCalories= ""+measurementSummary.getTotalCalories();
        String totalSteps =""+    measurementSummary.getTotalSteps();
        String avgHeartRate  =""+      measurementSummary.getAvgHeartRate();
        String maxHeartRate=""+    measurementSummary.getMaxHeartRate();
        String restingHeartRate  =""+   measurementSummary.getRestingHeartRate();
        String sleepMinutes =""+      measurementSummary.getSleepMinutes();
        String DeepSleepMinutes  =""+     measurementSummary.getDeepSleepMinutes();
        String LightSleepMinutes =""+     measurementSummary.getLightSleepMinutes();
        String samples  =""+    measurementSummary.getSamples().toString();
        // Current time in milliseconds, stored as text beside the formatted date and time.
        String db_long_time=""+System.currentTimeMillis();
        String db_date= dateFormat.format(new Date());
        String db_time= timeFormat.format(new Date());
        // A new helper is built and opened on each save.
        database = new VitalsDatabaseHelper(getBaseContext());
        database.openDatabase();
        database.insertHrvAnalysis(db_long_time,db_date.trim(),db_time.trim(),totalCalories,totalSteps,avgHeartRate,maxHeartRate,restingHeartRate,sleepMinutes,
                DeepSleepMinutes,LightSleepMinutes,samples,0,1);
        // Runs right after the insert, so the new row is part of the rows uploadEcgData queries.
        uploadEcgData(); }

    private void uploadEcgData() {
        database = new VitalsDatabaseHelper(this);
        database.openDatabase();
        // Every row returned for sync flag 0 becomes one EcgItem, so rows left over from earlier
        // failed uploads are sent again here.
        List<DetailRecord> list = database.getHrvAnalysisBySync(0);
        List<EcgItem> ecgItems= new ArrayList<EcgItem>();
        for (int j = 0; j < list.size(); j++) {
            final EcgItem ecgItem = new EcgItem();
            // getName() serves both as the sync id and, before its first underscore, as a
            // millisecond time. A name starting "123_" gives 123. A prefix that is not numeric
            // makes Long.parseLong throw NumberFormatException.
            ecgItem.setSyncId(list.get(j).getName()+"");
            ecgItem.setEcgHr(list.get(j).getLevel()+"");
            ecgItem.setEcgSbp(list.get(j).getUnit());
            ecgItem.setEcgDbp(list.get(j).getGroup());
            ecgItem.setHrvIndex(list.get(j).getKind());
            ecgItem.setHealthBodyIndex(list.get(j).getKey());
            ecgItem.setFatigueIndex(list.get(j).getTag());
            ecgItem.setHealthLoadIndex(list.get(j).getLabel());
            ecgItem.setHeartIndex(list.get(j).getExtra());
            ecgItem.setOnline(list.get(j).isEnabled());
            // Strips the brackets and splits on commas, so "[0.5, 1.25]" gives "0.5" and " 1.25",
            // with the leading space kept.
            String[] separated  = list.get(j).getRange().replace("[","").replace("]","").split(",");
            List<String> temp = new ArrayList<>();
            ecgItem.setEcgPlot(Arrays.asList(separated));
            ecgItem.setTimestamp(CommonUtils.formatTimestamp(Long.parseLong(list.get(j).getName().split("_")[0])));
            ecgItems.add(ecgItem);
        }

        // All items go in one request body.
        VitalEcgResponse vitalEcgResponse = new VitalEcgResponse();
        vitalEcgResponse.setEcg(ecgItems);
        Log.d(tag, "SendVitalECGDataOnline: "+ new Gson().toJson(vitalEcgResponse));
        // The token is sent as a Bearer header. The call is enqueued, and on Android, Retrofit
        // delivers these callbacks on the main thread.
        apiService.saveVitalEcg("Bearer "+ tokenManager.getAccessToken(), vitalEcgResponse).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 marks rows. Any other status or a failure leaves the rows
                // unmarked, so the next upload sends them again.
                if (response.code()==200) {
                    try {
                        // The body can be read only once; a read error lands in the IOException
                        // catch below.
                        String output = response.body().string();
                        Log.d("registerRequest_success", " Online onResponse: "+output);
                        Log.d("registerRequest_success", " Online onResponse: " + output);
                        Gson gson = new Gson();
                        VitalsResponse vitalsResponse = gson.fromJson(output, VitalsResponse.class);
                        database = new VitalsDatabaseHelper(getBaseContext());
                        database.openDatabase();
                        // Marks as synced the ids listed in the server's reply, not the ids that
                        // were sent.
                        database.markHrvAnalysisSynced(vitalsResponse.getIdList());
                        // Stores the heart index of the first item in this request.
                        tokenManager.setPatientHeartIndex(vitalEcgResponse.getEcg().get(0).getHeartIndex());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * close measurement
     */
    public void closeMesure(View view) {
        // Stops the device and cancels the pending stop-and-report task, so this run stores no
        // summary and opens no report. ecgInfoList keeps its readings until the next openMesure
        // replaces it.
        if (braceletService != null) {
            CommonUtils.printLog("MeasurementActivity.class", getString(R.string.close));
            //Turn off current measurements
            braceletService.stopMeasure();
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Calibration
     */
    public void Calibration(View view) {
        if (braceletService != null) {
            CommonUtils.printLog("MeasurementActivity.class", getString(R.string.calibration));
            // Shows an input dialog bound to the service. The last argument, 0 here and 1 in
            // MeasureInfo, is the only difference between the two dialogs.
            DialogUtils.showInputDialog(
                    context,
                    braceletService,
                    "Please Enter Your Calibration Value",
                    0
            );
        }
    }

    /**
     * Take measurements
     */
    public void MeasureInfo(View view) {
        if (braceletService != null) {
            CommonUtils.printLog("MeasurementActivity.class", getString(R.string.measurement_result));
            DialogUtils.showInputDialog(
                    context,
                    braceletService,
                    "Please Enter Your Measurement Value",
                    1
            );
        }
    }

    /**
     * Opening Wave Graphs
     */
    public void openEcgReport(final View view) {
        // The ECG text travels under the key presentation_put_ecg_data, and the report activity
        // must read that same key. The view argument is not used.
        Intent i = new Intent(MeasurementActivity.this, EcgReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("presentation_put_ecg_data", ecgDataString);
        i.putExtras(bundle);
        startActivity(i);
    }

}
