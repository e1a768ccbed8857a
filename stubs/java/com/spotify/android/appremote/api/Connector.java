// Stand-in for the Spotify App Remote SDK's Connector (see SpotifyAppRemote.java): the connect callback.
package com.spotify.android.appremote.api;

public interface Connector {
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote spotifyAppRemote);

        void onFailure(Throwable error);
    }
}
