/*
 * Taken by each BleCommands send method; delivers a code, a float and a raw HashMap.
 */
package com.lanrovio.ycbtsdk.callback;

import java.util.HashMap;

public  interface SensorCallback {
     void onSample(int code, float value, HashMap hashMap);
}
