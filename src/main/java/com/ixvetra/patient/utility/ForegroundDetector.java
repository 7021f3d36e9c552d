/*
 * Tracks whether any of the app's activities is resumed and tells registered listeners when the
 * app moves between foreground and background. A resume cancels any pending background check and
 * reports foreground only if the app was in the background. A pause schedules a check 500 ms
 * later, which reports background only if no activity has resumed in the meantime, so switching
 * between activities produces no event. One instance is registered with the Application through
 * initialize or getInstance, and listeners can be added while events are being delivered.
 */
package com.ixvetra.patient.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = ForegroundDetector.class.getName();

    public interface Listener {
        public void onForeground();

        public void onBackground();
    }

    private static ForegroundDetector instance;

    /**
     * Starts false, so the first activity resume is reported as going to the foreground.
     */
    private boolean isForeground = false;
    private boolean isPaused = true;
    private Handler handler;
    private List<Listener> listeners;
    private Runnable backgroundRunnable;

    /**
     * Lazily creates and registers the single instance on the first call.
     */
    public static ForegroundDetector getInstance(Application application) {
        if (instance == null)
            initialize(application);

        return instance;
    }

    /**
     * Later calls return the existing instance without registering it a second time.
     */
    public static ForegroundDetector initialize(Application application) {
        if (instance == null) {
            instance = new ForegroundDetector();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * The Handler binds to the calling thread's Looper, and the delayed background check runs
     * there. An instance built directly with this constructor is never registered, so it receives
     * no lifecycle callbacks.
     */
    public ForegroundDetector() {
        listeners = new CopyOnWriteArrayList<>();
        handler = new Handler();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        boolean wasBackground = !isForeground;
        isForeground = true;
        // Cancels the check scheduled by the previous pause, so a quick move from one activity to
        // the next never fires onBackground.
        if (backgroundRunnable != null) {
            handler.removeCallbacks(backgroundRunnable);
        }
        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (Listener listener : listeners) {
                // Each listener is guarded, so one that throws does not stop the others from being
                // told.
                try {
                    listener.onForeground();
                } catch (Exception e) {
                    Log.e(TAG, "Listener threw exception!", e);
                }
            }
        } else {
            Log.i(TAG, "still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;
        if (backgroundRunnable != null) {
            handler.removeCallbacks(backgroundRunnable);
        }
        // Example: activity A pauses at 0 ms and B resumes at about 100 ms; the runnable is
        // removed and nothing is reported. If nothing resumes by 500 ms, the check runs with
        // isPaused still true and reports background.
        handler.postDelayed(
                backgroundRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reports only if nothing has resumed since the pause and background has
                        // not already been reported.
                        if (isForeground && isPaused) {
                            isForeground = false;
                            Log.i(TAG, "went background");
                            for (Listener l : listeners) {
                                try {
                                    l.onBackground();
                                } catch (Exception e) {
                                    Log.e(TAG, "Listener threw exception!", e);
                                }
                            }
                        } else {
                            Log.i(TAG, "still foreground");
                        }
                    }
                },
                500);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
