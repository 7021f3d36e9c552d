package com.melrenia.zhbraceletsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.ixvetra.stubs.zhband.ZhBand;

import bracelet.app.BindingChecker;
import bracelet.app.sdk.listener.ResponseListener;
import bracelet.application.BraceletApp;
import bracelet.data.DailyCount;
import bracelet.data.DailySportData;
import bracelet.data.DataList;
import bracelet.data.MeasureRecord;
import bracelet.data.OfflineBloodPressure;
import bracelet.data.OfflineMotionInfo;
import bracelet.data.ReminderSettings;
import bracelet.data.ScannedDevice;
import bracelet.data.SleepDaySummary;
import bracelet.data.SleepSummary;
import bracelet.data.SportDetail;
import bracelet.data.SportRecord;
import bracelet.data.SportSession;
import bracelet.data.SportSummary;
import bracelet.zh.core.listener.DeviceScanListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each job of the ZH SDK, through ZhBraceletService bound as the app binds it, against the band stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BraceletApp.class)
public class ZhBraceletServiceTest {
    private Application app;
    private ZhBand band;
    private ZhBraceletService service;
    private final List<Object> received = new ArrayList<Object>();

    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onReminderSettings(ReminderSettings settings) {
            received.add(settings);
        }

        @Override
        public void onDataList(DataList dataList) {
            received.add(dataList);
        }

        @Override
        public void onSleepSummary(SleepSummary summary) {
            received.add(summary);
        }

        @Override
        public void onMeasureRecord(MeasureRecord record) {
            received.add(record);
        }

        @Override
        public void onSportRecord(SportRecord record) {
            received.add(record);
        }

        @Override
        public void onSleepDaySummary(SleepDaySummary summary) {
            received.add(summary);
        }

        @Override
        public void onSportDetail(SportDetail detail) {
            received.add(detail);
        }

        @Override
        public void onSportSession(SportSession session) {
            received.add(session);
        }

        @Override
        public void onOfflineBloodPressure(List<OfflineBloodPressure> records) {
            received.add(records.get(0));
        }

        @Override
        public void onOfflineMotionInfo(List<OfflineMotionInfo> infoList) {
            received.add(infoList.get(0));
        }

        @Override
        public void onDailySportData(DailySportData data) {
            received.add(data);
        }

        @Override
        public void onStart() {
            received.add("start");
        }

        @Override
        public void onEnd() {
            received.add("end");
        }

        @Override
        public void onAbort() {
            received.add("abort");
        }

