/*
 * Shows a patient profile and lets the user edit it. The screen covers name, contact details,
 * height, weight, partner details, baby nickname, last period date, expected due date, a profile
 * photo and links to device screens. onAttach stores the host, onCreate builds the helpers and
 * starts fetchUserProfile, and onCreateView binds the views and wires every edit button. Each save
 * passes a small map of server keys to updateProfile, which refetches the whole profile on
 * success. The two date calendars derive each other 280 days apart and mirror their values into
 * AppState. A photo goes through a permission check, camera or gallery, compression and then
 * uploadProfileImage.
 */
package com.ixvetra.patient.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.ble.ScanDeviceActivity;
import com.ixvetra.patient.devicesetting.SettingFragment;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.profile2.UserDetails;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.EditableTextView;
import com.ixvetra.patient.utility.ImageCompressor;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.patient.utility.ValidationUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.callback.SensorCallback;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import bracelet.application.BraceletApp;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is both the date listener and the month listener for the two calendars;
 * onDateSelected tells them apart by the widget's view id.
 */
public class ProfileFragment extends Fragment implements OnDateSelectedListener, OnMonthChangedListener {
    @BindView(R.id.etDadEmail)
    EditableTextView etDadEmail;
    @BindView(R.id.tvDadEmailChange)
    TextView tvDadEmailChange;
    @BindView(R.id.etPhone)
    EditableTextView etPhone;
    @BindView(R.id.etEmail)
    EditableTextView etEmail;

    /**
     * Built in onCreate from the attached context; fetchUserProfile writes the server profile into
     * it, and onCreateView reads it to prefill name, email, phone, photo and base url, so the
     * first render shows the last cached values.
     */
    PrefsStore userPrefs;
    /**
     * Created in onCreate; every request made through it sends "Bearer " followed by the access
     * token stored in userPrefs.
     */
    private ApiService apiService;
    /**
     * Used only as an argument to DialogUtils.showLoginDialog, which runs on 401 responses and
     * after a base url change.
     */
    private VitalsDatabaseHelper deviceHelper;
    private ZhBraceletService braceletService;

    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * dateFormat2, lastPeriodDateFormat and estimationDueDateFormat share the pattern yyyy-MM-dd,
     * so a date shown in a text field and the same date stored in AppState come out as identical
     * strings, with zero-padded month and day.
     */
    private static final DateTimeFormatter dateFormat2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter dateFormat3 = DateTimeFormatter.ofPattern("dd");
    private static final DateTimeFormatter dateFormat5 = DateTimeFormatter.ofPattern("EEEE");
    private static final DateTimeFormatter dateFormat4 = DateTimeFormatter.ofPattern("MMMM yyyy");
    private static final DateTimeFormatter lastPeriodDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter estimationDueDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Set in onAttach and cleared in onDetach; fetchUserProfile's response callback tests it for
     * null so a late response does nothing but dismiss the loading dialog.
     */
    private Context context;
    /**
     * Cast from the attached context in onAttach, so the host must be a FragmentActivity; its
     * fragment manager hosts the loading dialog for every network call here.
     */
    private FragmentActivity activity;


