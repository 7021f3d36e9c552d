package com.ixvetra.patient.device;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvetra.patient.ErrorList;
import com.ixvetra.patient.GroupHolder;
import com.ixvetra.patient.HolderList;
import com.ixvetra.patient.ItemList;
import com.ixvetra.patient.ItemListHolder;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.measurement.BloodPressureResponse;
import com.ixvetra.patient.measurement.CollectDataResponse;
import com.ixvetra.patient.measurement.HeartRateResponse;
import com.ixvetra.patient.measurement.SleepResponse;
import com.ixvetra.patient.measurement.SportDataResponse;
import com.ixvetra.patient.measurement.VitalSignsResponse;
import com.ixvetra.patient.model.BloodPressureRecord;
import com.ixvetra.patient.model.SleepRecord;
import com.ixvetra.patient.model.SportRecord;
import com.ixvetra.patient.model.VitalSignsRecord;
import com.ixvetra.patient.measurement.CollectRecord;
import com.ixvetra.patient.model2.VitalEcg;
import com.ixvetra.patient.model2.VitalEcgRecord;
import com.ixvetra.patient.model2.VitalEcgV2;
import com.ixvetra.patient.model2.VitalSleep;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.profile2.VitalsResponse;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.DateUtils;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.SampleLevels;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The refresh behind each Placeholder event: for the YCBT watch, while it is linked, reads the
 * band's history one kind after the other (sport, sleep, heart rate, blood pressure, all data, then
 * the ECG record list), stores each record under the device name and the record's time, lets the
 * screens reload from the tables and sends the rows not yet on the server.
 */
public class HistorySync {
    /** The history reads, in the order of the kinds that the deletes 0x0540+ name. */
    private static final int[] READS = {0x0502, 0x0504, 0x0506, 0x0508, 0x0509};

    private final Context context;
    private final PrefsStore prefs;
    private final Gson gson = new Gson();

    public HistorySync(Context context) {
        this.context = context;
        this.prefs = new PrefsStore(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Placeholder event) {
        if ("ycbtbracelet".equals(prefs.getSelectWatch()) && BleCommands.getConnectionState() == SampleLevels.levelMid) {
            read(0);
        }
    }

    /** Each read starts when the one before it has answered; an empty or refused block answers null. */
    private void read(int index) {
        if (index < READS.length) {
            BleCommands.sendEmptyCommand(READS[index], (code, value, map) -> {
                if (map != null) {
                    store(READS[index], map);
                }
                read(index + 1);
            });
        } else {
            BleCommands.sendZeroCommand((code, value, map) -> {
                if (map != null) {
                    storeEcgList(map);
                }
                reload();
                upload();
            });
        }
    }

    private static String date(long seconds) {
        return DateUtils.formatDate(new Date(seconds * 1000));
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(seconds * 1000));
    }

    private void store(int read, HashMap map) {
        String json = gson.toJson(map);
        String device = prefs.getDeviceName() + "_";
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(context);
        if (read == 0x0502) {
            for (SportDataResponse.SportDataItem item : gson.fromJson(json, SportDataResponse.class).getItems()) {
                long start = item.getStartTime();
                db.insertSport(device + start, device + start, date(start), time(start), start * 1000 + "",
                        item.getStep() + "", item.getDistance() + "", item.getEndTime() * 1000 + "", item.getCalorie() + "", 0, 0);
            }
        } else if (read == 0x0504) {
            // A night belongs to the day on which it ends, as the sleep screens read it.
            for (SleepResponse.SleepItem item : gson.fromJson(json, SleepResponse.class).getItems()) {
                long start = item.getStartTime(), end = item.getEndTime();
                db.insertSleep(device + start, device + start, date(end), time(end), start * 1000 + "", end * 1000 + "",
                        gson.toJson(item.getSleepData()), item.getDeepSleepCount() + "", item.getLightSleepCount() + "",
                        item.getDeepSleepTotal() + "", item.getLightSleepTotal() + "", 0, 0);
            }
        } else if (read == 0x0506) {
            for (HeartRateResponse.HeartRateItem item : gson.fromJson(json, HeartRateResponse.class).getItems()) {
                long start = item.getStartTime();
                db.insertHeartRate(device + start, date(start), time(start), "0", "0", "0", "0", "0", "0",
                        item.getHeartValue() + "", "[" + item.getHeartValue() + "]", 0);
            }
        } else if (read == 0x0508) {
            for (BloodPressureResponse.BloodPressureItem item : gson.fromJson(json, BloodPressureResponse.class).getItems()) {
                long start = item.getStartTime();
                db.insertBlood(device + start, device + start, date(start), time(start), item.getDbp(), item.getSbp(),
                        start * 1000 + "", 0, 0);
            }
        } else {
            for (VitalSignsResponse.VitalSignsItem item : gson.fromJson(json, VitalSignsResponse.class).getItems()) {
                long start = item.getStartTime();
                db.insertAllData(device + start, device + start, date(start), time(start), item.getHeartValue() + "",
                        item.getHrvValue() + "", item.getCvrrvValue() + "", item.getOoValue() + "", item.getStepValue() + "",
                        item.getDbpValue() + "", item.getTempIntValue() + "", item.getTempFloatValue() + "", start * 1000 + "",
                        item.getSbpValue() + "", item.getRespiratoryRateValue() + "", 0, 0);
            }
        }
    }

