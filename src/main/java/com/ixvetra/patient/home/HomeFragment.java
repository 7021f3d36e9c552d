/*
 * Builds the home screen: a banner pager that advances itself every three seconds, a tabbed
 * article pager filled from the local article database, and sleep and health tiles. Android calls
 * onAttach first, which stores the context that onCreate uses for the database helpers and the
 * progress dialog. onCreateView binds the views, starts the banner timer and requests the patient
 * profile, and onViewCreated fills the article pager from local data. When the profile arrives,
 * its week and day numbers go into the shared App instance and the article pager is rebuilt on the
 * current week.
 */
package com.ixvetra.patient.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.adapter.ArticlePagerAdapter;
import com.ixvetra.patient.adapter.BannerPagerAdapter;
import com.ixvetra.patient.database.PregnomyDatabaseHelper;
import com.ixvetra.patient.item.ParcelableRecord;
import com.ixvetra.patient.item.PhotoItem;
import com.ixvetra.patient.item.WeeklyFruit;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.profile2.UserDetails;
import com.ixvetra.patient.roundedprogressbar.RoundCornerProgressBar;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.PicassoProvider;
import com.ixvetra.patient.utility.bubblenavigation.BubbleNavigationConstraintView;
import com.ixvetra.patient.utility.navdrawer.AdvanceDrawerLayout;
import com.ixvetra.patient.vitals.VitalsFragment;
import com.ixvetra.pregnomy.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.RequestCreator;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager, vViewPager;
    @BindView(R.id.indicator)
    TabLayout indicator;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.rlHealth)
    RelativeLayout rlHealth, rlSleep;
    @BindView(R.id.tvSleep)
    TextView tvSleep, tvSleep1, tvHealth, tvHealth1;
    @BindView(R.id.rcpSleep)
    RoundCornerProgressBar rcpSleep, rcpHelp;
    List<Integer> bannerImages;
    private int bannerCount;
    /**
     * Next banner page to show; the update runnable resets it to 0 once it reaches bannerCount.
     */
    int bannerIndex = 0;

    /*************   View Pager   **************/
    HashMap<Integer, ArrayList<PhotoItem>> articlesByWeek;
    List<ParcelableRecord> articles;
    List<WeeklyFruit> healthTips;
    /**
     * Sorted week numbers from articlesByWeek, handed to the pager adapter. It is cleared and
     * refilled on every loadArticles call, so repeated loads do not duplicate weeks.
     */
    ArrayList<Integer> weekKeys = new ArrayList<>();
    /**
     * Set in onAttach and cleared in onDetach; the profile callback checks it before touching the
     * article pager.
     */
    private Context context;
    ImageView avatarView;
    TextView titleView;
    BubbleNavigationConstraintView bottomNav;
    AdvanceDrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;

    private ArticlePagerAdapter pagerAdapter;
    private ProgressDialog progressDialog = null;
    private Timer swipeTimer;

    private PregnomyDatabaseHelper articleDatabase;
    /**
     * Made in onCreate from the attached context.
     */
    private VitalsDatabaseHelper cacheStore;
    private PrefsStore userPrefs;
    private ZhBraceletService braceletService;
    ApiService apiService;
    /**
     * Keeps the host activity's navigation bar, title and drawer so the health tile can switch to
     * the vitals screen. The no-argument constructor leaves these null.
     */
    public HomeFragment(BubbleNavigationConstraintView bottomNav, TextView titleView, AdvanceDrawerLayout drawerLayout, ActionBarDrawerToggle drawerToggle
    ) {
        this.bottomNav = bottomNav;
        this.titleView = titleView;
        this.drawerLayout=drawerLayout;
        this.drawerToggle=drawerToggle;
    }


    public HomeFragment() {
        // Required empty public constructor
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            int weekNo = App.getInstance().getWeekNo();

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Requests the patient profile with the stored access token, and Retrofit delivers the
     * callback on the main thread. On 200 the body is read once, parsed with Gson and copied into
     * preferences and the App instance, and the article pager is rebuilt if the fragment is still
     * attached. A 401 opens the login dialog; other codes and network failures are ignored.
     */
    private void fetchUserData() {
        apiService.getPatient("Bearer " + userPrefs.getAccessToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        try {
                            String userJson = response.body().string();
                            Log.d("registerRequest_success", " onResponse:_user data " + userJson);
                            UserDetails userDetails = new Gson().fromJson(userJson, UserDetails.class);
                            userPrefs.setPatientMobile(userDetails.getPatient().getMobile());
                            userPrefs.setPatientName(userDetails.getPatient().getName());
                            userPrefs.setPatientEmail(userDetails.getPatient().getEmail());
                            userPrefs.setPatientProfileImage((userDetails.getPatient().getProfilePictureUrl()));
                            userPrefs.setPatientDeliveryEstimatedDate(userDetails.getPatient().getExpectedDeliveryDate());
                            // The trimester is stored as text, so 2 becomes "2".
                            userPrefs.setPatientTrimester(userDetails.getPatient().getCurrentTrimester() + "");
                            // Later pager positions are derived from these week and day numbers.
                            App.getInstance().setWeekNo(userDetails.getPatient().getCurrentWeek());
                            App.getInstance().setDayNo(userDetails.getPatient().getCurrentDays());
                            if (context != null) {
                                loadArticles();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 401:
                        DialogUtils.showLoginDialog(context, braceletService, cacheStore, userPrefs);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * Reloads all three local data sets and replaces the article pager's adapter, so it can be
     * called repeatedly.
     */
    private void loadArticles() {

        articlesByWeek = articleDatabase.getArticlesGroupedByWeek();
        articleDatabase.getArticles();
        articles = articleDatabase.getDailyTips();
        healthTips = articleDatabase.getBabyGrowths();
        weekKeys.clear();
        if (!articlesByWeek.isEmpty()) {
            weekKeys.addAll(articlesByWeek.keySet());
            // Ascending order makes page i the i-th lowest week that has articles.
            Collections.sort(weekKeys);
        }
        // Dismissing here assumes onCreate has already created progressDialog.
        progressDialog.dismiss();

        // Uses the child fragment manager because the pages are fragments nested inside this one.
        pagerAdapter = new ArticlePagerAdapter(getChildFragmentManager(),
                articlesByWeek, articles, healthTips, weekKeys);

        vViewPager.setAdapter(pagerAdapter);
        viewPagerTab.setViewPager(vViewPager);
        // Pages are zero-based while weeks start at 1, so week 12 selects page 11, shown without
        // animation.
        vViewPager.setCurrentItem(App.getInstance().getWeekNo() - 1, false);

    }

    private void showLoadingDialog() {
        App app = App.getInstance();
        progressDialog.show();

        progressDialog.dismiss();
    }

    /**
     * Wires the article pager's listeners and loads the background image. onViewCreated calls it
     * after loadArticles, so the pager already has an adapter.
     */
    private void setupViews() {
        App app = App.getInstance();
        if (CommonUtils.isNotEmpty(app.getBackgroundUrl())) {
            RequestCreator requestCreator = PicassoProvider
                    .getPicasso(context).load(app.getBackgroundUrl());
            // Scales the image to 800 by 800 pixels, cropping from the centre.
            requestCreator.resize(800, 800).centerCrop();
            requestCreator.into(avatarView);
        }

        viewPagerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab strip jumps back to the current week with animation.
                vViewPager.setCurrentItem(App.getInstance().getWeekNo() - 1,
                        true);
            }
        });
        vViewPager.addOnPageChangeListener(new PageChangeListener());
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                App app = App.getInstance();
                // The check uses the current week, not the selected position, so any page change
                // reloads whenever local data covers the current week.
                int pos = App.getInstance().getWeekNo() - 1;
                if (app.getWeekNo() <= app.getLastUpdatedWeekNo()
                        && pos <= app.getLastUpdatedDailyTip()
                        && app.getWeekNo() <= app.getLastUpdatedBabyGrowth()) {
                    loadArticles();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Day index across the pregnancy: week 3, day 4 gives (3 - 1) * 7 + 4 = 18.
        int currIndex = (app.getWeekNo() - 1) * 7 + app.getDayNo();
        // Reloads only when the stored article, daily tip and baby growth data all reach the
        // current week and day.
        if (app.getWeekNo() <= app.getLastUpdatedWeekNo()
                && currIndex <= app.getLastUpdatedDailyTip()
                && app.getWeekNo() <= app.getLastUpdatedBabyGrowth()) {
            loadArticles();
        }
        showLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        braceletService = BraceletApp.getBleService();
        // Uses the context stored by onAttach, which Android calls before onCreate.
        articleDatabase = new PregnomyDatabaseHelper(context);
        cacheStore = new VitalsDatabaseHelper(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.fetching_articles));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        Log.d("HomeFragment", "onCreateView: ");
        apiService = ApiServiceFactory.create();
        userPrefs = new PrefsStore(context);


        List<PhotoItem> patientPhotos = new ArrayList<>();
        bannerImages = new ArrayList<>();
        bannerImages.add(R.drawable.ic_bannerone);
        bannerImages.add(R.drawable.ic_banner);
        bannerImages.add(R.drawable.ic_bannertwo);
        // Three fixed drawables; the indicator tracks the banner pager's page.
        viewPager.setAdapter(new BannerPagerAdapter(context, bannerImages));
        indicator.setupWithViewPager(viewPager, true);
        bannerCount = bannerImages.size();
        final Handler handler = new Handler();
        // Advances the banner by one page with animation and wraps after the last one; with three
        // images it shows 0, 1, 2, then 0 again.
        final Runnable Update = new Runnable() {
            public void run() {
                if (bannerIndex == bannerCount) {
                    bannerIndex = 0;
                }
                viewPager.setCurrentItem(bannerIndex++, true);
            }
        };

        // This timer is cancelled in onDestroyView.
        swipeTimer = new Timer();
        // The task runs on the timer's own thread, so it posts the update to the Handler created
        // on the main thread, where views may be changed. It first fires after 3 s, then every 3
        // s.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);

        rlHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host screen to vitals and keeps the bottom navigation and title in
                // step with it.
                bottomNav.setVisibility(View.VISIBLE);
               viewPager.setCurrentItem(1,true);
               replaceFragment(new VitalsFragment(bottomNav,titleView,drawerLayout,drawerToggle));
               bottomNav.setCurrentActiveItem(1);
               titleView.setText(R.string.main_vitals);
            }
        });

        rlSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showToast("Feature coming soon...", context);
            }
        });
        // Sleep minutes come from AppState; zero is shown directly as "0 H 0 M".
        if (AppState.todaySleepMinutes == 0) {
            tvSleep1.setText("0 H 0 M");
        } else {
            // Multiplies the sleep minutes by 60 and then splits the result into hours and minutes.
            // Example: 90 minutes give 5400, then totalMinutes 90, giving "1 H 30 M".
            int totalSeconds = AppState.todaySleepMinutes * 60;
            int seconds = totalSeconds % 60;
            int totalMinutes = totalSeconds / 60;
            int minutes = totalMinutes % 60;
            int hours = totalMinutes / 60;
            tvSleep1.setText(hours + " H " + minutes + " M");
        }
        tvHealth1.setText(userPrefs.getPatientHeartIndex());
        // Started last so every bound view exists when the response arrives.
        fetchUserData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelled and cleared so a recreated view starts its own timer and no update runs
        // against a destroyed view.
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so a profile response arriving after detach skips loadArticles.
        context = null;
        super.onDetach();
        Log.d("HomeFragment", "onDetach: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("HomeFragment", "onResume: ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("HomeFragment", "onViewCreated: ");
        // Shows articles already stored locally before the profile request completes.
        loadArticles();
        setupViews();
    }

    /**
     * Replaces the host activity's main container with the given fragment. The fragment must be
     * attached to an AppCompatActivity, and the commit is applied asynchronously.
     */
    public void replaceFragment(Fragment mFragment) {
        FragmentManager mFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.mFrameLayout, mFragment);

        mFragmentTransaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Log.d("HomeFragment", "onAttach: ");
    }

}
