/*
 * Stores in the private "splash-welcome" preferences whether the app is on its first launch; a
 * flag that was never set reads as true.
 */
package com.ixvetra.patient.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SplashPrefs {
    SharedPreferences prefs;

    Context context;
    SharedPreferences.Editor editor;
    int launchCount = 0;


    public SplashPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("splash-welcome",Context.MODE_PRIVATE);
        editor = prefs.edit();


    }

    public boolean isFirstTimeLaunch(){
        return prefs.getBoolean("IsFirstTimeLaunch",true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime){
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        // commit writes synchronously, and the single editor created in the constructor is reused
        // on every call.
        editor.commit();
    }



}
