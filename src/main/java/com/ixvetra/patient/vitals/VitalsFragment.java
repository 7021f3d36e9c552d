/*
 * Vitals home screen with a three-column grid of symptom tiles and a health-index bar whose thumb
 * is placed from a stored value. It also has buttons that start a bracelet measurement, open a
 * calibration dialog or swap in a detail fragment. onAttach keeps the context, and onCreate reads
 * the bracelet service and preferences. onCreateView binds the views, fills the grid and places
 * the thumb, which onResume places again. openSubFragment locks the drawer and hides the bottom
 * bar when those host views were passed in, and onDetach unlocks the drawer and restores the
 * drawer indicator.
 */
package com.ixvetra.patient.vitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvetra.patient.adapter.VitalsAdapter;
import com.ixvetra.patient.ble.MeasurementActivity;
import com.ixvetra.patient.clone.HealthFragment;
import com.ixvetra.patient.fragment.BloodPressureFragment;
import com.ixvetra.patient.fragment.GlucoseFragment;
import com.ixvetra.patient.fragment.RrFragment;
import com.ixvetra.patient.fragment.Spo2Fragment;
import com.ixvetra.patient.fragment.TempratureFragment;
import com.ixvetra.patient.heartrate.HeartRateFragment;
import com.ixvetra.patient.hrv.Ecgv2Fragment;
import com.ixvetra.patient.hrv.HrvFragment;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.bubblenavigation.BubbleNavigationConstraintView;
import com.ixvetra.patient.utility.navdrawer.AdvanceDrawerLayout;
import com.ixvetra.pregnomy.R;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import de.hdodenhof.circleimageview.CircleImageView;

import bracelet.app.BindingChecker;
import bracelet.application.BraceletApp;

import java.util.ArrayList;
import java.util.Arrays;

public class VitalsFragment extends Fragment {


