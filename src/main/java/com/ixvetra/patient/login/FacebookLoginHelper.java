/*
 * Runs a Facebook login and forwards the profile result to a FacebookLoginCallback. attach must
 * run before logIn, because logIn and its handlers use the stored activity. logIn starts a
 * read-permission login and registers handlers. On success, a Graph "me" request asks for the
 * comma-joined payload fields and its result reaches the callback asynchronously.
 * refreshLogoutToken acts only after the SDK initialisation callback has set refreshPending.
 */
package com.ixvetra.patient.login;

import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixvetra.pregnomy.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

class FacebookLoginHelper {
    private String logTag = FacebookLoginHelper.class.getSimpleName();
    private LoginActivity activity;
    /**
     * Set by the SDK initialisation callback and never cleared here, so once true it stays true.
     */
    private boolean refreshPending = false;

    private void markRefreshPending() {
        refreshPending = true;
    }

    /**
     * Builds a new six-item list on each call, so callers may change it freely.
     */
    ArrayList<String> getProfileFields() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("id");
        permissions.add("email");
        permissions.add("first_name");
        permissions.add("last_name");
        permissions.add("picture");
        permissions.add("name");
        return permissions;
    }

    void logIn(CallbackManager callbackManager, ArrayList<String> payload, FacebookLoginCallback callback) {
        LoginManager loginManager = LoginManager.getInstance();
        // The login outcome arrives later through callbackManager, which is why the handlers
        // registered just below are in place before it is delivered.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));

        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    // Any value from response.getError() is reported as an error, and the object is
                    // passed on only when it is null.
                    if (response.getError() != null) {
                        callback.onError(response.getError().toString());
                    } else {
                        callback.onSuccess(object);
                        Log.d(logTag , "Success Callback" + object.toString());
                    }
                });
                StringBuilder stringBuilder = new StringBuilder();
                int size = payload.size();
                // Commas go only between items: ["id", "email", "name"] becomes "id,email,name",
                // with no trailing comma.
                for (int i = 0; i < size; i++) {
                    stringBuilder.append(payload.get(i));
                    if (size > 1 && i < size - 1) {
                        stringBuilder.append(",");
                    }
                }
                // An empty payload sends onError with a string resource and never runs the
                // request, so nothing reaches the Graph lambda.
                if (stringBuilder.toString().equals("")) {
                    callback.onError(activity.getResources().getString(R.string.cant_cancel));
                } else {
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", stringBuilder.toString());
                    request.setParameters(parameters);
                    request.executeAsync();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel(activity.getResources().getString(R.string.cancel));
            }

            @Override
            public void onError(FacebookException exception) {
                callback.onError(exception.toString());
            }
        });
    }

    void attach(LoginActivity activity) {
        // The lambda runs once initialisation finishes and marks a refresh as pending.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext(), () -> markRefreshPending());
        this.activity = activity;
    }

    void refreshLogoutToken() {
        // When pending, this logs the current user out and then starts an asynchronous
        // access-token refresh.
        if (refreshPending) {
            LoginManager.getInstance().logOut();
            Log.d(logTag, "LogoutToken Refreshed");
            AccessToken.refreshCurrentAccessTokenAsync();
        }
    }
    /**
     * Each login reaches exactly one of these: the profile JSON, an error text, or a cancel
     * message taken from resources.
     */
    public interface FacebookLoginCallback {
        void onSuccess(JSONObject object);

        void onError(String error);

        void onCancel(String cancel);
    }
}
