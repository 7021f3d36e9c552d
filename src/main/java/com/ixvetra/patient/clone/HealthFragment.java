/*
 * Shows a patient's heart index as a number and as the position of a thumb image along a
 * three-part bar, next to the last measured heart rate and blood pressure. onAttach stores the
 * context, and onCreate uses it to read the index from PrefsStore into healthValue. onCreateView
 * binds the views and fills the three measurement labels, and onResume moves the thumb. The index
 * must be read and the views bound before updateHealthIndicator runs, and the fragment lifecycle
 * calls these methods in that order.
 */
package com.ixvetra.patient.clone;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import bracelet.application.BraceletApp;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.database.PregnomyDatabaseHelper;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.pregnomy.R;

public class HealthFragment extends Fragment {

    @BindView(R.id.hrv_health_value)
    AppCompatTextView hrv_health_value;
    @BindView(R.id.tv_healthy_diastole)
    AppCompatTextView tv_healthy_diastole;
    @BindView(R.id.tv_healthy_heart)
    AppCompatTextView tv_healthy_heart;
    @BindView(R.id.tv_healthy_systolic)
    AppCompatTextView tv_healthy_systolic;
    private Context context;
    ApiService apiService;
    private PrefsStore userPreferences;
    @BindView(R.id.clocrview_thumb)
    ImageView clocrview_thumb;
    @BindView(R.id.clocrview_lin)
    LinearLayoutCompat clocrview_lin;
    /**
     * bgLocation is the thumb's start margin in pixels, derived from healthValue. healthValue
     * stays 0 until onCreate reads the stored heart index, and while it is 0 the indicator is left
     * untouched.
     */
    int bgLocation ,healthValue=0;

    public HealthFragment() {
        bgLocation =100;
        healthValue =0;

    }

    // Maps the health value onto three equal segments of the bar: 0-70, 70-90 and 90-100.
    private void updateHealthIndicator(){
        // A value of 0 or less skips everything, so neither the thumb nor hrv_health_value
        // changes.
        if (healthValue>0) {

            int bgWidth = clocrview_lin.getWidth();
            // getWidth() returns 0 before the bar has been laid out, which can happen on the first
            // onResume, so the segment maths falls back to 848 pixels.
            if (bgWidth == 0) {
                bgWidth = 848;
            }

            float bgOneWidth = bgWidth / 3.0F;
            System.out.println("健康值 = bgWidth = " + bgWidth);
            System.out.println("健康值 = bgOneWidth = " + bgOneWidth);
            if (healthValue < 70) {
                // With the 848 fallback each segment is 282.67 px wide, so a value of 50 gives
                // 282.67 * 50 / 70 = 201.9, truncated to 201.
                bgLocation = (int) ((bgOneWidth * healthValue) / 70);
                System.out.println("健康值 = 0-70 = location = " + bgLocation);
            } else if (healthValue >= 70 && healthValue < 90) {
                // A value of 80 gives 10 * 282.67 / 20 = 141, plus 282, for a margin of 423. A
                // value of exactly 70 lands on the second segment's start at 282.
                bgLocation = (int) ((healthValue - 70) * bgOneWidth / 20) + (int) bgOneWidth;
                System.out.println("健康值 = 70-90 = location = " + bgLocation);
            } else {
                int segmentWidth = (int) bgOneWidth;
                // This adds two whole segments plus a share of the third, so 95 gives 282 + 141 +
                // 282 = 705 and 100 gives 846. Values over 100 give margins beyond 846.
                bgLocation = segmentWidth + (int) ((healthValue - 90) * bgOneWidth / 10) + segmentWidth;
                System.out.println("健康值 = 90-100 = location = " + bgLocation);
            }

            // The cast needs the thumb's layout params to support margins. Changing the margin
            // alone does not move the view, so the requestLayout call below is what makes the new
            // margin take effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) clocrview_thumb.getLayoutParams();
            layoutParams.setMarginStart(bgLocation);
            hrv_health_value.setText(String.valueOf(healthValue));
            clocrview_thumb.requestLayout();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // context is the one stored by onAttach, which Android calls before onCreate.
        userPreferences  = new PrefsStore(context);
        // Integer.parseInt throws NumberFormatException when the stored index is not a plain
        // decimal integer.
        healthValue = Integer.parseInt(userPreferences.getPatientHeartIndex());

        BraceletApp.getBleService();
        new PregnomyDatabaseHelper(
                getContext());
        new VitalsDatabaseHelper(getActivity());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_health, container, false);
        // Fills the @BindView fields from the inflated view, and every view access below and in
        // onResume depends on this having run.
        ButterKnife.bind(this, inflate);
        Log.d("HomeFragment", "onCreateView: ");
        apiService = ApiServiceFactory.create();
        userPreferences  = new PrefsStore(context);
        // The three labels take the last measurement's heart rate, systolic and diastolic values
        // from the AppState fields MeasurementActivity writes them to.
        tv_healthy_heart.setText(AppState.measuredHeartRate);
        tv_healthy_systolic.setText(AppState.measuredSystolic);
        tv_healthy_diastole.setText(AppState.measuredDiastolic);

        return inflate;
    }

    @Override
    public void onDetach() {
        // Drops the context so the fragment keeps no reference to the activity it was detached
        // from.
        this.context = null;
        super.onDetach();
        Log.d("HomeFragment", "onDetach: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the thumb is placed again from healthValue each time the
        // screen returns.
        updateHealthIndicator();
        Log.d("HomeFragment", "onResume: ");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("HomeFragment", "onViewCreated: ");


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Log.d("HomeFragment", "onAttach: ");

    }
}
