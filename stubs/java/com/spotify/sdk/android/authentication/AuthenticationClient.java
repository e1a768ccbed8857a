// Stand-in for the legacy Spotify Android SDK's login client. There is no Spotify app or account on
// this host: the login page never opens and any result read back is an error without a token.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;

public class AuthenticationClient {
    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {}

    public static AuthenticationResponse getResponse(int resultCode, Intent data) {
        return new AuthenticationResponse(AuthenticationResponse.Type.ERROR, null);
    }
}
