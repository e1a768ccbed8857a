// Stand-in for kaaes' Spotify Web API service: the Web API is not reachable here, so a track look-up fails.
package kaaes.spotify.webapi.android;

import kaaes.spotify.webapi.android.models.Track;

public class SpotifyService {
    public void getTrack(String trackId, SpotifyCallback<Track> callback) {
        callback.failure(new SpotifyError("Spotify Web API not reachable"));
    }
}
