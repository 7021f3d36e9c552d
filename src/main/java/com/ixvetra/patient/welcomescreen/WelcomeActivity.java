/*
 * Runs the onboarding pager shown on first launch. onCreate checks SplashPrefs and, if the welcome
 * screen was already seen, goes straight to LoginActivity; otherwise it sets a full-screen window,
 * binds views with ButterKnife, styles the buttons and wires the ViewPager to its adapter, page
 * transformer and DotsIndicator. A page-change listener swaps Next and Skip for Get Started on the
 * last page and pulses the selected dot. Skip and Get Started both run goToLogin, which clears the
 * first-launch flag and replaces this activity with the login screen.
 */
package com.ixvetra.patient.welcomescreen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.adapter.WelcomeScreenPagerAdapter;
import com.ixvetra.patient.dotindicator.DotsIndicator;
import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.utility.PageTransformer;
import com.ixvetra.patient.utility.SplashPrefs;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.btngetStarted)
    Button btngetStarted;

    @BindView(R.id.btnSkip)
    Button btnSkip;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.dotsIndicator)
    DotsIndicator dotsIndicator;

    private Context context;
    TypefaceManager fontManager;
    SplashPrefs sessionManager;

    private WelcomeScreenPagerAdapter pagerAdapter;

    /**
     * May return an index past the last page, so callers check it against the adapter count.
     */
    private int getRelativePage(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    private void onSkipClick(View v) {
        goToLogin();
    }

    private void onGetStartedClick(View v) {
        goToLogin();
    }

    private void onNextClick(View v) {
        int nextPage = getRelativePage(1);
        // Example: with three pages and index 2 showing, nextPage is 3, which is not below 3, so
        // nothing happens.
        if (nextPage < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(nextPage);
        }
    }


    private void goToLogin() {
        // Cleared before leaving so that the check in onCreate skips this screen on the next
        // launch.
        sessionManager.setFirstTimeLaunch(false);
        Intent i=new Intent(context, LoginActivity.class);
        startActivity(i);
        finish();

        // Must follow startActivity and finish to replace the default transition for this switch.
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SplashPrefs(this);
        context= WelcomeActivity.this;

        // goToLogin already finishes the activity, but onCreate keeps running, so the window and
        // views below are still set up.
        if (!sessionManager.isFirstTimeLaunch()) {
            goToLogin();
            finish();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Window features must be requested before setContentView, or this call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        fontManager=new TypefaceManager(context);
        btnNext.setTypeface(fontManager.getRalewaySemiBold());
        btnSkip.setTypeface(fontManager.getRalewaySemiBold());
        btngetStarted.setTypeface(fontManager.getRalewayBold());

        // getDimension already returns pixels, so the size is applied in PX to avoid scaling it a
        // second time.
        btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        btnSkip.setTextSize(TypedValue.COMPLEX_UNIT_PX, context .getResources().getDimension(R.dimen._14sdp));
        btngetStarted.setTextSize(TypedValue.COMPLEX_UNIT_PX, context .getResources().getDimension(R.dimen._14sdp));

        pagerAdapter = new WelcomeScreenPagerAdapter(context,fontManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new PageTransformer());
        dotsIndicator.setCount(pagerAdapter.getCount());

        // onPageSelected does not fire for the initial page, so the first dot is set here.
        dotsIndicator.setDotProgress(0, 0f);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            private void showDotProgress(int position, float progress) {
                dotsIndicator.setDotProgress(position, progress);
            }

            private void showDot(int position) {
                dotsIndicator.setDotProgress(position, 0f);
            }

            @Override
            public void onPageSelected(final int position) {
                if (position == pagerAdapter.getCount() - 1) {
                    btngetStarted.setVisibility(View.VISIBLE);
                    btnSkip.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                } else {
                    btngetStarted.setVisibility(View.GONE);
                    btnSkip.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                }

                Handler handler = new Handler();
                float start = 0.1f;
                float increment = 0.3f;
                float end = 0.9f;
                // Runs three times, for progress 0.1, 0.4 and about 0.7; the next value, about
                // 1.0, fails the test.
                for (float progress = start; progress < end; progress += increment) {
                    final float finalProgress = progress;
                    handler.postDelayed(() -> showDotProgress(position, finalProgress),100);
                    // All six callbacks share the same 100 ms delay and run in posting order, so
                    // each progress value is followed at once by a reset and the dot ends at
                    // progress 0.
                    handler.postDelayed(() -> showDot(position), 100);
                }

            }
        });
        btnSkip.setOnClickListener(view -> onSkipClick(view));
        btngetStarted.setOnClickListener(view -> onGetStartedClick(view));
        btnNext.setOnClickListener(view -> onNextClick(view));
    }


}
