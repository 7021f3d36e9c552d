/*
 * When the process starts, builds the app-wide DeviceScanner and ContextHolder and stores them in
 * static fields, so any component can reach them through static getters without a Context. The BLE
 * service field stays null until a caller passes a service to setBleService. The other two getters
 * return null if read before onCreate runs. onCreate also cycles the enabled state of the
 * notification listener component.
 */
package bracelet.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import bracelet.zh.core.scan.DeviceScanner;

import com.melrenia.zhbraceletsdk.service.ContextHolder;
import com.melrenia.zhbraceletsdk.service.NotificationsListenerService;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

public class BraceletApp extends Application {
    private static ZhBraceletService bleService;
    private static DeviceScanner dataManager;
    private static ContextHolder serviceHelper;

    /**
     * Sets the listener component to its manifest default state (0), then to explicitly enabled
     * (1). Flag 1 (DONT_KILL_APP) keeps the app process running across both changes.
     */
    private void resetNotificationListener() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationsListenerService.class), 0, 1);
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationsListenerService.class), 1, 1);
    }

    public static ContextHolder getServiceHelper() {
        return serviceHelper;
    }

    public static DeviceScanner getDataManager() {
        return dataManager;
    }

    public static ZhBraceletService getBleService() {
        return bleService;
    }

    public static void setBleService(ZhBraceletService service) {
        bleService = service;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        dataManager = new DeviceScanner();
        serviceHelper = new ContextHolder(this);
        resetNotificationListener();
    }
}