    /**
     * Picker for the last period date; its Edit tap shows it and its Done tap hides it again and
     * commits the value.
     */
    @BindView(R.id.calendarViewProfile)
    MaterialCalendarView calendarView;
    /**
     * Picker for the expected due date, shown and hidden by its own Edit and Done taps in the same
     * way as the last period picker.
     */
    @BindView(R.id.cvEstimationDueDate)
    MaterialCalendarView cvEstimationDueDate;
    @BindView(R.id.ivProfileImage)
    CircleImageView ivProfileImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTrimester)
    TextView tvTrimester;
    @BindView(R.id.llTimester)
    LinearLayout llTimester;
    @BindView(R.id.llUpdateBaseUrl)
    LinearLayout llUpdateBaseUrl;
    @BindView(R.id.viewProfileDivider)
    View viewProfileDivider;
    @BindView(R.id.tvNoofDays)
    TextView tvNoofDays;
    @BindView(R.id.tvNoofDaysRemain)
    TextView tvNoofDaysRemain;
    @BindView(R.id.etFirstName)
    EditableTextView etFirstName;
    @BindView(R.id.etLastName)
    EditableTextView etLastName;
    @BindView(R.id.tvFirstNameEdit)
    TextView tvFirstNameEdit;
    @BindView(R.id.tvLastNameEdit)
    TextView tvLastNameEdit;
    /**
     * The user types the host part here; btnAdd prepends tvHttp's text before storing the whole
     * value as the dev base url.
     */
    @BindView(R.id.etBaseUrl)
    EditText etBaseUrl;
    @BindView(R.id.tvHttp)
    TextView tvHttp;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.tvDeviceSettings)
    TextView tvDeviceSettings;
    @BindView(R.id.tvDeviceManagement)
    TextView tvDeviceManagement;
    @BindView(R.id.tvLastPeriodDateEdit)
    TextView tvLastPeriodDateEdit;
    @BindView(R.id.tvLastPeriodDateDone)
    TextView tvLastPeriodDateDone;
    @BindView(R.id.tvEstimationDueDateEdit)
    TextView tvEstimationDueDateEdit;
    @BindView(R.id.tvEstimationDueDateDone)
    TextView tvEstimationDueDateDone;
    @BindView(R.id.tvConnectDevice)
    TextView tvConnectDevice;
    @BindView(R.id.etLastPeriodDate)
    EditableTextView etLastPeriodDate;
    @BindView(R.id.etEstimationDueDate)
    EditableTextView etEstimationDueDate;
    @BindView(R.id.tvEmailChange)
    TextView tvEmailChange;
    @BindView(R.id.tvPhoneChange)
    TextView tvPhoneChange;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnLogOut)
    Button btnLogOut;
    @BindView(R.id.versionCode)
    TextView versionCode;

    @BindView(R.id.etBabyNickName)
    EditableTextView etBabyNickName;
    @BindView(R.id.tvBabyNickNameEdit)
    TextView tvBabyNickNameEdit;
    @BindView(R.id.etWeight)
    EditableTextView etWeight;
    @BindView(R.id.etHeight)
    EditableTextView etHeight;
    @BindView(R.id.tvHeightEdit)
    TextView tvHeightEdit;
    @BindView(R.id.tvWeightEdit)
    TextView tvWeightEdit;
    @BindView(R.id.etDadName)
    EditableTextView etDadName;
    @BindView(R.id.tvDadNameEdit)
    TextView tvDadNameEdit;
    @BindView(R.id.etDadMobile)
    EditableTextView etDadMobile;
    @BindView(R.id.tvDadMobileEdit)
    TextView tvDadMobileEdit;

    /**
     * Formatted last period date (yyyy-MM-dd), set by initDefaultDates, by the last period Done
     * tap and by calculateLastPeriodDate.
     */
    java.lang.String lastPeriodDateText;

    /**
     * The date from the most recent tap in either calendar, formatted yyyy-MM-dd.
     */
    private java.lang.String selectedDateText;
    /**
     * Camera output file created in dispatchTakePicture; onActivityResult replaces it with the
     * compressed copy before passing it to uploadProfileImage.
     */
    File photoFile;

    /**
     * Formatted due date (yyyy-MM-dd), set by initDefaultDates, by the due date Done tap and by
     * calculateDueDate.
     */
    String dueDateText;

    /**
     * Each flag records whether its field's button is in the Done state. The first tap sets the
     * flag and opens edit mode. The second tap clears the flag and saves only if validation
     * passes, so a rejected value leaves the field open for correction.
     */
    boolean nicknameEditing = false;
    boolean heightEditing = false;
    boolean weightEditing = false;
    boolean dadNameEditing = false;
    boolean dadMobileEditing = false;
    boolean dadEmailEditing = false;

    /**
     * Runs after onAttach, so context and activity are already set when the helpers are built
     * here. The profile request starts before onCreateView binds any views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The service built here is used by every request in this fragment: profile fetch, field
        // updates and the photo upload.
        apiService = ApiServiceFactory.create();
        new TypefaceManager(context);
        userPrefs = new PrefsStore(context);
        deviceHelper =new VitalsDatabaseHelper(context);
        // Taken from BraceletApp's static accessor; here it is only handed on to the login dialog.
        braceletService = BraceletApp.getBleService();
        // Starting the fetch this early lets the network call overlap with view creation; the
        // callback later fills the bound views.
        fetchUserProfile();
    }

    /**
     * Sends only the keys in fields, so each caller posts just what it edited, for example
     * {"height": "165"} from the height Done tap. The loading dialog opens first, and every
     * branch, including onFailure and the IOException catch, dismisses it. On 200 the whole
     * profile is refetched so prefs, trimester counts and fields show the server's stored values.
     */
    private void updateProfile(Map<String, Object> fields) {
        CommonUtils.showLoadingDialog(activity.getFragmentManager());
        Call<ResponseBody> updateCall = apiService.updatePatientFields("Bearer " + userPrefs.getAccessToken(), fields);
        updateCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("registerRequest_success", " onResponse: " + response.code());
                try {
                    java.lang.String stringResponse = null;
                    // Retrofit leaves body() null for non-2xx responses, so the string is read
                    // only when a body exists; string() consumes the stream and can be called
                    // once.
                    if (response.body() != null) {
                        stringResponse = response.body().string();
                    }
                    // Only 200 gives user feedback; the other codes close the dialog without a
                    // toast.
                    switch (response.code()) {
                        case 200:
                            Toast.makeText(context, "Profile Data Saved", Toast.LENGTH_SHORT).show();
                            CommonUtils.dismissLoadingDialog();
                            Log.d("registerRequest_success", " onResponse: " + stringResponse);
                            fetchUserProfile();
                            break;
                        // 500 and 400 share one branch that logs the error body as JSON and shows
                        // nothing to the user.
                        case 500:
                        case 400:
                            CommonUtils.dismissLoadingDialog();
                            try {
                                DialogUtils.logJson("TAG", response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;
                        // An expired or rejected token opens the login dialog, which receives the
                        // bracelet service, database helper and prefs.
                        case 401:
                            CommonUtils.dismissLoadingDialog();
                            DialogUtils.showLoginDialog(context,braceletService,deviceHelper,userPrefs);
                            break;
                        default:
                            CommonUtils.dismissLoadingDialog();
                            break;
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    CommonUtils.dismissLoadingDialog();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CommonUtils.dismissLoadingDialog();
            }
        });

    }


    /**
     * Binds the views, prefills them from cached prefs, bounds both calendars, selects today in
     * both, and then attaches a click handler to each edit control.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, v);
        // The version label is built from literal values, not read from package info.
        versionCode.setText("Version " + "2.3" + " (" + 16 + ")");
        etBaseUrl.setText(userPrefs.getDevBaseUrl());
        tvName.setText(userPrefs.getPatientName());
        // The first name field is prefilled with the full stored patient name; the last name field
        // is not prefilled.
        etFirstName.setText(userPrefs.getPatientName());
        etEmail.setText(userPrefs.getPatientEmail());
        etPhone.setText(userPrefs.getPatientMobile());
        // Disk and memory caches are both skipped, so a new picture stored under the same URL is
        // downloaded again instead of showing a stale copy.
        Glide.with(requireContext()).load(userPrefs.getPatientProfileImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .apply(new RequestOptions().centerCrop().dontAnimate()).into(ivProfileImage);
        calendarView.setOnDateChangedListener(this);

        calendarView.setOnMonthChangedListener(this);
        cvEstimationDueDate.setOnDateChangedListener(this);
        cvEstimationDueDate.setOnMonthChangedListener(this);
        // Worked bounds: the last period calendar allows today minus 270 days up to today, and the
        // due date calendar allows today up to today plus 300 days. With the 280-day gap used
        // below, a last period date at the lower bound gives a due date 10 days ahead, inside the
        // due date range.
        LocalDate instance = LocalDate.now();
        LocalDate min_edd = instance.minusDays(270);
        LocalDate max_edd = LocalDate.now().plusDays(300);
        LocalDate max_lpd = LocalDate.now().plusDays(0);
        // The StateBuilder collects the new min and max dates and applies them only on commit.
        MaterialCalendarView.StateBuilder builder = calendarView.state().edit();
        builder.setMinimumDate(toCalendarDay(min_edd));
        builder.setMaximumDate(toCalendarDay(max_lpd));
        builder.commit();
        MaterialCalendarView.StateBuilder edd = cvEstimationDueDate.state().edit();
        edd.setMinimumDate(toCalendarDay(max_lpd));
        edd.setMaximumDate(toCalendarDay(max_edd));
        edd.commit();
        // Runs after the bounds are committed; today lies inside both ranges, so the default
        // selection is allowed in both calendars.
        initDefaultDates();
        // Joins tvHttp's text with the trimmed input and stores the result as the dev base url. It
        // then opens the login dialog and copies the stored value into AppState.devBaseUrl; empty
        // input only shows a toast.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                java.lang.String baseUrlString = etBaseUrl.getText().toString().trim();
                if(baseUrlString.length()>0) {
                    userPrefs.setDevBaseUrl(tvHttp.getText().toString() + baseUrlString);
                    DialogUtils.showLoginDialog(context, braceletService, deviceHelper, userPrefs);
                    AppState.devBaseUrl = userPrefs.getDevBaseUrl();
                }
                else {
                    Toast.makeText(getContext(), "You did not enter a BaseUrl", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Name, email and phone use the view's own edit mode as their state instead of a boolean
        // flag, and save through saveWhenClosed right after the toggle.
        tvFirstNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // The first tap opens edit mode; the second saves the name under "name" once
                // isValidName accepts it.
                if (etFirstName.isEditMode() && !ValidationUtils.isValidName(etFirstName.getText().toString(), getActivity())) {
                    return;
                }
                // The toggle must come before saveWhenClosed, which looks at the new mode and
                // sends only on the tap that closes editing.
                etFirstName.setEditMode(!etFirstName.isEditMode());
                etFirstName.setSelection(etFirstName.getText().length());
                saveWhenClosed(etFirstName, "name");
            }
        });
        // Toggles edit mode and switches the label between "Save" and "Edit"; this handler sends
        // no request.
        tvLastNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                etLastName.setEditMode(!etLastName.isEditMode());
                etLastName.setSelection(etLastName.getText().length());
                tvLastNameEdit.setText(etLastName.isEditMode() ? "Save" : "Edit");
            }
        });

        // Two-tap cycle: the first tap shows the keyboard and opens the field, and the second tap
        // validates and, only on success, closes it and sends "height".
        tvHeightEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if(!heightEditing) {
                    DialogUtils.showKeyboard(etHeight);
                    tvHeightEdit.setText("Done");
                    heightEditing = true;
                    etHeight.setEditMode(!etHeight.isEditMode());
                    etHeight.setSelection(etHeight.getText().length());
                }
                else {
                    // isValidMeasurement gets the activity for any feedback; on failure nothing
                    // changes, and the label stays "Done" with heightEditing still true.
                    if( ValidationUtils.isValidMeasurement(etHeight.getText().toString(),getActivity() ) ){
                        DialogUtils.hideKeyboard(etHeight);
                        tvHeightEdit.setText("Edit");
                        heightEditing = false;
                        etHeight.setEditMode(!etHeight.isEditMode());
                        etHeight.setSelection(etHeight.getText().length());
                        Map<String, Object> fields = new HashMap<>();
                        // Sent as the trimmed text, not a number; the server receives the value
                        // exactly as typed.
                        fields.put("height", etHeight.getText().toString().trim());
                        updateProfile(fields);
                    }
                }
            }
        });

        // Same two-tap cycle as height, sending the validated value under "weight".
        tvWeightEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if(!weightEditing) {
                    DialogUtils.showKeyboard(etWeight);
                    tvWeightEdit.setText("Done");
                    weightEditing = true;
                    etWeight.setEditMode(!etWeight.isEditMode());
                    etWeight.setSelection(etWeight.getText().length());
                }
                else{
                    if( ValidationUtils.isValidMeasurement(etWeight.getText().toString(),getActivity() ) ){
                        DialogUtils.hideKeyboard(etWeight);
                        tvWeightEdit.setText("Edit");
                        weightEditing = false;
                        etWeight.setEditMode(!etWeight.isEditMode());
                        etWeight.setSelection(etWeight.getText().length());
                        Map<String, Object> fields = new HashMap<>();
                        fields.put("weight", etWeight.getText().toString().trim());
                        updateProfile(fields);
                    }
                }
            }
        });

        // Same two-tap cycle, validated by isValidNickname and sent under "baby_nickname".
        tvBabyNickNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if(!nicknameEditing) {
                    DialogUtils.showKeyboard(etBabyNickName);
                    tvBabyNickNameEdit.setText("Done");
                    nicknameEditing = true;
                    etBabyNickName.setEditMode(!etBabyNickName.isEditMode());
                    etBabyNickName.setSelection(etBabyNickName.getText().length());
                }
                else {
                    if( ValidationUtils.isValidNickname(etBabyNickName.getText().toString(),getActivity() ) ){
                        DialogUtils.hideKeyboard(etBabyNickName);
                        tvBabyNickNameEdit.setText("Edit");
                        nicknameEditing = false;
                        etBabyNickName.setEditMode(!etBabyNickName.isEditMode());
                        etBabyNickName.setSelection(etBabyNickName.getText().length());
                        Map<String, Object> fields = new HashMap<>();
                        fields.put("baby_nickname", etBabyNickName.getText().toString().trim());
                        updateProfile(fields);
                    }
                }
            }
        });


        // Same two-tap cycle, validated by isValidName and sent under "dad_name".
        tvDadNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if(!dadNameEditing) {
                    DialogUtils.showKeyboard(etDadName);
                    tvDadNameEdit.setText("Done");
                    dadNameEditing = true;
                    etDadName.setEditMode(!etDadName.isEditMode());
                    etDadName.setSelection(etDadName.getText().length());
                }
                else {
                    if(ValidationUtils.isValidName(etDadName.getText().toString(),getActivity())) {
                        DialogUtils.hideKeyboard(etDadName);
                        tvDadNameEdit.setText("Edit");
                        dadNameEditing = false;
                        etDadName.setEditMode(!etDadName.isEditMode());
                        etDadName.setSelection(etDadName.getText().length());
                        Map<String, Object> fields = new HashMap<>();
                        fields.put("dad_name", etDadName.getText().toString().trim());
                        updateProfile(fields);
                    }
                }
            }
        });

        // Same two-tap cycle, validated by isValidMobile and sent under "dad_mobile".
        tvDadMobileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if(!dadMobileEditing) {
                    DialogUtils.showKeyboard(etDadMobile);
                    tvDadMobileEdit.setText("Done");
                    dadMobileEditing = true;
                    etDadMobile.setEditMode(!etDadMobile.isEditMode());
                    etDadMobile.setSelection(etDadMobile.getText().length());
                }
                else {
                    if(ValidationUtils.isValidMobile(etDadMobile.getText().toString())) {
                        DialogUtils.hideKeyboard(etDadMobile);
                        tvDadMobileEdit.setText("Edit");
                        dadMobileEditing = false;
                        etDadMobile.setEditMode(!etDadMobile.isEditMode());
                        etDadMobile.setSelection(etDadMobile.getText().length());
                        Map<String, Object> fields = new HashMap<>();
                        fields.put("dad_mobile", etDadMobile.getText().toString().trim());
                        updateProfile(fields);
                    } else if (etDadMobile.getText().length() == 0) {
                        Toast.makeText(context, "Please enter mobile no", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(context, "kindly enter 10 Digit Mobile Number!", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        // Same two-tap cycle for "dad_email", except the closed label returns to "Change" and the
        // error toasts distinguish empty from invalid input.
        tvDadEmailChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if(!dadEmailEditing) {
                    DialogUtils.showKeyboard(etDadEmail);
                    tvDadEmailChange.setText("Done");
                    dadEmailEditing = true;
                    etDadEmail.setEditMode(!etDadEmail.isEditMode());
                    etDadEmail.setSelection(etDadEmail.getText().length());
                } else {
                    if(ValidationUtils.isValidEmail(etDadEmail.getText().toString())) {
                        DialogUtils.hideKeyboard(etDadEmail);
                        tvDadEmailChange.setText("Change");
                        dadEmailEditing = false;
                        etDadEmail.setEditMode(!etDadEmail.isEditMode());
                        etDadEmail.setSelection(etDadEmail.getText().length());
                        Map<String, Object> fields = new HashMap<>();
                        fields.put("dad_email", etDadEmail.getText().toString().trim());
                        updateProfile(fields);
                    } else if (etDadEmail.getText().length() == 0) {
                        Toast.makeText(getContext(), "Please enter your email", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(getContext(), "Please enter valid email", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });


        // Opens the last period calendar and hides both due date buttons, so only one calendar can
        // be edited at a time.
        tvLastPeriodDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                DialogUtils.hideKeyboard(tvLastPeriodDateEdit);

                calendarView.setSelectedDate(calendarView.getSelectedDate());
                Log.w("TAG", "onCreateView: yes");
                calendarView.setVisibility(View.VISIBLE);
                tvLastPeriodDateEdit.setVisibility(View.GONE);
                tvLastPeriodDateDone.setVisibility(View.VISIBLE);

                tvEstimationDueDateEdit.setVisibility(View.GONE);
                tvEstimationDueDateDone.setVisibility(View.GONE);
            }
        });

        // Order matters here. The last period text is written first, then calculateDueDate moves
        // the due date calendar and field 280 days later, and only after that are both fields read
        // into the request, so the lpd and edd sent together are 280 days apart.
        tvLastPeriodDateDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1)
            {
                lastPeriodDateText = dateFormat2.format(toLocalDate(calendarView.getSelectedDate()));
                etLastPeriodDate.setText(lastPeriodDateText);
                // AppState gets the same yyyy-MM-dd string as the field, keeping the shared value
                // in step with the screen.
                AppState.lastPeriodDate = lastPeriodDateFormat.format(toLocalDate(calendarView.getSelectedDate()));
                etLastPeriodDate.setSelection(etLastPeriodDate.getText().length());

                Log.d("calendarViewOne", "onCreateView: "+toLocalDate(calendarView.getSelectedDate()));
                calculateDueDate(toLocalDate(calendarView.getSelectedDate()));

                Log.w("TAG", "onCreateView: no");
                calendarView.setVisibility(View.GONE);
                tvLastPeriodDateEdit.setVisibility(View.VISIBLE);
                tvLastPeriodDateDone.setVisibility(View.GONE);
                // Restores the due date Edit button that the last period Edit tap hid.
                tvEstimationDueDateEdit.setVisibility(View.VISIBLE);

                // Both dates are sent together even though only one was picked, because the other
                // was just recomputed.
                Map<String, Object> fields = new HashMap<>();
                fields.put("lpd", etLastPeriodDate.getText().toString().trim());
                fields.put("edd", etEstimationDueDate.getText().toString().trim());

                updateProfile(fields);
            }
        });
        // Mirror of the last period Edit tap: it shows the due date calendar and hides both last
        // period buttons.
        tvEstimationDueDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {

                etEstimationDueDate.setSelection(etEstimationDueDate.getText().length());
                Log.w("TAG", "onCreateView: yes");
                cvEstimationDueDate.setVisibility(View.VISIBLE);
                tvEstimationDueDateEdit.setVisibility(View.GONE);
                tvEstimationDueDateDone.setVisibility(View.VISIBLE);
                tvLastPeriodDateEdit.setVisibility(View.GONE);
                tvLastPeriodDateDone.setVisibility(View.GONE);

            }
        });
        // Reverse of the last period Done tap. The due date is written first,
        // calculateLastPeriodDate sets the last period 280 days earlier, and then both fields are
        // sent.
        tvEstimationDueDateDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {

                dueDateText = dateFormat2.format(toLocalDate(cvEstimationDueDate.getSelectedDate()));


                etEstimationDueDate.setText(dueDateText);
                // AppState's expected delivery date is updated here as well as in onDateSelected,
                // so it matches the committed value.
                AppState.expectedDeliveryDate = estimationDueDateFormat.format(toLocalDate(cvEstimationDueDate.getSelectedDate()));
                etEstimationDueDate.setSelection(etEstimationDueDate.getText().length());

                calculateLastPeriodDate(toLocalDate(cvEstimationDueDate.getSelectedDate()));

                Log.w("TAG", "onCreateView: No");
                cvEstimationDueDate.setVisibility(View.GONE);
                tvEstimationDueDateEdit.setVisibility(View.VISIBLE);
                tvEstimationDueDateDone.setVisibility(View.GONE);
                tvLastPeriodDateEdit.setVisibility(View.VISIBLE);

                Map<String, Object> fields = new HashMap<>();
                fields.put("lpd", etLastPeriodDate.getText().toString().trim());
                fields.put("edd", etEstimationDueDate.getText().toString().trim());

                updateProfile(fields);
            }
        });
        // While editing, an invalid email shows a toast and returns before the toggle, so the
        // field stays open; otherwise the tap toggles edit mode and a closing tap saves under
        // "email".
        tvEmailChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (etEmail.isEditMode() && !ValidationUtils.isValidEmail(etEmail.getText().toString())) {
                    Toast.makeText(getContext(), "Please enter valid email", Toast.LENGTH_SHORT).show();
                    return;
                }
                etEmail.setEditMode(!etEmail.isEditMode());
                etEmail.setSelection(etEmail.getText().length());
                saveWhenClosed(etEmail, "email");
            }
        });
        // Same pattern as email, checking isValidMobile and saving under "mobile".
        tvPhoneChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (etPhone.isEditMode() && !ValidationUtils.isValidMobile(etPhone.getText().toString())) {
                    Toast.makeText(context, "kindly enter 10 Digit Mobile Number!", Toast.LENGTH_SHORT).show();
                    return;
                }
                etPhone.setEditMode(!etPhone.isEditMode());
                etPhone.setSelection(etPhone.getText().length());
                saveWhenClosed(etPhone, "mobile");
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
            }
        });

        // Delegates to onLogoutClicked, which asks MainActivity to show its logout dialog.
        btnLogOut.setOnClickListener(view -> {
            onLogoutClicked(view);
        });


        return v;
    }

    /**
     * Sends the field under its key when a tap has just closed its edit mode.
     */
    private void saveWhenClosed(EditableTextView field, String key) {
        // Because callers toggle edit mode first, a field now out of edit mode was just closed; a
        // tap that opens editing falls through without a request.
        if (!field.isEditMode()) {
            Map<String, Object> fields = new HashMap<>();
            // The key is the server field name, such as "name", "email" or "mobile", and the value
            // is the trimmed text.
            fields.put(key, field.getText().toString().trim());
            updateProfile(fields);
        }
    }

    /**
     * Clearing context lets fetchUserProfile's callback detect that the fragment has left its
     * host; activity keeps its reference.
     */
    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    /**
     * Refreshes the connected device label each time the screen becomes visible again, for example
     * after returning from ScanDeviceActivity. Device history is requested only when the stored
     * watch type equals "ycbtbracelet".
     */
    @Override
    public void onResume() {
        super.onResume();
        tvConnectDevice.setText("Device Connected to " + userPrefs.getDeviceName());
        if(userPrefs.getSelectWatch().equals("ycbtbracelet")) {
            fetchDeviceHistory();
        }
    }


    // METHOD to initialize date
    private void initDefaultDates()
    {
        // Both calendars and both AppState dates start at today. fetchUserProfile later overwrites
        // the two date text fields with server values but moves neither calendar nor AppState, so
        // they keep today until the user picks a date.
        calendarView.setSelectedDate(CalendarDay.today());
        cvEstimationDueDate.setSelectedDate(CalendarDay.today());
        lastPeriodDateText = dateFormat2.format(LocalDate.now());
        dueDateText = dateFormat2.format(LocalDate.now());
        AppState.lastPeriodDate = lastPeriodDateFormat.format(LocalDate.now());
        AppState.expectedDeliveryDate = estimationDueDateFormat.format(LocalDate.now());

    }

    /**
     * MaterialCalendarView 1.4.3 counts months from 0; LocalDate counts them from 1.
     */
    private static CalendarDay toCalendarDay(LocalDate date) {
        // Example: a LocalDate in March has month value 3 and becomes CalendarDay month 2;
        // toLocalDate adds the 1 back, so converting there and back returns the same day.
        return CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /**
     * Inverse of toCalendarDay; it throws on a null day, so callers pass a calendar selection that
     * exists.
     */
    private static LocalDate toLocalDate(CalendarDay day) {
        return LocalDate.of(day.getYear(), day.getMonth() + 1, day.getDay());
    }

    /**
     * Adds 280 days to the chosen last period, so a last period 20 days ago gives a due date 260
     * days ahead. The value is read back from the calendar after selecting it, so the field,
     * dueDateText and AppState show the date the calendar holds.
     */
    private void calculateDueDate(LocalDate selectedDate) {
        LocalDate addDays = selectedDate.plusDays(280);
        cvEstimationDueDate.setSelectedDate(toCalendarDay(addDays));
        dueDateText = dateFormat2.format(toLocalDate(cvEstimationDueDate.getSelectedDate()));
        etEstimationDueDate.setText(dueDateText);
        AppState.expectedDeliveryDate = estimationDueDateFormat.format(toLocalDate(cvEstimationDueDate.getSelectedDate()));
        etEstimationDueDate.setSelection(etEstimationDueDate.getText().length());
    }

    /**
     * Subtracts 280 days from the chosen due date, so a due date 100 days ahead gives a last
     * period 180 days ago. Any exception is caught and printed, which leaves the last period field
     * and AppState unchanged while the caller still sends both fields.
     */
    private void calculateLastPeriodDate(LocalDate selectedDate) {
        try {

            LocalDate addDays = selectedDate.minusDays(280);
            calendarView.setSelectedDate(toCalendarDay(addDays));
            lastPeriodDateText = dateFormat2.format(toLocalDate(calendarView.getSelectedDate()));
            etLastPeriodDate.setText(lastPeriodDateText);
            AppState.lastPeriodDate = lastPeriodDateFormat.format(toLocalDate(calendarView.getSelectedDate()));
            etLastPeriodDate.setSelection(etLastPeriodDate.getText().length());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Elapsed days are week times 7 plus day, and remaining days are 280 minus that. For example,
     * week 12 day 4 gives 88 elapsed and 192 remaining. Above 280 elapsed the trimester block and
     * divider are hidden, so a negative remaining count is never shown; exactly 280 still shows 0.
     */
    private void updateTrimesterInfo() {
        // Reads context resources, so it runs from fetchUserProfile's callback only after that
        // callback's null check on context.
        tvTrimester.setText(userPrefs.getPatientTrimester() + " " + context.getResources().getString(R.string.trimester));
        tvNoofDays.setText(((App.getInstance().getWeekNo() * 7) + App.getInstance().getDayNo()) + "");
        tvNoofDaysRemain.setText((280 - ((App.getInstance().getWeekNo() * 7) + App.getInstance().getDayNo())) + "");
        if(((App.getInstance().getWeekNo() * 7) + App.getInstance().getDayNo())>280)
        {
            llTimester.setVisibility(View.GONE);
            viewProfileDivider.setVisibility(View.GONE);
        }
        else
            {
            llTimester.setVisibility(View.VISIBLE);
            viewProfileDivider.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fires on every tap in either calendar and updates the field and AppState at once, before
     * Done is tapped; Done then commits the value and recomputes the other date.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedDateText = dateFormat2.format(toLocalDate(date));

        // Any widget other than calendarViewProfile is treated as the due date calendar, which
        // holds for the two calendars registered in onCreateView.
        if (widget.getId() == R.id.calendarViewProfile) {
            etLastPeriodDate.setText(selectedDateText);
            AppState.lastPeriodDate = lastPeriodDateFormat.format(toLocalDate(date));
            etLastPeriodDate.setSelection(etLastPeriodDate.getText().length());
        } else {
            etEstimationDueDate.setText(selectedDateText);
            AppState.expectedDeliveryDate = estimationDueDateFormat.format(toLocalDate(date));
            etEstimationDueDate.setSelection(etEstimationDueDate.getText().length());
        }
    }

    /**
     * The long-click handler only shows a toast with the date; it changes no state. The served
     * calendar (1.4.3) has no long-click listener, so nothing calls it.
     */
    public void onDateLongClick(MaterialCalendarView widget, CalendarDay date) {
        java.lang.String text = java.lang.String.format("%s is available", dateFormat2.format(toLocalDate(date)));
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Required by OnMonthChangedListener; paging between months changes nothing here.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView view, CalendarDay date) {
    }

    /**
     * The handler matches items by text, so these labels must stay identical to the strings
     * compared in onImageSourceSelected.
     */
    private void showImageSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, (dialog, item) -> {
            onImageSourceSelected(items, dialog, item);
        });
        builder.show();
    }

    /**
     * Queries the content resolver for the "_data" column of the picked item and returns its file
     * path. It returns null when there is no cursor or no row, and onActivityResult then shows the
     * error toast. getColumnIndexOrThrow throws if the provider lacks that column, and the finally
     * block closes the cursor on every path, including the early return.
     */
    public java.lang.String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        try {
            java.lang.String[] proj = {"_data"};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow("_data");
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * ButterKnife routes clicks from the avatar, the connect-device label and the device
     * management label to this method.
     */
    @OnClick({R.id.ivProfileImage, R.id.tvConnectDevice,R.id.tvDeviceManagement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConnectDevice:
                Intent intent = new Intent(context, ScanDeviceActivity.class);
                // Tags the scan screen's intent with "ProfileFragment" under the key "from".
                intent.putExtra("from", "ProfileFragment");
                startActivity(intent);
                break;
            case R.id.ivProfileImage:
                showImageSourceDialog();

                break;
            case R.id.tvDeviceManagement:
                // Opens device settings in the shared frame and keeps this screen on the back
                // stack.
                replaceFragment(new SettingFragment());
                break;

        }
    }

    /**
     * Loads the patient record, copies it into PrefsStore and the App week and day counters, and
     * then refreshes the trimester block, the editable fields and the photo. Called from onCreate
     * and after every successful updateProfile.
     */
    private void fetchUserProfile() {
        CommonUtils.showLoadingDialog(activity.getFragmentManager());
        Call<ResponseBody> profileCall = apiService.getPatient("Bearer " + userPrefs.getAccessToken());
        profileCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A detached fragment has a null context, so the response only closes the dialog
                // and touches no views or prefs.
                if (context == null) {
                    CommonUtils.dismissLoadingDialog();
                    return;
                }
                switch (response.code()) {
                    case 200:
                        try {
                            // Gson maps the JSON onto UserDetails; the following lines expect
                            // getPatient() to be present in a 200 response.
                            java.lang.String result = response.body().string();
                            Log.d("registerRequest_success", " onResponse:_user data " + result);
                            UserDetails userDetails = new Gson().fromJson(result, UserDetails.class);
                            userPrefs.setPatientMobile(userDetails.getPatient().getMobile());
                            userPrefs.setPatientName(userDetails.getPatient().getName());
                            userPrefs.setPatientEmail(userDetails.getPatient().getEmail());
                            userPrefs.setPatientLastPeriodDate(userDetails.getPatient().getLastPeriodDate());
                            userPrefs.setPatientDeliveryEstimatedDate(userDetails.getPatient().getExpectedDeliveryDate());
                            userPrefs.setPatientTrimester(userDetails.getPatient().getCurrentTrimester() + "");
                            userPrefs.setPatientLastPeriodDate(userDetails.getPatient().getLastPeriodDate());
                            userPrefs.setPatientDeliveryEstimatedDate(userDetails.getPatient().getExpectedDeliveryDate());
                            userPrefs.setWeight(userDetails.getPatient().getWeight());
                            userPrefs.setHeight(userDetails.getPatient().getHeight());
                            userPrefs.setPatientProfileImage(userDetails.getPatient().getProfilePictureUrl());
                            // Week and day must be stored before updateTrimesterInfo, which reads
                            // them back from the App singleton to compute elapsed and remaining
                            // days.
                            App.getInstance().setWeekNo(userDetails.getPatient().getCurrentWeek());
                            App.getInstance().setDayNo(userDetails.getPatient().getCurrentDays());
                            Log.d("ProfileFrag", "onResponse: "+userDetails.getPatient().getCurrentWeek());
                            updateTrimesterInfo();

                            etDadEmail.setText(userDetails.getPatient().getDadEmail());
                            etDadMobile.setText(userDetails.getPatient().getDadMobile());
                            etDadName.setText(userDetails.getPatient().getDadName());
                            etBabyNickName.setText(userDetails.getPatient().getBabyNickname());
                            etWeight.setText(userDetails.getPatient().getWeight());
                            etHeight.setText(userDetails.getPatient().getHeight());
                            // The date fields take the server's strings as they are, without going
                            // through the yyyy-MM-dd formatters.
                            etEstimationDueDate.setText(userDetails.getPatient().getExpectedDeliveryDate());
                            etLastPeriodDate.setText(userDetails.getPatient().getLastPeriodDate());
                            // Loads the avatar at 100 by 100 with both caches skipped, so a
                            // replaced picture at the same URL appears.
                            Glide.with(requireContext()).load(userPrefs.getPatientProfileImage())
                                    .override(100, 100)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .apply(new RequestOptions().centerCrop().dontAnimate())
                                    .into(ivProfileImage);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Outside the try block, so the dialog also closes when reading the body
                        // throws.
                        CommonUtils.dismissLoadingDialog();
                        break;
                    // Same 401 handling as updateProfile: the login dialog opens with the device
                    // helpers.
                    case 401:
                        CommonUtils.dismissLoadingDialog();
                        DialogUtils.showLoginDialog(context,braceletService,deviceHelper,userPrefs);
                        break;
                    case 400:
                        CommonUtils.dismissLoadingDialog();
                        break;
                    default:
                        CommonUtils.dismissLoadingDialog();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CommonUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends a handshake through the bracelet SDK and moves each callback onto the host activity's
     * UI thread; a sample that arrives after the fragment has lost its activity is dropped.
     */
    private void fetchDeviceHistory() {
        BleCommands.sendHandshake(new SensorCallback() {

            @Override
            public void onSample(int type, float errorCode, HashMap hashMap) {
                Activity host = getActivity();
                if (host == null) {
                    return;
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only a map with a non-null "data" entry is stored, and then the whole
                        // map, not just that entry, is serialized to JSON into
                        // AppState.deviceData; any other sample leaves the previous value.
                        if (hashMap != null) {
                            if (hashMap.containsKey("data")) {
                                if (hashMap.get("data") != null) {
                                    final Gson gson = new Gson();
                                    AppState.deviceData = gson.toJson(hashMap);
                                }
                                Log.e("history", "hashMap=" + hashMap.toString());
                            }
                        }
                    }
                });
            }

        });
    }

    private void uploadProfileImage(File originalFile) {

        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), originalFile);
        RequestBody isDiagnosisBody = RequestBody.create(MediaType.parse("text/plain"), "False");

        CommonUtils.showLoadingDialog(activity.getFragmentManager());

        apiService.uploadProfilePicture("Bearer " + userPrefs.getAccessToken(), imageBody, isDiagnosisBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> upload) {
                        DialogUtils.logDebug("Image upload Response code", "" + upload.code());
                        switch (upload.code()) {
                            case 200:
                                JSONObject jsonObject = null;
                                Gson gson = new Gson();
                                try {
                                    if (upload.body() != null) {
                                        jsonObject = new JSONObject(upload.body().string());
                                        // getString throws JSONException when
                                        // "profile_picture_url" is missing; the catch below then
                                        // keeps the previous cached URL.
                                        userPrefs.setPatientProfileImage(jsonObject.getString("profile_picture_url"));
                                    }
                                    DialogUtils.logDebug("Image upload Response", "" + jsonObject);
                                    DialogUtils.logDebug("Image upload Response pref", "" + userPrefs.getPatientProfileImage());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // 401 opens the login dialog; other non-200 codes fall through, and
                            // onComplete reloads the unchanged picture.
                            case 401:
                                DialogUtils.showLoginDialog(context,braceletService,deviceHelper,userPrefs);
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Loads whatever URL prefs now hold, showing ic_ff while it loads and
                        // error_placeholder if loading fails.
                        Glide.with(context).load(userPrefs.getPatientProfileImage())
                                .placeholder(R.drawable.ic_ff)
                                .error(R.drawable.error_placeholder)
                                .apply(new RequestOptions().centerCrop().dontAnimate())
                                .into(ivProfileImage);
                        CommonUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Creates an empty .jpg in the app's external Pictures folder, named from JPEG_ and a
     * timestamp accurate to the second. createTempFile adds its own unique characters, so two
     * calls in the same second still get distinct files, and a null folder makes it fall back to
     * the system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        java.lang.String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        java.lang.String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Request code 2 tells onActivityResult that the result is a gallery pick whose data Uri must
     * be resolved to a path.
     */
    private void pickImageFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(galleryIntent, 2);
    }

    /**
     * Continues only when a camera app resolves the intent and the target file could be created.
     * The file is exposed through the FileProvider authority so the camera app can write full-size
     * output there, and it is kept in the photoFile field for onActivityResult under request code
     * 1.
     */
    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(context,
                        "com.ixvetra.pregnomy.provider", photoFile);
                // The local variable shadows the field, so the explicit this stores the file for
                // onActivityResult.
                this.photoFile = photoFile;
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Runs only for RESULT_OK. Code 1 compresses the camera file and code 2 compresses the gallery
     * file; either way photoFile is replaced by the compressed copy, and a null result shows a
     * toast and stops before any upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                java.lang.String compressedPath = new ImageCompressor(context).compressImage(photoFile.getPath());
                if (compressedPath == null) {
                    DialogUtils.showToast("Error occurred!", context);
                    return;
                }
                photoFile = new File(compressedPath);
            } else if (requestCode == 2) {
                // The gallery returns a content Uri, which getRealPathFromUri turns into a file
                // path for the compressor.
                Uri selectedImage = data.getData();
                java.lang.String imagePath = getRealPathFromUri(selectedImage);
                java.lang.String compressedPath = imagePath == null ? null : new ImageCompressor(context).compressImage(imagePath);
                if (compressedPath == null) {
                    DialogUtils.showToast("Error occurred!", context);
                    return;
                }
                photoFile = new File(compressedPath);
            }

            uploadProfileImage(photoFile);
        }
    }

    /**
     * The host must be MainActivity for this cast; the logout dialog itself lives there.
     */
    private void onLogoutClicked(View view) {
        ((MainActivity)context).showLogoutDialog();
    }

    /**
     * Dexter reports request errors here, and the user only sees a generic toast.
     */
    private void onPermissionError(DexterError error) {
        DialogUtils.showToast("Error occurred!", context);
    }


    /**
     * Matches the tapped label. The two photo choices both request permissions first, differing
     * only in the camera flag, and "Cancel" just closes the dialog.
     */
    private void onImageSourceSelected(final CharSequence[] items, DialogInterface dialog, int item) {
        if (items[item].equals("Take Photo")) {
            requestMediaPermissions(true);
        } else if (items[item].equals("Choose from Library")) {
            requestMediaPermissions(false);
        } else if (items[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the permission dialog before leaving for the system settings screen.
     */
    private void onOpenSettingsClicked(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();

    }


    /**
     * Opens this app's details page in system settings, built from a "package" Uri of the current
     * package name.
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Replaces the content of mFrameLayout, tagged with the class's simple name.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mFrameLayout, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding the transaction to the back stack makes the back button return to this profile
        // screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Requests storage read, storage write and camera together for both sources, so picking from
     * the gallery also needs camera access. Work continues only when all three are granted; if any
     * is permanently denied the settings dialog appears, and a plain denial does nothing.
     */
    private void requestMediaPermissions(boolean isCamera) {
        Dexter.withActivity((Activity) context)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    if (isCamera)
                        dispatchTakePicture();
                    else
                        pickImageFromGallery();
                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request without showing an explanation first.
                token.continuePermissionRequest();

            }
        })
                .withErrorListener(error -> onPermissionError(error))
                .onSameThread()
                .check();
    }

    /**
     * Offers to open app settings, the only way left to grant a permission after it has been
     * permanently denied.
     */
    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> onOpenSettingsClicked(dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Stores the context and casts it to FragmentActivity before onCreate runs, which needs both
     * to build its helpers and show the loading dialog.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (FragmentActivity) context;
    }

}
