/*
 * Polls the paired wearable on a fixed period while the service runs. onCreate starts a Timer
 * whose task hops onto the main thread through a Handler. Depending on the watch type stored in
 * preferences, each poll either posts an event on the default EventBus or asks the bracelet
 * service for its profile. onDestroy cancels the timer.
 */
package com.ixvetra.patient.home;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.ixvetra.patient.device.Placeholder;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import org.greenrobot.eventbus.EventBus;

import bracelet.application.BraceletApp;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmService extends Service {
    private ZhBraceletService braceletService;
    private Handler handler;
    private Timer timer;

    /**
     * Interval in seconds from AppState, converted to milliseconds; "30" gives 30000. It is parsed
     * once, when the class loads.
     */
    public static final long reportPeriodMs = Long.parseLong(AppState.autoRefreshInterval) * 1000L;

    private PrefsStore userPrefs;
    String tag=AlarmService.class.getSimpleName();
    public AlarmService() {
        braceletService = BraceletApp.getBleService();
        handler = new Handler();
        timer = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        if (timer != null) {
            timer.cancel();
        } else {
            timer = new Timer();
        }

        // The first run starts at once but only posts to the main thread, which is still inside
        // onCreate, so userPrefs is set before pollDevice reads it.
        timer.scheduleAtFixedRate(new AlarmTask(), 0, reportPeriodMs);
        userPrefs = new PrefsStore(
                getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    class AlarmTask extends TimerTask {
        @Override
        public void run() {
            handler.post(() -> pollDevice());
        }

        private void pollDevice() {
            if(userPrefs.getSelectWatch().equals("ycbtbracelet"))
            {
                EventBus.getDefault().post(new Placeholder());

            }
            else if (braceletService != null){
                braceletService.requestProfile();
            }
            Log.d(tag, "run: Service is running ");
        }
    }
}
