package com.ixvetra.patient.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.birthdate.LpdAndEddActivity;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.profile2.PatientInfo;
import com.ixvetra.patient.profile2.UserDetails;
import com.ixvetra.patient.register.SignUpActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AuthToken;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: password login, forgotten password, Facebook and Google sign-in, and the link
 * to create an account. A signed-in user whose profile is complete goes to the main screen; one
 * who left the sign-up steps early continues them.
 */
public class LoginActivity extends AppCompatActivity {

    private static final int GOOGLE_SIGN_IN = 9001;

    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.llsignUp)
    LinearLayout llsignUp;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOr)
    TextView tvOr;
    @BindView(R.id.tvCreateAcc)
    TextView tvCreateAcc;
    @BindView(R.id.tvNewSignUp)
    TextView tvNewSignUp;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.ivGoogle)
    SignInButton btnIvGoogle;
    @BindView(R.id.ivGoogleImg)
    ImageView imgGoogle;
    @BindView(R.id.ivFb)
    LoginButton btnIvFb;
    @BindView(R.id.ivFbImage)
    ImageView imgFb;

    private Context context;
    ApiService apiService;
    PrefsStore sessionManager;
    TypefaceManager fontManager;
    private final FacebookLoginHelper facebookLoginHelper = new FacebookLoginHelper();
    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK has to be set up before the layout's LoginButton is inflated.
        facebookLoginHelper.attach(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;

        apiService = ApiServiceFactory.create();
        sessionManager = new PrefsStore(this);
        fontManager = new TypefaceManager(context);
        callbackManager = CallbackManager.Factory.create();
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build());

        tvTitle.setTypeface(fontManager.getPtSansBold());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._25sdp));
        etUsername.setTypeface(fontManager.getMoskMedium());
        etPassword.setTypeface(fontManager.getMoskMedium());
        btnLogin.setTypeface(fontManager.getPtSansBold());
        tvForgetPassword.setTypeface(fontManager.getPtSansRegular());
        tvOr.setTypeface(fontManager.getMoskNormal());
        tvCreateAcc.setTypeface(fontManager.getPtSansRegular());
        tvNewSignUp.setTypeface(fontManager.getPtSansRegular());

        btnLogin.setOnClickListener(v -> logIn());
        tvForgetPassword.setOnClickListener(v -> sendPasswordReset());
        llsignUp.setOnClickListener(v -> startActivity(new Intent(context, SignUpActivity.class)));
        imgFb.setOnClickListener(v -> logInWithFacebook());
        imgGoogle.setOnClickListener(v -> startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN));
        btnIvGoogle.setOnClickListener(v -> startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN));
        facebookLoginHelper.refreshLogoutToken();
    }

    private void logIn() {
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            DialogUtils.showToast("Please enter email and password", context);
            return;
        }
        CommonUtils.showLoadingDialog(getFragmentManager());
        apiService.requestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", username, password)
                .enqueue(new TokenCallback(false));
    }

    private void sendPasswordReset() {
        String username = etUsername.getText().toString().trim();
        if (username.isEmpty()) {
            DialogUtils.showToast("Please enter email", context);
            return;
        }
        apiService.forgotPassword(username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogUtils.showToast(response.code() == 200
                        ? "Password reset mail sent to " + username : "No account for " + username, context);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogUtils.showToast("Please Check the Internet connection", context);
            }
        });
    }

    private void logInWithFacebook() {
        facebookLoginHelper.logIn(callbackManager, facebookLoginHelper.getProfileFields(), new FacebookLoginHelper.FacebookLoginCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                signInWithSocialToken("facebook", AccessToken.getCurrentAccessToken().getToken(),
                        object.optString("name"), object.optString("email"));
            }

            @Override
            public void onError(String error) {
                DialogUtils.showToast(error, context);
            }

            @Override
            public void onCancel(String cancel) {
                DialogUtils.showToast(cancel, context);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_SIGN_IN) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                signInWithSocialToken("google-oauth2", account.getIdToken(), account.getDisplayName(), account.getEmail());
            } catch (ApiException e) {
                DialogUtils.showToast("Google sign-in failed", context);
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A known user trades the provider's token for this server's token; a new one signs up with
     * the name and email the provider gave.
     */
    private void signInWithSocialToken(String backend, String token, String name, String email) {
        apiService.checkUserExists(email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean exists = false;
                try {
                    exists = response.code() == 200
                            && JsonParser.parseString(response.body().string()).getAsJsonObject().get("exists").getAsBoolean();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (exists) {
                    ConvertTokenBody body = new ConvertTokenBody();
                    body.setBackend(backend);
                    body.setGrantType("convert_token");
                    body.setClientId("YOUR_CLIENT_ID");
                    body.setClientSecret("YOUR_CLIENT_SECRET");
                    body.setToken(token);
                    apiService.convertToken(body).enqueue(new TokenCallback(backend.equals("facebook")));
                } else {
                    Intent intent = new Intent(context, SignUpActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("email", email);
                    intent.putExtra("socialProvider", backend);
                    intent.putExtra("socialAccessToken", token);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogUtils.showToast("Please Check the Internet connection", context);
            }
        });
    }

    /**
     * Stores the issued token, then opens the main screen when the patient record holds the
     * pregnancy dates, else the sign-up steps that fill them.
     */
    private class TokenCallback implements Callback<ResponseBody> {
        private final boolean facebookLogin;

        TokenCallback(boolean facebookLogin) {
            this.facebookLogin = facebookLogin;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            CommonUtils.dismissLoadingDialog();
            try {
                if (response.code() != 200) {
                    DialogUtils.showJsonToast(context, response.errorBody().string());
                    return;
                }
                AuthToken authToken = new Gson().fromJson(response.body().string(), AuthToken.class);
                sessionManager.setAccessToken(authToken.getAccessToken());
                sessionManager.setFacebookLogin(facebookLogin);
                apiService.getPatient("Bearer " + authToken.getAccessToken()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        PatientInfo patient = null;
                        try {
                            if (response.code() == 200) {
                                patient = new Gson().fromJson(response.body().string(), UserDetails.class).getPatient();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (patient != null && CommonUtils.isNotEmpty(patient.getExpectedDeliveryDate())) {
                            sessionManager.setLoggedIn(true);
                            sessionManager.setPatientName(patient.getName());
                            sessionManager.setPatientMobile(patient.getMobile());
                            startActivity(new Intent(context, MainActivity.class));
                        } else {
                            startActivity(new Intent(context, LpdAndEddActivity.class));
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        DialogUtils.showToast("Please Check the Internet connection", context);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            CommonUtils.dismissLoadingDialog();
            DialogUtils.showToast("Please Check the Internet connection", context);
        }
    }
}
