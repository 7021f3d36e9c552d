package com.ixvetra.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.ixvetra.patient.adapter.NotificationAdapter;
import com.ixvetra.patient.blog.BlogFragment;
import com.ixvetra.patient.clone.SportFragment;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.devicesetting.DeviceSettingFragment;
import com.ixvetra.patient.home.HomeFragment;
import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.map.OfferFragment;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.notification.NotificationList;
import com.ixvetra.patient.profile.ProfileFragment;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.subscription.SubscriptionFragment;
import com.ixvetra.patient.utility.bubblenavigation.BubbleNavigationConstraintView;
import com.ixvetra.patient.utility.bubblenavigation.listener.BubbleItemListener;
import com.ixvetra.patient.utility.navdrawer.AdvanceDrawerLayout;
import com.ixvetra.patient.vitals.VitalsFragment;
import com.ixvetra.pregnomy.R;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import java.io.IOException;

import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: a toolbar with the drawer toggle, the fragment of the chosen tab in mFrameLayout,
 * the bubble bar of tabs at the bottom, the drawer menu on the start side and the server's
 * notifications on the end side.
 */
public class MainActivity extends AppCompatActivity implements BubbleItemListener, NavigationView.OnNavigationItemSelectedListener {
    BubbleNavigationConstraintView bubbleNavigationLinearView;
    AdvanceDrawerLayout drawer;
    Toolbar toolbar;
    TextView toolbar_title;
    NavigationView navigationView;
    RecyclerView rvNotify;
    FrameLayout mFrameLayout;

    ActionBarDrawerToggle toggle;
    private PrefsStore prefs;
    /**
     * Titles of the bubble bar's tabs by position.
     */
    private static final int[] TAB_TITLES = {R.string.main_home, R.string.main_vitals, R.string.main_blog, R.string.main_hospitals, R.string.main_profile};
    /**
     * Title of the drawer screen on show, put back when a sub-screen of it is closed.
     */
    private int titleId = R.string.main_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        bubbleNavigationLinearView.setNavigationChangeListener(this);
        prefs = new PrefsStore(this);

        onItemSelected(null, 0);

        // The scan screen comes back here with the chosen band; an empty device connects nothing.
        ZhBraceletService bleService = BraceletApp.getBleService();
        if ("ScanActivity".equals(getIntent().getStringExtra("from")) && bleService != null) {
            ScannedDevice device = getIntent().getParcelableExtra("ble_device");
            bleService.connectDevice(device);
        }
        loadNotifications();
    }

    private void showFragment(Fragment fragment, int titleId) {
        this.titleId = titleId;
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        restoreNavigation(titleId);
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, fragment).commit();
    }

    /**
     * Sub-screens hide the bubble bar, set their own title and lock the drawer; this undoes that.
     */
    private void restoreNavigation(int titleId) {
        bubbleNavigationLinearView.setVisibility(View.VISIBLE);
        toolbar_title.setText(titleId);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        toggle.setDrawerIndicatorEnabled(true);
    }

    /**
     * Bubble bar tab at the position: 0 Home, 1 Vitals, 2 Blog, 3 Hospitals, 4 Profile.
     */
    @Override
    public void onItemSelected(View view, int position) {
        switch (position) {
            case 0:
                showFragment(new HomeFragment(bubbleNavigationLinearView, toolbar_title, drawer, toggle), R.string.main_home);
                break;
            case 1:
                showFragment(new VitalsFragment(bubbleNavigationLinearView, toolbar_title, drawer, toggle), R.string.main_vitals);
                break;
            case 2:
                showFragment(new BlogFragment(), R.string.main_blog);
                break;
            case 3:
                showFragment(new OfferFragment(), R.string.main_hospitals);
                break;
            case 4:
                showFragment(new ProfileFragment(), R.string.main_profile);
                break;
        }
    }

    private void selectTab(int position) {
        bubbleNavigationLinearView.setCurrentActiveItem(position);
        onItemSelected(null, position);
    }

    /**
     * A drawer screen that has no tab in the bubble bar.
     */
    private void showDrawerScreen(Fragment fragment, int titleId) {
        bubbleNavigationLinearView.setCurrentActiveItem(-1);
        showFragment(fragment, titleId);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_home:
                selectTab(0);
                break;
            case R.id.nav_vitals:
                selectTab(1);
                break;
            case R.id.nav_sport:
                showDrawerScreen(new SportFragment(), R.string.main_sport);
                break;
            case R.id.nav_blog:
                selectTab(2);
                break;
            case R.id.nav_hospitals:
                selectTab(3);
                break;
            case R.id.nav_subscriptions:
                showDrawerScreen(new SubscriptionFragment(), R.string.main_subscriptions);
                break;
            case R.id.nav_profile:
                selectTab(4);
                break;
            case R.id.nav_device_settings:
                showDrawerScreen(new DeviceSettingFragment(), R.string.main_device_settings);
                break;
            case R.id.nav_faq:
                showDrawerScreen(new FaqFragment(), R.string.main_faq);
                break;
            case R.id.nav_terms:
                showDrawerScreen(new TermsFragment(), R.string.main_terms);
                break;
            case R.id.nav_contact:
                new ContactDialog(this, prefs).show();
                break;
            case R.id.nav_share_vitals:
                startActivity(new Intent(this, ShareVitals.class));
                break;
            case R.id.nav_logout:
                showLogoutDialog();
                break;
        }
        return true;
    }

    /**
     * GET api/notifications/ into the list on the end side of the drawer.
     */
    private void loadNotifications() {
        ApiService apiService = ApiServiceFactory.create();
        apiService.getNotifications("Bearer " + prefs.getAccessToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        NotificationList notificationList = new Gson().fromJson(response.body().string(), NotificationList.class);
                        rvNotify.setAdapter(new NotificationAdapter(MainActivity.this, notificationList.getNotifications(), true));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Asks before logging out; called from the drawer and from the profile tab.
     */
    public void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_logout)
                .setMessage(R.string.main_logout_message)
                .setPositiveButton(R.string.main_logout, (dialog, which) -> logout())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Clears the session and the vitals database as the session-expired dialog does, signs out of
     * the band and of Facebook or Google, and goes to Login.
     */
    private void logout() {
        prefs.setLoggedIn(false);
        ZhBraceletService bleService = BraceletApp.getBleService();
        if (bleService != null) {
            bleService.disconnectDevice();
        }
        VitalsDatabaseHelper vitalsDatabaseHelper = new VitalsDatabaseHelper(this);
        vitalsDatabaseHelper.openDatabase();
        vitalsDatabaseHelper.clearTables();
        prefs.setPoHeartRecent("0");
        prefs.setPatientName("");
        prefs.setPatientEmail("");
        prefs.setPatientMobile("");
        prefs.setPatientDetails("");
        prefs.setPatientDeliveryEstimatedDate("");
        prefs.setSelectWatch("");
        prefs.setDeviceName("");
        prefs.setAccessToken("");
        if (prefs.isFacebookLogin()) {
            LoginManager.getInstance().logOut();
            prefs.setFacebookLogin(false);
        }
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The title is the active tab's (Home's health tile makes Vitals active), else the
            // drawer screen's.
            int tab = bubbleNavigationLinearView.getCurrentActiveItemPosition();
            getSupportFragmentManager().popBackStackImmediate();
            restoreNavigation(tab >= 0 ? TAB_TITLES[tab] : titleId);
        } else {
            super.onBackPressed();
        }
    }
}
