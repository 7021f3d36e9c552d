package com.melrenia.zhbraceletsdk.service;

import android.content.Context;
import android.content.Intent;

/**
 * Key 0x0C: the band asks to stay linked, so the service is started and outlives its bindings.
 */
class ServiceLauncher {
    static void start(Context context) {
        context.startService(new Intent(context, ZhBraceletService.class));
    }
}
