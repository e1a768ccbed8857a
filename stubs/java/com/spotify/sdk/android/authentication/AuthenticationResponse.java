// Stand-in for the legacy Spotify Android SDK's login response: its type and access token.
package com.spotify.sdk.android.authentication;

public class AuthenticationResponse {
    public enum Type { TOKEN, ERROR, EMPTY }

    private final Type type;
    private final String accessToken;

    AuthenticationResponse(Type type, String accessToken) {
        this.type = type;
        this.accessToken = accessToken;
    }

    public Type getType() { return type; }
    public String getAccessToken() { return accessToken; }
}