        @Override
        public void onPause() {
            received.add("pause");
        }
    };

    /** Binds the service as App.bindBraceletService does, with the LocalBinder's service handed to BraceletApp. */
    @Before
    public void bindAsTheAppDoes() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.READ_PHONE_STATE);
        band = ZhBand.install();
        Intent intent = new Intent(app, ZhBraceletService.class);
        IBinder binder = Robolectric.buildService(ZhBraceletService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), binder);
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder bound) {
                BraceletApp.setBleService(((ZhBraceletService.LocalBinder) bound).getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                BraceletApp.setBleService(null);
            }
        }, Context.BIND_AUTO_CREATE);
        idleMainLooper();
        service = BraceletApp.getBleService();
        service.addDataCallback(listener);
    }

    private void connect() {
        service.connectDevice(new ScannedDevice(band.device, -60));
        idleMainLooper(4, TimeUnit.SECONDS);
    }

    private <T> List<T> receivedOf(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Object o : received) {
            if (type.isInstance(o)) {
                found.add(type.cast(o));
            }
        }
        return found;
    }

    private static int int32(byte[] frame, int index) {
        return (frame[index] & 0xFF) << 24 | (frame[index + 1] & 0xFF) << 16 | (frame[index + 2] & 0xFF) << 8 | (frame[index + 3] & 0xFF);
    }

    private byte[] lastFrame(int key) {
        List<byte[]> frames = band.framesWithKey(key);
        assertFalse("no frame " + key, frames.isEmpty());
        return frames.get(frames.size() - 1);
    }

    @Test
    public void connectSetsUpTheBandAndSavesItsAddress() {
        connect();
        assertTrue(band.isLinked());
        assertTrue(BindingChecker.isDeviceSaved(app));
        // time and user data, alert flags, goals, wear state, init request, then the handshake
        for (int key = 0x01; key <= 0x06; key++) {
            assertEquals("frame " + key, 1, band.framesWithKey(key).size());
        }
        assertEquals(60, lastFrame(0x01)[19]);
        assertEquals(10000, int32(lastFrame(0x03), 18));
        assertTrue(received.contains("start"));
    }

    @Test
    public void savedBandIsLinkedWhenTheServiceStarts() {
        new DeviceSettings(app).saveAddress(ZhBand.ADDRESS);
        bindAsTheAppDoes();
        idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(band.isLinked());
        assertEquals(1, band.framesWithKey(0x05).size());
    }

    @Test
    public void reconnectsAfterADropButNotAfterUnbinding() {
        connect();
        band.drop();
        idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(2, band.connections);
        assertTrue(band.isLinked());

        service.disconnectDevice();
        idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(band.isLinked());
        assertEquals(2, band.connections);
        assertFalse(BindingChecker.isDeviceSaved(app));
    }

    @Test
    public void liveMeasurementGivesEcgResultAndPpg() {
        connect();
        service.startMeasure();
        idleMainLooper(15, TimeUnit.SECONDS);
        service.stopMeasure();
        idleMainLooper();
        assertFalse(band.measuring);
        List<ReminderSettings> ecg = receivedOf(ReminderSettings.class);
        ReminderSettings last = ecg.get(ecg.size() - 1);
        assertEquals(72, last.getHour(), 2);
        assertTrue(last.getMinute() > last.getInterval() && last.getInterval() > 0);
        assertEquals(25, last.getDays().size());
        assertTrue(receivedOf(DataList.class).size() > 50);
        assertEquals(ecg.size() * 25, PulseDetector.sampleCount);
    }

    @Test
    public void sysFramesReachTheListeners() {
        connect();
        assertEquals(85, receivedOf(MeasureRecord.class).get(0).getSystolic());
        assertEquals(96, receivedOf(SportRecord.class).get(0).getHeartRate());
        SleepDaySummary sleep = receivedOf(SleepDaySummary.class).get(0);
        assertEquals(120, sleep.getDeepSleep());
        assertEquals(3, sleep.getSegments().size());
        assertEquals(4000, receivedOf(SportDetail.class).get(0).getSteps());
        assertEquals(4000, receivedOf(SportSession.class).get(0).getSteps());
        assertEquals(118, receivedOf(OfflineBloodPressure.class).get(0).getSbp());
        assertEquals("2026-12-14", receivedOf(OfflineMotionInfo.class).get(0).getDate());
    }

    @Test
    public void findPhoneVibratesAndPlaysTheTone() {
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        connect();
        band.findPhone();
        idleMainLooper();
        assertTrue(received.contains("end"));
        assertTrue(players.get(0).isPlaying());
        assertEquals(600L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void offlineEcgUploadIsCollectedAndAnswered() {
        connect();
        // packets of an upload begun before the link are not part of the next record
        band.sendEcgPackets(2);
        band.uploadOfflineRecord("20261214083000", 3);
        DailySportData record = receivedOf(DailySportData.class).get(0);
        assertEquals("20261214083000", record.getDate());
        assertEquals(75, record.getSamples().size());
        assertEquals(1, band.framesWithKey(0x10).size());
        idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("abort", "pause"), onlyStrings("abort", "pause"));
    }

    @Test
    public void offlineWatchdogHoldsWritesUntilTheUploadStalls() {
        connect();
        band.uploadOfflineRecord("20261214090000", 0);
        service.requestStatus();
        assertTrue(band.framesWithKey(0x09).isEmpty());
        idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("abort", "pause"), onlyStrings("abort", "pause"));
        service.requestStatus();
        assertEquals(1, band.framesWithKey(0x09).size());
    }

    private List<String> onlyStrings(String... names) {
        List<String> found = new ArrayList<String>();
        for (Object o : received) {
            if (Arrays.asList(names).contains(o)) {
                found.add((String) o);
            }
        }
        return found;
    }

    @Test
    public void calibrationAndMeasurementInputReachTheBand() {
        connect();
        service.applyUserProfile(new DailyCount(5000, 3200, 150));
        assertEquals(3200, int32(lastFrame(0x0E), 13));
        assertEquals(5000, int32(lastFrame(0x0E), 17));
        service.onOfflineSummary(new SportSummary(110, 72, 70));
        byte[] summary = lastFrame(0x10);
        assertEquals(Arrays.asList(110, 72, 70), Arrays.asList(int32(summary, 13), int32(summary, 17), int32(summary, 21)));
        service.requestProfile();
        idleMainLooper();
        assertEquals(72, receivedOf(SleepSummary.class).get(0).getDeep());
    }

    @Test
    public void bandSettingsAreSentAndReadBack() {
        connect();
        service.setInterval(500);
        assertEquals(1000, service.getBatteryLevel());
        assertEquals(1000, int32(lastFrame(0x0A), 13));
        service.setInterval(250000);
        assertEquals(100000, service.getBatteryLevel());
        service.setFlagB(true);
        service.setFlagC(false);
        service.setFlagD(true);
        assertTrue(service.isConnectedState());
        assertFalse(service.isEnabledFlagN());
        assertTrue(service.isEnabledFlagO());
        assertEquals(Arrays.asList(1, 0, 1), Arrays.asList((int) lastFrame(0x0B)[13], (int) lastFrame(0x0C)[13], (int) lastFrame(0x0D)[13]));
    }

    @Test
    public void incomingCallIsShownOnTheBand() {
        connect();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idleMainLooper();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        idleMainLooper();
        byte[] notice = textFrame(1);
        assertEquals("5551234", new String(notice, 14, notice[13]));
    }

    @Test
    public void notificationsAreForwardedToTheBand() {
        connect();
        NotificationsListenerService listenerService = Robolectric.buildService(NotificationsListenerService.class).create().get();
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Anna").setContentText("See you at 5").build();
        listenerService.onNotificationPosted(new StatusBarNotification("com.chat", "com.chat", 1, null, 1000, 0, 0,
                notification, Process.myUserHandle(), 0L));
        byte[] message = textFrame(2);
        assertEquals("Anna: See you at 5", new String(message, 14, message[13]));
    }

    private byte[] textFrame(int type) {
        for (byte[] frame : band.frames) {
            if (frame[8] == 2 && frame[10] == type) {
                return frame;
            }
        }
        throw new AssertionError("no text frame of type " + type);
    }

    @Test
    public void scannerFindsTheBand() {
        final List<ScannedDevice> found = new ArrayList<ScannedDevice>();
        DeviceScanListener scanListener = new DeviceScanListener() {
            @Override
            public void onDeviceFound(ScannedDevice device) {
                found.add(device);
            }
        };
        BraceletApp.getDataManager().addScanListener(scanListener);
        BraceletApp.getDataManager().startScan();
        band.advertise();
        BraceletApp.getDataManager().stopScan();
        band.advertise();
        assertEquals(1, found.size());
        assertEquals(ZhBand.ADDRESS, found.get(0).getAddress());
        assertNotNull(found.get(0).getName());
    }
}
