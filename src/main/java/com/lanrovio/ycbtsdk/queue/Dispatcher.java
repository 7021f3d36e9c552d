package com.lanrovio.ycbtsdk.queue;

import android.content.Context;

import com.lanrovio.ycbtsdk.callback.IntCallback;
import com.lanrovio.ycbtsdk.constants.ConnState;
import com.lanrovio.ycbtsdk.gatt.GattManager;
import com.lanrovio.ycbtsdk.util.AddressCache;
import com.lanrovio.ycbtsdk.util.Logger;

/**
 * Listens to the link state: when a band becomes ready its address is kept for the next reconnect.
 */
public class Dispatcher implements IntCallback {
    private static final Dispatcher instance = new Dispatcher();

    public static Dispatcher getInstance() {
        return instance;
    }

    public void init(Context context) {
        AddressCache.init(context);
    }

    @Override
    public void onProgress(int state) {
        Logger.logMessage("state " + state);
        if (state == ConnState.STATE_READY) {
            AddressCache.setLastAddress(GattManager.get().getAddress());
        }
    }
}
