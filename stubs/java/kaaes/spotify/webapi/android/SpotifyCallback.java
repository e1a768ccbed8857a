// Stand-in for kaaes' Spotify Web API callback (a Retrofit 1 callback).
package kaaes.spotify.webapi.android;

import retrofit.client.Response;

public abstract class SpotifyCallback<T> {
    public abstract void success(T t, Response response);
    public abstract void failure(SpotifyError error);
}
