/*
 * Host side (Robolectric), not part of the app: a stand-in for Facebook's sign-in and Graph API, which can't
 * be had here. signedIn hands the app the result Facebook's login screen returns (an access token for the
 * account); the Graph "me" request the app then makes is answered with that account's profile; any other Graph
 * request gets an error, as there is no Graph server here.
 */
package com.ixvetra.stubs.host;

import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class FacebookSignInStandIn {
    private static JSONObject profile = new JSONObject();

    @RealObject
    private GraphRequest request;

    public static Intent signedIn(String token, String id, String name, String email) throws Exception {
        profile = new JSONObject().put("id", id).put("name", name).put("email", email);
        List<String> permissions = Arrays.asList("public_profile", "email");
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), id, permissions, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
        Object loginRequest = ReflectionHelpers.callConstructor(requestClass,
                ClassParameter.from(LoginBehavior.class, LoginBehavior.NATIVE_WITH_FALLBACK),
                ClassParameter.from(Set.class, new HashSet<>(permissions)),
                ClassParameter.from(DefaultAudience.class, DefaultAudience.FRIENDS),
                ClassParameter.from(String.class, "rerequest"),
                ClassParameter.from(String.class, FacebookSdk.getApplicationId()),
                ClassParameter.from(String.class, "stand-in"));
        Parcelable result = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"), "createTokenResult",
                ClassParameter.from(requestClass, loginRequest), ClassParameter.from(AccessToken.class, accessToken));
        return new Intent().putExtra("com.facebook.LoginFragment:Result", result);
    }

    @Implementation
    protected GraphRequestAsyncTask executeAsync() throws JSONException {
        GraphResponse response = "me".equals(request.getGraphPath())
                ? new GraphResponse(request, null, profile.toString(), profile)
                : new GraphResponse(request, null, new FacebookRequestError(503, "Unavailable", "No Graph server here"));
        if (request.getCallback() != null) {
            request.getCallback().onCompleted(response);
        }
        return null;
    }
}
