package com.ixvetra.patient.splash;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.database.PregnomyDatabaseHelper;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.welcomescreen.WelcomeActivity;
import com.ixvetra.pregnomy.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.UUID;

/**
 * Launcher screen that sets up the bracelet service binding, both databases and crash reporting,
 * then replaces itself with the next screen after a fixed delay.
 */
public class SplashActivity extends AppCompatActivity {

    PrefsStore session;
    TypefaceManager typefaceLoader;

    private PregnomyDatabaseHelper patientDatabase;
    private VitalsDatabaseHelper localDatabase;

    /**
     * Delay In millisecond after which next screen will be opened
     */
    private static int splashTimeOut = 2000;
    private App app;
    private final Handler handler = new Handler();
    private final Runnable openNextScreenTask = () -> openNextScreen();
    /**
     * Method call which opens appropriate next screen after delay completes
     */
    private void openNextScreen() {


        Intent intent;
        // Login is stored as the text "true", so any other value, including different casing,
        // sends the user to the welcome screen.
        if (AppState.loginStatus.equals("true")) {
            // A user who has not logged in with a complete profile (login is only marked then) is sent
            // back to the welcome flow rather than the main screen.
            if (session.isLoggedIn()) {

                // syncing flag is reset when the app starts
                AppState.isSyncing = false;
                intent = new Intent(SplashActivity.this, MainActivity.class);

            } else {
                intent = new Intent(SplashActivity.this, WelcomeActivity.class);
            }
        } else {
            intent = new Intent(SplashActivity.this, WelcomeActivity.class);
        }

        startActivity(intent);
        // Finishing the splash keeps it off the back stack, so pressing back from the next screen
        // leaves the app instead of returning here.
        finish();
        // Must run after startActivity and finish so the slide animation applies to this switch of
        // screens.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //heading font type is set
        typefaceLoader = new TypefaceManager(this);
        TextView txtPregnomy = findViewById(R.id.txtPregnomy);
        txtPregnomy.setTypeface(typefaceLoader.getRageItalic());

        session = new PrefsStore(this);

        app = (App) getApplication();
        app.bindBraceletService();

        //initializing db related classes
        patientDatabase = new PregnomyDatabaseHelper(this);
        localDatabase = new VitalsDatabaseHelper(this);

        try {
            // Runs before the writable checks below, so a failed reset stops startup before either
            // database is opened.
            patientDatabase.resetDatabase();
        } catch (IOException e) {
            // The original IOException is dropped; only the fixed message reaches the crash
            // report.
            throw new Error("UnableToUpdateDatabase");
        }

        //checks whether database is working properly
        try {
            // Opening both databases for writing here makes a broken database fail at launch
            // instead of later on a screen that needs it.
            patientDatabase.getWritableDatabase();
            localDatabase.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // The delay is fixed at splashTimeOut (2000 ms) and is not tied to the setup above
        // finishing; it is cancelled when the screen stops and posted again when it restarts.
        handler.postDelayed(openNextScreenTask, splashTimeOut);

        if (getIntent().hasExtra("morgan"))
            Log.d("TAG", "getintentData: " + "morgan:" + getIntent().getStringExtra("morgan"));
        if (getIntent().hasExtra("taylor"))
            Log.d("TAG", "getintentData: " + "taylor:" + getIntent().getStringExtra("taylor"));
        if (getIntent().hasExtra("morgan1"))
            Log.d("TAG", "getIntent()" + "getIntent()" + "morgan1:" + getIntent().getStringExtra("morgan1"));
        if (getIntent().hasExtra("taylor1"))
            Log.d("TAG", "getintentData: " + "taylor1:" + getIntent().getStringExtra("taylor1"));
        // The extras bundle is read but not used in this method.
        Bundle bundle = getIntent().getExtras();

        // to get patient mobile in crashlytics
        if (!session.getPatientMobile().isEmpty())
            FirebaseCrashlytics.getInstance().setCustomKey("mobile", session.getPatientMobile());
        else FirebaseCrashlytics.getInstance().setCustomKey("mobile", "0000000000");

        // Crashlytics always receives an email key; an empty stored email is replaced with a fixed
        // placeholder, as the mobile is above.
        if (!session.getPatientEmail().isEmpty())
            FirebaseCrashlytics.getInstance().setCustomKey("email", session.getPatientEmail());
        else FirebaseCrashlytics.getInstance().setCustomKey("email", "alex@mail.example");

        // random uuid passed to crashlytics
        String uuid = UUID.randomUUID().toString();
        Log.d("SET UUID", "onCreate: " + uuid);
        // A new random UUID is made on every launch, so crash reports from separate launches of
        // the same install do not share it.
        FirebaseCrashlytics.getInstance().setUserId(uuid);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openNextScreenTask, splashTimeOut);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(openNextScreenTask);
        super.onStop();
    }
}
