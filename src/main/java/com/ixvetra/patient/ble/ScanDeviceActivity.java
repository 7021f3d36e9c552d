package com.ixvetra.patient.ble;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.adapter.DeviceListAdapter;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.device.Placeholder;
import com.ixvetra.patient.device.PermissionUtils;
import com.ixvetra.patient.device.YcbtDeviceAdapter;
import com.ixvetra.patient.model2.PatientProfile;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.pregnomy.R;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.bean.ScanDevice;
import com.lanrovio.ycbtsdk.callback.IntCallback;
import com.lanrovio.ycbtsdk.callback.ScanCallback;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import bracelet.app.BindingChecker;
import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;
import bracelet.zh.core.listener.DeviceScanListener;
import bracelet.zh.core.scan.DeviceScanner;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for choosing a bracelet type, scanning for it and binding it. Which scanning path runs is
 * set by the "zhbracelet" or "ycbtbracelet" value stored in the session, and later clicks and
 * handler messages check that value.
 */
public class ScanDeviceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * List view
     */
    private ListView deviceList;
    /**
     * List-adapter for devices
     */
    private DeviceListAdapter deviceListAdapter;
    private AppCompatTextView ycbtBraceletText;
    /**
     * Scan duration in milliseconds
     */
    private int scanDurationMs = 2000;
    /**
     * ZH device scanner
     */
    private DeviceScanner scanner;
    Context context;
    PrefsStore session;
    /**
     * YCBT device list adapter
     */
    YcbtDeviceAdapter deviceAdapter;

    private RelativeLayout zhBraceletLayout;
    private RelativeLayout ycbtBraceletLayout;

    /**
     * Requested only on the "ycbtbracelet" path, with request code 3. onRequestPermissionsResult
     * matches results to this array by position, so the order of entries matters there.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Delivers found ZH devices to the UI thread
     */
    private Handler handler;
    private ZhBraceletService braceletService;
    private AppCompatTextView zhBraceletText;
    private Button scanStartButton;
    private Button scanStopButton;
    private ProgressDialog progressDialog;
    /**
     * scannedDevices is given to the YCBT adapter, and scannedAddress keeps results unique by the
     * address. Both lists are kept for the life of the activity and are never cleared, so a
     * second scan only adds devices not already seen.
     */
    private final List<ScanDevice> scannedDevices = new ArrayList<>();
    private final List<String> scannedAddress = new ArrayList<>();

    /**
     * Built in onCreate, once the base context is attached; handed to the login dialog.
     */
    private VitalsDatabaseHelper vitalsDb;
    AlertDialog dialog;
    private Button okButton;

    private ApiService apiService;
    private App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below must keep this order. The dialog views are created in
        // showWatchSelectDialog, and initViews must run before anything starts a scan, because
        // scanning changes the start and stop buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scand_device);
        setTitle("ScanDeviceActivity");
        app = App.getInstance();
        context = this;
        session = new PrefsStore(this);
        progressDialog = new ProgressDialog(this);
        apiService = ApiServiceFactory.create();
        vitalsDb = new VitalsDatabaseHelper(this);
        braceletService = BraceletApp.getBleService();
        scanner = BraceletApp.getDataManager();
        // The listener is added before any ZH binding starts and removed in onDestroy.
        // postDeviceFound uses the handler, which is only created by initHandler on the ZH path.
        scanner.addScanListener(deviceScanListener);
        requestContactsPermission();
        showWatchSelectDialog();
        initViews();

        checkGpsEnabled();
    }



    /**
     * Stops any YCBT scan still running before connecting. It then shows a progress dialog that
     * cannot be cancelled; onMessageEvent is the only place in this class that closes it.
     */
    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        BleCommands.stopScanBle();
        ScanDevice device = (ScanDevice) parent.getItemAtPosition(position);
        app.connectDevice(device, true);
        // The bind request reports the session's device name, which is the chosen band's name.
        session.setDeviceName(device.getName());
        progressDialog.setMessage("Connecting device...");
        progressDialog.setTitle("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        sendBindRequest();
    }
    /**
     * The chosen watch is stored before permissions are checked, so it is kept even if the user
     * denies them. Binding starts right away only when every permission is already granted;
     * otherwise it waits for the result callback.
     */
    private void checkPermissionsAndStart() {

        session.setSelectWatch("ycbtbracelet");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.checkAndRequestPermissions(
                    this, permissions, 3
            )) {
                startBraceletBinding();
            }
        } else {
            startBraceletBinding();
        }
    }

    /**
     * Reports the session's device name as the watch serial number. A 200 response is only logged.
     * A 400 or 500 logs the error body. A 401 opens the login dialog. Any other code, and any
     * network failure, is ignored.
     */
    private void sendBindRequest() {
        PatientProfile patient = new PatientProfile();
        patient.setWatchSerialNumber(session.getDeviceName());
        apiService.updatePatient("Bearer " + session.getAccessToken(), patient).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.d("registerRequest_success", " onResponse: " + response.code());
                try {
                    String registerResponse = null;
                    if (response.body() != null)
                        registerResponse = response.body().string();
                    int responseCode = response.code();
                    switch (responseCode) {
                        case 200:
                            Log.d("registerRequest_success", " onResponse: " + registerResponse);
                            break;
                        case 400:
                        case 500:
                            try {
                                DialogUtils.logJson("TAG", response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return;
                        case 401:
                            DialogUtils.showLoginDialog(context, braceletService, vitalsDb, session);
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * The setting is read as a comma-separated list of providers, and the code only checks whether
     * it contains "gps"; Android 9 and later keep no value (null), and then neither method sends.
     * Both this method and enableGpsSetting send the same broadcast and differ only in the guard.
     */
    private void disableGpsSetting() {
        String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED); if (locationProviders != null && locationProviders.contains("gps") == true){

            Intent gpsIntent = new Intent();
            gpsIntent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
            gpsIntent.setData(Uri.parse("3"));
            sendBroadcast(gpsIntent);
        }
    }

    private void enableGpsSetting() {
        //enable GPS
        String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED); if (locationProviders != null && locationProviders.contains("gps") == false){

            Intent gpsIntent = new Intent();
            gpsIntent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
            gpsIntent.setData(Uri.parse("3"));
            sendBroadcast(gpsIntent);
        }
    }

    /**
     * Drops the current connection, and unbinds the ZH band if a device is already saved, before a
     * new YCBT scan and bind begin.
     */
    private void startBraceletBinding() {
        app.disconnectDevice();
        if (BindingChecker.isDeviceSaved(this))
            braceletService.disconnectDevice();
        setupDeviceList();
        bindYcbtDevice();
    }

    /**
     * Handles incoming device scan results
     */
    private DeviceScanListener deviceScanListener = new DeviceScanListener() {
        @Override
        public void onDeviceFound(ScannedDevice device) {
            postDeviceFound(device);
        }
    };

    /**
     * Answering "No" runs checkGpsEnabled again, which can show this dialog again. The dialog
     * keeps returning until GPS is turned on or "Yes" opens the location settings.
     */
    private void showGpsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Your GPS seems to be disabled, do you want to enable it?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
                checkGpsEnabled();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void requestContactsPermission() {
        int API_VERSION = Build.VERSION.SDK_INT;
        if (API_VERSION >= Build.VERSION_CODES.M) {
            String[] perms = new String[]{Manifest.permission.READ_CONTACTS};
            if (!EasyPermissions.hasPermissions(context, perms)) {
                // Request code 11 is not handled in onRequestPermissionsResult, so the result of
                // this request never changes the flow.
                ActivityCompat.requestPermissions((Activity) context, perms, 11);
            }
        }
    }

    private void checkGpsEnabled() {
        enableGpsSetting();
        LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gps_enabled){
            showGpsDialog();
        }
    }

    /**
     * ZH path. The handler must be created before scan results arrive, because postDeviceFound
     * sends its messages through it. If a device is already saved, handleBoundStatus leaves this
     * screen straight away.
     */
    private void startZhBraceletBinding() {
        session.setSelectWatch("zhbracelet");
        app.disconnectDevice();
        if (BindingChecker.isDeviceSaved(this))
            braceletService.disconnectDevice();
        initHandler();
        initAdapter();
        handleBoundStatus();
    }

    /**
     * Starts scanning as soon as the list is connected to the YCBT adapter, without waiting for
     * the start button.
     */
    private void setupDeviceList() {
        deviceAdapter = new YcbtDeviceAdapter(this, scannedDevices);
        deviceList.setAdapter(deviceAdapter);
        enableGpsSetting();
        setYcbtScanning(true);
        deviceList.setOnItemClickListener((parent, view, position, id) -> {
            onDeviceItemClick(parent, view, position, id);
        });
    }

    /**
     * Runs when the YCBT layout is clicked, because the listeners are attached crosswise in
     * showWatchSelectDialog. It clears the ZH layout and flips the YCBT selection, so at most one
     * layout is selected at a time.
     */
    private void onZhBraceletSelected(View view) {
        zhBraceletLayout.setSelected(false);
        zhBraceletLayout.setBackgroundColor(Color.TRANSPARENT);
        zhBraceletText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        if (ycbtBraceletLayout.isSelected()) {
            ycbtBraceletLayout.setSelected(false);
            ycbtBraceletLayout.setBackgroundColor(Color.TRANSPARENT);
            ycbtBraceletText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
        } else {
            ycbtBraceletLayout.setSelected(true);
            ycbtBraceletLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            ycbtBraceletText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
        }
    }

    /**
     * Runs when the ZH layout is clicked. It is the mirror of onZhBraceletSelected.
     */
    private void onYcbtSelected(View view) {
        ycbtBraceletLayout.setSelected(false);
        ycbtBraceletLayout.setBackgroundColor(Color.TRANSPARENT);
        ycbtBraceletText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        if (zhBraceletLayout.isSelected()) {
            zhBraceletLayout.setSelected(false);
            zhBraceletLayout.setBackgroundColor(Color.TRANSPARENT);
            zhBraceletText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        } else {
            zhBraceletLayout.setSelected(true);
            zhBraceletLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            zhBraceletText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
        }
    }

    private void onZhIconClick(View view) {
        zhBraceletLayout.performClick();
    }

    private void onYcbtIconClick(View view) {
        ycbtBraceletLayout.performClick();
    }

    private void onZhTextClick(View view) {
        zhBraceletLayout.performClick();
    }

    private void onYcbtTextClick(View view) {
        ycbtBraceletLayout.performClick();
    }

    /**
     * The OK button requires exactly one type to be selected. Otherwise it shows a toast and the
     * dialog stays open.
     */
    private void onSelectWatchOk(View view) {
        if (zhBraceletLayout.isSelected()) {
            startZhBraceletBinding();
            dialog.dismiss();
        } else if (ycbtBraceletLayout.isSelected()) {
            checkPermissionsAndStart();
            dialog.dismiss();
        } else {
            Toast.makeText(getApplicationContext(), "Please select any one", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The address is stored as the device name before sendBindRequest runs, because the request
     * reads it from the session. Both AppState fields are set to the device's name.
     */
    private void onScanResultClick(AdapterView<?> parent, View view, int position, long id) {
        ScannedDevice device = deviceListAdapter.getDevice(position);
        DialogUtils.showActivityToast("DeviceAddress = " + device.getAddress(), this);
        session.setDeviceName(device.getAddress());
        sendBindRequest();
        AppState.deviceAddress = device.getName();
        AppState.deviceName = device.getName();
        onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ble_device", device);
        intent.putExtra("from", "ScanActivity");
        startActivity(intent);
        finish();
    }


    /**
     * Message code 101 must match the case in initHandler. If initHandler has not run yet, handler
     * is still null at this point.
     */
    void postDeviceFound(ScannedDevice device) {
        Message msg = new Message();
        msg.what = 101;
        msg.obj = device;
        handler.sendMessage(msg);
    }

    /**
     * Fills in the layout and text fields used by the selection handlers. It must run before any
     * of them fire, and the dialog cannot be closed by touching outside it.
     */
    public void showWatchSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Your Watch");
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dailog_select_watch, viewGroup, false);
        zhBraceletLayout = dialogView.findViewById(R.id.rlZhBraceLet);
        ycbtBraceletLayout = dialogView.findViewById(R.id.rlYCBTBracelet);
        zhBraceletText = dialogView.findViewById(R.id.tvZhBracelet);
        ycbtBraceletText = dialogView.findViewById(R.id.tvYCBTBracelet);
        okButton = dialogView.findViewById(R.id.buttonOk);
        builder.setView(dialogView);
        ycbtBraceletLayout.setOnClickListener((View view) -> {
            onZhBraceletSelected(view);
        });
        zhBraceletLayout.setOnClickListener((View view) -> {
            onYcbtSelected(view);
        });
        dialogView.findViewById(R.id.ivZhBracelet).setOnClickListener((View view) -> {
            onZhIconClick(view);
        });
        dialogView.findViewById(R.id.ivYCBTBracelet).setOnClickListener((View view) -> {
            onYcbtIconClick(view);
        });
        zhBraceletText.setOnClickListener((View view) -> {
            onZhTextClick(view);
        });
        ycbtBraceletText.setOnClickListener((View view) -> {
            onYcbtTextClick(view);
        });
        okButton.setOnClickListener((View view) -> {
            onSelectWatchOk(view);
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }



    /**
     * Each scan stops by itself after scanDurationMs, 2000 ms by default. Starting again within
     * that window leaves an earlier timer pending, and that timer will still stop the newer scan.
     */
    void setZhScanning(boolean shouldStart) {
        if (shouldStart) {
            // Starting up a scan
            scanner.startScan();
            scanStartButton.setEnabled(false);
            scanStopButton.setEnabled(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanner.stopScan();
                    scanStartButton.setEnabled(true);
                    scanStopButton.setEnabled(false);
                }
            }, scanDurationMs);
        } else {
            // Stopping a scan
            scanner.stopScan();
            scanStartButton.setEnabled(true);
            scanStopButton.setEnabled(false);
        }
    }

    /**
     * In the result callback, a null device is skipped and a repeated address is not added
     * twice. The value 6 is passed to the SDK exactly as written. The timer uses scanDurationMs,
     * the same as the ZH scan.
     */
    void setYcbtScanning(boolean shouldStart) {
        if (shouldStart) {
            // Starting up a scan
            BleCommands.startScanBle(new ScanCallback() {

                @Override
                public void onScanResult(int i, ScanDevice scanDevice) {
                    if (scanDevice != null) {
                        if (!scannedAddress.contains(scanDevice.getAddress())) {
                            scannedAddress.add(scanDevice.getAddress());
                            deviceAdapter.addDevice(scanDevice);
                        }
                        Log.e("device",
                                "mac=" + scanDevice.getAddress() + ";name=" + scanDevice.getName() + "rssi=" + scanDevice.getRssi());
                    }
                }
            }, 6);
            scanStartButton.setEnabled(false);
            scanStopButton.setEnabled(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleCommands.stopScanBle();
                    scanStartButton.setEnabled(true);
                    scanStopButton.setEnabled(false);
                }
            }, scanDurationMs);
        } else {
            // Stopping a scan
            BleCommands.stopScanBle();
            scanStartButton.setEnabled(true);
            scanStopButton.setEnabled(false);
        }
    }

    /**
     * If a device is already saved, this goes to MainActivity with an empty ScannedDevice and
     * closes this screen.
     */
    void handleBoundStatus() {
        if (BindingChecker.isDeviceSaved(this)) {
            DialogUtils.showActivityToast(getString(R.string.device_bound), this);
            onBackPressed();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("ble_device", new ScannedDevice());
            intent.putExtra("from", "ScanActivity");
            startActivity(intent);
            finish();
        } else
            DialogUtils.showActivityToast(getString(R.string.device_not_bound), this);

    }

    /**
     * Devices reach the list only while the session's watch is "zhbracelet", and any other message
     * code is ignored.
     */
    void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 101: {
                        ScannedDevice device = (ScannedDevice) msg.obj;
                        if (device != null && session.getSelectWatch().equals("zhbracelet")) {
                            deviceListAdapter.addDevice(device);
                            deviceListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    void initAdapter() {
        deviceListAdapter = new DeviceListAdapter(this);
        deviceList.setAdapter(deviceListAdapter);
        deviceList.setOnItemClickListener((parent, view, position, id) -> {
            onScanResultClick(parent, view, position, id);
        });

    }

    void initViews() {
        deviceList = (ListView) findViewById(R.id.device_list);
        scanStartButton = (Button) findViewById(R.id.scan_start);
        scanStopButton = (Button) findViewById(R.id.scan_stop);
        scanStartButton.setOnClickListener(this);
        scanStopButton.setOnClickListener(this);
    }

    /**
     * A callback value of 0 means bound: the activity returns RESULT_OK with its own intent and
     * finishes. Any other value only shows a toast.
     */
    void bindYcbtDevice() {
        BleCommands.addConnectListener(new IntCallback() {
            @Override
            public void onProgress(int i) {
                if (i == 0) {
                    DialogUtils.showActivityToast(getString(R.string.device_bound), ScanDeviceActivity.this);
                    onBackPressed();
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    DialogUtils.showActivityToast(getString(R.string.device_not_bound), ScanDeviceActivity.this);
                }
            }
        });
    }


    /**
     * Every click that is not on scan_start is handled as a stop. Any session value other than
     * "ycbtbracelet" selects the ZH scanner.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_start) {
            enableGpsSetting();
            if (session.getSelectWatch().equals("ycbtbracelet"))
                setYcbtScanning(true);
            else
                setZhScanning(true);
        } else {
            disableGpsSetting();
            if (session.getSelectWatch().equals("ycbtbracelet"))
                setYcbtScanning(false);
            else
                setZhScanning(false);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanner.removeScanListener(deviceScanListener);
    }

    /**
     * Fires only between onStart and onStop, while this activity is registered on the EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Placeholder event) {
        progressDialog.cancel();
        onBackPressed();
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is handled. Every permission that was refused is requested again. A
        // toast is shown if any refused permission gets no rationale. Binding starts only when
        // every result is granted, and an empty result array does nothing.
        if (requestCode == 3) {
            if ((grantResults.length > 0)) {
                List<String> permissionsRequested = new ArrayList<>();

                for (int i = 0; i < grantResults.length; i++)
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                        permissionsRequested.add(permissions[i]);

                if (!permissionsRequested.isEmpty()) {
                    PermissionUtils.checkAndRequestPermissions(
                            this, this.permissions, 3
                    );

                    boolean permanentlyDenied = false;

                    for (String k : permissionsRequested)
                        if (!shouldShowRequestPermissionRationale(k)) {
                            permanentlyDenied = true;
                            break;
                        }
                    if (permanentlyDenied)
                        Toast.makeText(
                                this, "Please go to the settings page to manually enable permissions",
                                Toast.LENGTH_SHORT
                        ).show();
                } else
                    startBraceletBinding();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
