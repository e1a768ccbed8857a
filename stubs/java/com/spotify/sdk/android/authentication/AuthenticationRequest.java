// Stand-in for the legacy Spotify Android SDK's login request (the SDK is retired and not served).
package com.spotify.sdk.android.authentication;

public class AuthenticationRequest {
    public static class Builder {
        public Builder(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {}
        public Builder setScopes(String[] scopes) { return this; }
        public AuthenticationRequest build() { return new AuthenticationRequest(); }
    }
}