    /** The band's ECG records, listed without their samples: the ECG screen downloads one when it is opened. */
    private void storeEcgList(HashMap map) {
        String device = prefs.getDeviceName() + "_";
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(context);
        for (CollectDataResponse.CollectData item : gson.fromJson(gson.toJson(map), CollectDataResponse.class).getItems()) {
            long start = Long.parseLong(item.getSendTime());
            db.insertEcg(device + start, device + start, date(start), time(start), item.getCollectType(), item.getCollectSn(),
                    item.getTotalLength(), item.getSendTime(), start * 1000 + "", item.getBlockNum(), "[]", 0, 0);
        }
    }

    /** The local data events that the vitals screens reload on. */
    private void reload() {
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(context);
        EventBus bus = EventBus.getDefault();
        bus.post(new ItemList(db.getAllHeartRate()));
        bus.post(new ErrorList(db.getAllSleep()));
        bus.post(new HolderList(db.getAllAllData()));
        bus.post(new ItemListHolder(db.getAllBlood()));
        bus.post(new GroupHolder(db.getAllEcg()));
    }

    /** Marks the rows that the server has taken, by the ids that it answers. */
    private abstract class Marked implements Callback<ResponseBody> {
        abstract void mark(VitalsDatabaseHelper db, List<String> ids);

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.code() == 200) {
                try {
                    VitalsResponse taken = gson.fromJson(response.body().string(), VitalsResponse.class);
                    VitalsDatabaseHelper db = new VitalsDatabaseHelper(context);
                    db.openDatabase();
                    mark(db, taken.getIdList());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    }

    /** Each kind's rows not yet sent (sync 0) go to api/vital/ in their own body. */
    private void upload() {
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(context);
        ApiService api = ApiServiceFactory.create();
        String auth = "Bearer " + prefs.getAccessToken();

        List<VitalSleep.SleepItem> sleep = new ArrayList<>();
        for (SleepRecord row : db.getSleepBySync(0)) {
            VitalSleep.SleepItem item = new VitalSleep.SleepItem();
            item.setId(row.getId());
            item.setSyncId(row.getSyncId());
            item.setStartTime(row.getStartTime());
            item.setEndTime(row.getEndTime());
            item.setSleepData(row.getSleepData());
            item.setDeepSleepCount(row.getDeepSleepCount());
            item.setLightSleepCount(row.getLightSleepCount());
            item.setDeepSleepTotal(row.getDeepSleepTotal());
            item.setLightSleepTotal(row.getLightSleepTotal());
            sleep.add(item);
        }
        if (!sleep.isEmpty()) {
            VitalSleep body = new VitalSleep();
            body.setSleep(sleep);
            api.saveVitalBundle(auth, body).enqueue(new Marked() {
                @Override
                void mark(VitalsDatabaseHelper db, List<String> ids) {
                    db.markSleepSynced(ids);
                }
            });
        }

        List<com.ixvetra.patient.model2.SportRecord.SportRecordItem> sport = new ArrayList<>();
        for (SportRecord row : db.getSportBySync(0)) {
            com.ixvetra.patient.model2.SportRecord.SportRecordItem item = new com.ixvetra.patient.model2.SportRecord.SportRecordItem();
            item.setRecordId(row.getId());
            item.setSyncId(row.getSyncId());
            item.setSportStartTime(row.getSportStartTime() + "");
            item.setSportEndTime(row.getSportEndTime() + "");
            item.setSportStep(row.getSportStep());
            item.setSportDistance(row.getSportDistance());
            item.setSportCalorie(row.getSportCalorie());
            sport.add(item);
        }
        if (!sport.isEmpty()) {
            com.ixvetra.patient.model2.SportRecord body = new com.ixvetra.patient.model2.SportRecord();
            body.setSports(sport);
            api.saveVitalSample(auth, body).enqueue(new Marked() {
                @Override
                void mark(VitalsDatabaseHelper db, List<String> ids) {
                    db.markSportSynced(ids);
                }
            });
        }

        List<VitalEcg.BloodPressureItem> blood = new ArrayList<>();
        for (BloodPressureRecord row : db.getBloodBySync(0)) {
            VitalEcg.BloodPressureItem item = new VitalEcg.BloodPressureItem();
            item.setId(row.getId());
            item.setSyncId(row.getSyncId());
            item.setBloodSbp(row.getBloodSBP());
            item.setBloodDbp(row.getBloodDBP());
            item.setBloodStartTime(row.getBloodStartTime());
            blood.add(item);
        }
        if (!blood.isEmpty()) {
            VitalEcg body = new VitalEcg();
            body.setBp(blood);
            api.saveVitalMeasurement(auth, body).enqueue(new Marked() {
                @Override
                void mark(VitalsDatabaseHelper db, List<String> ids) {
                    db.markBloodSynced(ids);
                }
            });
        }

        List<VitalEcgRecord.Spo2TempItem> vitals = new ArrayList<>();
        for (VitalSignsRecord row : db.getAllDataBySync(0)) {
            VitalEcgRecord.Spo2TempItem item = new VitalEcgRecord.Spo2TempItem();
            item.setRecordId(row.getId());
            item.setSyncId(row.getSyncId());
            item.setStartTime(row.getStartTime());
            item.setStepValue(row.getStepValue());
            item.setOoValue(row.getOOValue());
            item.setSbpValue(row.getSBPValue());
            item.setDbpValue(row.getDBPValue());
            item.setRespiratoryRateValue(row.getRespiratoryRateValue());
            item.setHrvValue(row.getHrvValue());
            item.setCvrrvValue(row.getCvrrValue());
            item.setTempIntValue(row.getTempIntValue());
            item.setTempFloatValue(row.getTempFloatValue());
            vitals.add(item);
        }
        if (!vitals.isEmpty()) {
            VitalEcgRecord body = new VitalEcgRecord();
            body.setVitals(vitals);
            api.saveVitalLog(auth, body).enqueue(new Marked() {
                @Override
                void mark(VitalsDatabaseHelper db, List<String> ids) {
                    db.markAllDataSynced(ids);
                }
            });
        }

        List<VitalEcgV2.EcgV2Item> ecg = new ArrayList<>();
        for (CollectRecord row : db.getEcgBySync(0)) {
            VitalEcgV2.EcgV2Item item = new VitalEcgV2.EcgV2Item();
            item.setId(row.getRecordId());
            item.setSyncId(row.getSyncId());
            item.setCollectType(row.getCollectType());
            item.setCollectSn(row.getCollectSn());
            item.setCollectTotalLen(row.getTotalLength());
            item.setCollectSendTime(row.getSendTime());
            item.setCollectStartTime(row.getStartTime());
            item.setCollectBlockNum(row.getBlockNum());
            item.setCollectGraphPlot(gson.fromJson(row.getGraphPlot(), new TypeToken<List<Integer>>() {
            }.getType()));
            ecg.add(item);
        }
        if (!ecg.isEmpty()) {
            VitalEcgV2 body = new VitalEcgV2();
            body.setEcgV2(ecg);
            api.saveVitalReading(auth, body).enqueue(new Marked() {
                @Override
                void mark(VitalsDatabaseHelper db, List<String> ids) {
                    db.markEcgSynced(ids);
                }
            });
        }
    }
}
