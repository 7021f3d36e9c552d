/*
 * Reports whether a device is saved in DeviceSettings: true only when the stored value is non-null
 * and non-empty.
 */
package bracelet.app;

import android.content.Context;

import com.melrenia.zhbraceletsdk.service.DeviceSettings;

public class BindingChecker {
    public static boolean isDeviceSaved(Context context) {
        String savedDevice = new DeviceSettings(context).getSavedDevice();
        return (savedDevice == null || savedDevice.equals("")) ? false : true;
    }
}
