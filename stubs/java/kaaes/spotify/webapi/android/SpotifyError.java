// Stand-in for kaaes' Spotify Web API error.
package kaaes.spotify.webapi.android;

public class SpotifyError extends RuntimeException {
    public SpotifyError(String message) { super(message); }
}
