package com.lanrovio.ycbtsdk.callback;

import java.util.HashMap;

/**
 * Receives a data type with its result map.
 */
public interface HashMapCallback {
    /**
     *
     * @param dataType  数据类型
     * @param resultMap 结果
     */
    public void onData(int dataType, HashMap resultMap);
}
