// Stand-in for Play services' sign-in options: the scopes and account name saved as JSON.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInOptions {
    public final List<String> scopes = new ArrayList<>();
    public String accountName;

    /**
     * Reads only scopes and account name; Play services' sign-in options also restore ID token and
     * server auth settings.
     */
    public static GoogleSignInOptions b(String json) throws JSONException {
        JSONObject saved = new JSONObject(json);
        GoogleSignInOptions options = new GoogleSignInOptions();
        JSONArray scopes = saved.getJSONArray("scopes");
        for (int i = 0; i < scopes.length(); i++) {
            options.scopes.add(scopes.getString(i));
        }
        options.accountName = saved.optString("accountName", null);
        return options;
    }
}
