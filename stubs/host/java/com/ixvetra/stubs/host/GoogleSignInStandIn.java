/*
 * Host side (Robolectric), not part of the app: a stand-in for Google's sign-in service, which can't be had
 * here. It hands the app the result Google's sign-in screen returns for an account: the account's id
 * token, email and name, in the extras GoogleSignIn.getSignedInAccountFromIntent reads.
 */
package com.ixvetra.stubs.host;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInStandIn {

    private GoogleSignInStandIn() {
    }

    public static Intent signedIn(String idToken, String email, String displayName) throws JSONException {
        JSONObject account = new JSONObject()
                .put("id", email)
                .put("tokenId", idToken)
                .put("email", email)
                .put("displayName", displayName)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", email)
                .put("grantedScopes", new JSONArray().put("email"));
        return new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