    /**
     * Static, so it is shared by every instance. It is set when the class loads and set again in
     * each onCreate.
     */
    public static ZhBraceletService braceletService = BraceletApp.getBleService();
    public String tag = VitalsFragment.class.getSimpleName();
    @BindView(R.id.llCalibrationAndEcg)
    LinearLayout llCalibrationAndEcg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTrimester)
    TextView tvTrimester;
    @BindView(R.id.btnCallibaration)
    Button btnCallibaration;
    @BindView(R.id.btnMeasure)
    Button btnMeasure;
    @BindView(R.id.btnPPG)
    Button btnPPG;
    @BindView(R.id.btnECG)
    Button btnECG;
    @BindView(R.id.btnGlucose)
    Button btnGlucose;
    @BindView(R.id.ivProfileImage)
    CircleImageView ivProfileImage;
    @BindView(R.id.clocrview_thumb)
    ImageView clocrviewThumb;
    @BindView(R.id.public_head_viewgroup)
    RelativeLayout publicHeadViewgroup;
    @BindView(R.id.clocrview_lin)
    LinearLayoutCompat clocrviewLin;
    @BindView(R.id.cv_one_login)
    CardView cvOneLogin;
    @BindView(R.id.hrv_index_value)
    TextView hrvIndexValue;
    @BindView(R.id.hrv_index_value_information_img)
    ImageView hrvIndexValueInfoImage;

    /**
     * Held by this instance only; an instance the system rebuilds with the empty constructor
     * has none of these views.
     */
    private BubbleNavigationConstraintView bubbleNavigation;
    private TextView titleText;
    private AdvanceDrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    private VitalsAdapter adapter;
    /**
     * Paired by index with symptomIcons; both hold six entries and go together to the adapter.
     */
    private ArrayList symptoms = new ArrayList<>(Arrays.asList("Fatigue", "Dizziness", "Imsomnia", "Nausea", "Breast Pain", "Vomiting"));
    private int[] symptomIcons = new int[]{R.drawable.ic_nausea_boy_face, R.drawable.ic_faint, R.drawable.ic_medicine, R.drawable.ic_nausea_boy_face, R.drawable.ic_breast_implant, R.drawable.ic_vomiting};

    /**
     * Set in onAttach and cleared in onDetach, so it is only valid while the fragment is attached.
     */
    private Context mContext;
    private PrefsStore userPrefs;

    /**
     * The last thumb margin in pixels that updateHealthIndex computed.
     */
    int thumbX = 100;
    /**
     * Parsed from preferences in onCreate. A value of 0 or less leaves the thumb where the layout
     * puts it.
     */
    int healthIndex = 0;

    /**
     * Order of steps: lock the drawer closed, swap the drawer icon for an up arrow that calls
     * onBackPressed, hide the bottom bar and set the title. Only then does it replace mFrameLayout
     * in the parent's manager on the back stack, so a back press returns here. Each host view is
     * used only if the constructor supplied it.
     */
    private void openSubFragment(final Fragment fragment, final String title) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (drawerToggle != null) {
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    getActivity().onBackPressed();
                }
            });
        }
        if (bubbleNavigation != null) {
            bubbleNavigation.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
        final FragmentTransaction fm = getParentFragmentManager().beginTransaction();
        fm.replace(R.id.mFrameLayout, fragment);
        fm.addToBackStack(null);
        fm.commit();
    }

    /**
     * Maps healthIndex onto three equal bands of the bar width: 0-70, 70-90 and 90-100. Each band
     * is stretched to one third of the width.
     */
    private void updateHealthIndex() {
        int location, bgWidth;
        float bgOneWidth;

        if (healthIndex > 0) {
            bgWidth = clocrviewLin.getWidth();
            // The width is 0 until the bar has been laid out, as it is during onCreateView, so 848
            // px is used then. That gives bgOneWidth = 282.67.
            if (bgWidth == 0) {
                bgWidth = 848;
            }
            bgOneWidth = bgWidth / 3.0F;
            System.out.println("健康值 = bgWidth = " + bgWidth);
            System.out.println("健康值 = bgOneWidth = " + bgOneWidth);

            // the bar is split into three equal bands: 0-70, 70-90 and 90-100
            if (healthIndex < 70) {
                // With width 848 and index 50: 282.67 * 50 / 70 = 201.9, so location = 201.
                location = (int) (bgOneWidth * healthIndex / 70);
                System.out.println("健康值 = 0-70 = location = " + location);
            } else if (healthIndex >= 70 && healthIndex < 90) {
                // With width 848 and index 80: 10 * 282.67 / 20 = 141 after truncation, plus 282,
                // so location = 423.
                location = (int) ((healthIndex - 70) * bgOneWidth / 20) + (int) bgOneWidth;
                System.out.println("健康值 = 70-90 = location = " + location);
            } else {
                // With width 848 and index 95: 141 + 282 + 282 = 705; index 100 gives 846. Values
                // above 100 run past the bar.
                location = (int) ((healthIndex - 90) * bgOneWidth / 10) + (int) bgOneWidth + (int) bgOneWidth;
                System.out.println("健康值 = 90-100 = location = " + location);
            }
            thumbX = location;

            ((ViewGroup.MarginLayoutParams) clocrviewThumb.getLayoutParams()).setMarginStart(location);
            hrvIndexValue.setText("Your Health Index: " + healthIndex);
            clocrviewThumb.requestLayout();
        }
    }


    /**
     * Used when the system recreates the fragment. The host views stay null, which the null checks
     * in openSubFragment and onDetach allow for.
     */
    public VitalsFragment() {

    }

    /**
     * Keeps the host's bottom bar, title view, drawer and drawer toggle so that sub-screens can
     * hide or lock them.
     */
    public VitalsFragment(final BubbleNavigationConstraintView bubbleNavigation, final TextView title_text, final AdvanceDrawerLayout advanceDrawerLayout, final ActionBarDrawerToggle actionBarDrawerToggle) {
        this.bubbleNavigation = bubbleNavigation;
        titleText = title_text;
        drawerLayout = advanceDrawerLayout;
        drawerToggle = actionBarDrawerToggle;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The service is bound after App starts; take the one bound now.
        braceletService = BraceletApp.getBleService();
        // mContext was set by onAttach, which runs before onCreate.
        userPrefs = new PrefsStore(mContext);
        // The stored value must be an integer string, or parseInt throws NumberFormatException.
        healthIndex = Integer.parseInt(userPrefs.getPatientHeartIndex());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_vitals, container, false);
        ButterKnife.bind(this, view);
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VitalsAdapter(mContext, symptoms, symptomIcons);
        recyclerView.setAdapter(adapter);
        updateHealthIndex();
        // The stored watch choice must be non-null. "ycbtbracelet" hides the calibration and ECG
        // row.
        if (userPrefs.getSelectWatch().equals("ycbtbracelet")) {
            llCalibrationAndEcg.setVisibility(View.GONE);
        } else {
            llCalibrationAndEcg.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        // Undoes openSubFragment: unlocks the drawer, turns off the up arrow and brings back the
        // drawer indicator.
        mContext = null;
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after the view is rebuilt when the back stack pops back
        // to this screen.
        updateHealthIndex();

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Eleven ids route here. btnTemp, btnSpo2, btnBp and btnRr have no bound field and exist only
     * as click targets.
     */
    @OnClick({R.id.btnCallibaration, R.id.btnMeasure, R.id.btnPPG, R.id.btnECG, R.id.btnTemp, R.id.btnSpo2, R.id.btnBp, R.id.btnRr, R.id.btnGlucose, R.id.cv_one_login, R.id.hrv_index_value_information_img})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btnCallibaration:
                CommonUtils.printLog(tag, getString(R.string.calibration));
                // The service is handed to the dialog as it is and may be null.
                DialogUtils.showInputDialog(mContext, braceletService, "Please Enter Your Calibration Value", 0);
                break;
            case R.id.btnMeasure:
                // With no service, the tap does nothing.
                if (braceletService != null) {
                    // With a saved device, the profile request goes out before MeasurementActivity
                    // starts. Otherwise a snackbar is shown, which needs mContext to be an
                    // Activity.
                    if (BindingChecker.isDeviceSaved(mContext)) {
                        braceletService.requestProfile();
                        startActivity(new Intent(mContext, MeasurementActivity.class));
                        break;
                    } else {
                        DialogUtils.showConnectSnackbar("Please COnnect The watch", (Activity) mContext);
                        break;
                    }
                 }
                break;
            case R.id.btnPPG:
                // Each detail screen goes through openSubFragment with its toolbar title.
                openSubFragment(new HeartRateFragment(), "HeartRate");
                break;
            case R.id.btnECG:
                openSubFragment(new Ecgv2Fragment(), "ECG");
                break;
            case R.id.btnTemp:
                openSubFragment(new TempratureFragment(), "Temperature");
                break;
            case R.id.btnSpo2:
                openSubFragment(new Spo2Fragment(), "Spo2");
                break;
            case R.id.btnBp:
                openSubFragment(new BloodPressureFragment(), "Blood Pressure");
                break;
            case R.id.btnRr:
                openSubFragment(new RrFragment(), "Respiration Rate");
                break;
            case R.id.btnGlucose:
                openSubFragment(new GlucoseFragment(), "Glucose");
                break;
            case R.id.cv_one_login:
                openSubFragment(new HealthFragment(), "Health");
                break;
            case R.id.hrv_index_value_information_img:
                openSubFragment(new HrvFragment(), "HRV");
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }
}
