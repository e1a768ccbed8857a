// Stand-in for kaaes' Spotify Web API wrapper (not served): holds the token and hands out the service.
package kaaes.spotify.webapi.android;

public class SpotifyApi {
    public void setAccessToken(String accessToken) {}

    public SpotifyService getService() {
        return new SpotifyService();
    }
}
