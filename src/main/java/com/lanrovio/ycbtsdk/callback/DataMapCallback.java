/*
 * Receives one record as an int type code and a raw HashMap.
 */
package com.lanrovio.ycbtsdk.callback;

import java.util.HashMap;

public interface DataMapCallback {
    /**
     * @param dataType 数据类型
     */
    public void onRecord(int dataType, HashMap hashMap);
}
