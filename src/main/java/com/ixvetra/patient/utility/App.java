/*
 * Application subclass that sets up process-wide services and the watch connection. onCreate
 * builds, in order, the prefs store, the API client, the image loader, the shared preferences, the
 * BLE SDK client and a HistorySync subscriber, then adds a foreground listener. Each return to the
 * foreground reloads the remote config, which fills AppState and starts AlarmService, then either
 * asks for a data refresh or reconnects the saved watch. A successful connection records the
 * device in PrefsStore and AppState and sends a handshake, whose first sample with data posts a
 * Placeholder event.
 */
package com.ixvetra.patient.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.ixvetra.patient.Service.MyService;
import com.ixvetra.patient.device.DeviceCommands;
import com.ixvetra.patient.device.HistorySync;
import com.ixvetra.patient.device.Placeholder;
import com.ixvetra.patient.home.AlarmService;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.SampleLevels;
import com.lanrovio.ycbtsdk.bean.ScanDevice;
import com.lanrovio.ycbtsdk.callback.IntCallback;
import com.lanrovio.ycbtsdk.callback.SensorCallback;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class App extends BraceletApp {

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static App instance;
    /**
     * volatile makes the onCreate assignment visible to getters called from other threads; it
     * stays null until onCreate reaches that assignment.
     */
    private volatile SharedPreferences prefs = null;
    /**
     * Holds the base Context passed to attachBaseContext, not this Application, and is set before
     * onCreate runs.
     */
    private static Context appContext;
    PrefsStore prefsStore;
    private Picasso picasso;
    ApiService apiService;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefsStore = new PrefsStore(this);
        // Copies the stored dev base URL into AppState. Read before the first ApiService is built,
        // which picks its host from it.
        AppState.devBaseUrl = prefsStore.getDevBaseUrl();
        apiService = ApiServiceFactory.create();
        initPicasso();
        // prefs must be assigned before any week or day getter or setter runs, or they hit a null
        // field.
        prefs = this.getApplicationContext().getSharedPreferences("pregnomy_prefs", Context.MODE_PRIVATE);
        initBraceletSdk();
        // The refresh that the poll, the handshake, the foreground and Sport's pull-to-refresh ask
        // for with a Placeholder event.
        EventBus.getDefault().register(new HistorySync(this));
        ForegroundDetector.initialize(this);
        ForegroundDetector.getInstance(this).addListener(new ForegroundDetector.Listener() {
            @Override
            public void onForeground() {
                Log.d("App", "Application In Foreground");
                fetchApplicationConfig();
                // Only a watch stored under the selection value ycbtbracelet is refreshed or
                // reconnected here; any other selection gets only the config fetch.
                if (prefsStore.getSelectWatch().equals("ycbtbracelet")) {
                    // When the SDK already reports the SampleLevels.levelMid state, only a refresh
                    // is requested; any other state leads to a reconnect attempt.
                    if (BleCommands.getConnectionState() == SampleLevels.levelMid) {
                        EventBus.getDefault().post(new Placeholder());
                    } else {
                        // The device name is saved only by handleConnectionState on state 0, so an
                        // empty name means there is no saved device to reconnect. Passing false
                        // skips DeviceCommands.initDevice after the handshake.
                        if (!TextUtils.isEmpty(prefsStore.getDeviceName())) {
                            connectDevice(prefsStore.getScanDeviceBean(), false);
                        }
                    }
                }
            }

            @Override
            public void onBackground() {
                Log.d("App", "Application In Background");
            }
        });
    }

    /**
     * Publishes the bound service through BraceletApp.setBleService so other classes can fetch it
     * with getBleService; it is null until binding completes and again after a disconnect, which
     * is why readers check it for null.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {//得到服务
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZhBraceletService.LocalBinder binder = (ZhBraceletService.LocalBinder) service;
            BraceletApp.setBleService(binder.getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BraceletApp.setBleService(null);
        }
    };


    private void fetchApplicationConfig() {
        // Asynchronous; on Android, Retrofit delivers onResponse or onFailure on the main thread
        // by default.
        apiService.getAppConfig().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any status other than 200 is ignored, leaving AppState unchanged and
                // AlarmService unstarted.
                if (response.code() == 200) {
                    try {
                        final String responseString = response.body().string();
                        // The body carries client credentials, so only the outcome is logged
                        Log.d("applicationConfig", " onResponseSuccess");
                        final Gson gson = new Gson();
                        // Keys missing from the JSON leave null fields, and those nulls replace
                        // the AppState defaults of true and 120 below.
                        final ApplicationConfig applicationConfig = gson.fromJson(responseString, ApplicationConfig.class);
                        AppState.loginStatus = applicationConfig.getLoginFlag();
                        AppState.autoRefreshInterval = applicationConfig.getAutoRefresh();
                        // The poll runs on the interval that the config has just set.
                        startService(new Intent(App.this, AlarmService.class));
                        // The profile request is skipped when no bracelet service is bound.
                        ZhBraceletService bleService = BraceletApp.getBleService();
                        if (bleService != null) {
                            bleService.requestProfile();
                        }

                    } catch (IOException e) {
                        // A failed body read ends the handler before AppState or AlarmService is
                        // touched.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Any transport failure, such as no network or a timeout, shows this toast;
                // fetchApplicationConfig is private and called only from onForeground, so nothing
                // retries before the next foreground.
                DialogUtils.showToast("Please Check the Internet connection", getAppContext());
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex support.
        MultiDex.install(this);
        App.appContext = base;
    }

    public static Context getAppContext() {
        return App.appContext;
    }


    /**
     * Once registerDeviceListener has added it, this receives each connection-state code from the
     * SDK and only logs it; the per-connect callback in connectDevice does the state handling.
     */
    IntCallback connectionListener = i -> {
        logConnectionState(i);
    };

    /**
     * isConnectToSystemBluDevice is captured by the callback and decides whether
     * DeviceCommands.initDevice runs once data arrives.
     */
    private void loadHistoryData(boolean isConnectToSystemBluDevice) {

        BleCommands.sendHandshake(
                new SensorCallback() {
                    @Override
                    public void onSample(int type, float code, HashMap sample) {
                        // Only a sample holding a non-null data entry updates AppState and
                        // triggers a refresh; one whose data key maps to null is still logged, and
                        // one without the key is dropped silently.
                        if (sample != null && sample.containsKey("data")) {
                            if (sample.get("data") != null) {
                                // The whole sample map, not only its data entry, is stored as JSON
                                // text.
                                AppState.deviceData = new Gson().toJson(sample);
                                if (isConnectToSystemBluDevice) {
                                    DeviceCommands.initDevice(prefsStore);
                                }
                                // Posted after deviceData is set, so Placeholder subscribers can
                                // read the new data.
                                EventBus.getDefault().post(new Placeholder());
                            }
                            Log.e("history", "App_hashMap=" + sample.toString());
                        }
                    }
                });
    }


    public static App getInstance() {
        return instance;
    }

    private void initPicasso() {
        Picasso.Builder builder = new Picasso.Builder(this);
        // Integer.MAX_VALUE bytes sets the disk cache limit to about 2 GB.
        OkHttp3Downloader okHttpDownloader = new OkHttp3Downloader(this, Integer.MAX_VALUE);
        builder.downloader(okHttpDownloader);
        picasso = builder.build();
        picasso.setIndicatorsEnabled(false);
        picasso.setLoggingEnabled(true);
        // Picasso keeps a single singleton and throws if one already exists, so this must run
        // once, before any code asks Picasso for its default instance.
        Picasso.setSingletonInstance(picasso);
    }

    /**
     * info must carry the address to connect to; on state 0 it is saved as the device to reconnect
     * on later foregrounds.
     */
    public void connectDevice(ScanDevice info, boolean isConnectToSystemBluDevice) {
        // Connects by the device's address; the callback carries the state code handled below.
        BleCommands.connectBle(info.getAddress(),
                state -> handleConnectionState(info, isConnectToSystemBluDevice, state));
    }

    public void registerDeviceListener() {
        BleCommands.addConnectListener(connectionListener);
    }


    public void disconnectDevice() {
        BleCommands.disconnectBle();
    }

    private void logConnectionState(int i) {
        Log.e("device", "...connect..state....." + i);
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory values at once, so getWeekNo
     * sees the new week immediately.
     */
    public void setWeekNo(int weekNo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("week_no", weekNo);
        editor.apply();
    }


    public int getWeekNo() {
        // Returns week 1 when nothing is stored; getDayNo returns 0 in the same case.
        return prefs.getInt("week_no", 1);
    }

    public void setDayNo(int dayNo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("day_no", dayNo);
        editor.apply();
    }

    public int getDayNo() {
        return prefs.getInt("day_no", 0);
    }


    /**
     * Handles the state code from connectBle. Code 0 saves the name and ScanDevice to PrefsStore,
     * mirrors name, address and the connected flag into AppState, then sends the handshake. Codes
     * 1 and 2 clear the address, mark the device disconnected and show a toast. Any other code
     * changes nothing.
     */
    private void handleConnectionState(final ScanDevice info, boolean isConnectToSystemBluDevice, int i) {
        if (i == 0) {
            prefsStore.setDeviceName(info.getName());
            prefsStore.setScanDeviceBean(info);
            AppState.deviceName = info.getName();
            AppState.deviceAddress = info.getAddress();
            AppState.deviceConnected = true;
            loadHistoryData(isConnectToSystemBluDevice);
        } else if (i == 1) {
            AppState.deviceAddress = "";
            AppState.deviceConnected = false;
            Toast.makeText(App.this, "i=" + info, Toast.LENGTH_SHORT).show();
        } else if (i == 2) {
            AppState.deviceAddress = "";
            AppState.deviceConnected = false;
            Toast.makeText(App.this, "i=" + info, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each of these getters returns its default, 0 or an empty string, until its key has been
     * stored in prefs.
     */
    public int getLastUpdatedWeekNo() {
        return prefs.getInt("last_updated_week_no", 0);
    }

    public int getLastUpdatedBabyGrowth() {
        return prefs.getInt("last_updated_baby_growth", 0);
    }

    public int getLastUpdatedDailyTip() {
        return prefs.getInt("last_updated_daily_tip", 0);
    }

    public String getBackgroundUrl() {
        return prefs.getString("background_url", "");
    }


    /**
     * On API 26 and later, startForegroundService requires MyService to call startForeground soon
     * after it starts, or the system raises an error for the app. REQUEST_CODE 1 travels as an
     * extra.
     */
    public void startBraceletService() {
        Intent intent = new Intent(this, MyService.class);
        intent.putExtra("REQUEST_CODE", 1);
        ContextCompat.startForegroundService(this, intent);
    }

    public void stopBraceletService() {
        stopService(new Intent(this, MyService.class));
    }

    /**
     * Called from onCreate; the SDK client is initialised before the connection listener is added.
     */
    public void initBraceletSdk() {
        BleCommands.initClient(this, true);
        registerDeviceListener();
    }

    public void bindBraceletService() {
        Intent intent = new Intent(this, ZhBraceletService.class);
        // BIND_AUTO_CREATE creates ZhBraceletService if it is not running; serviceConnection then
        // publishes it.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

}
