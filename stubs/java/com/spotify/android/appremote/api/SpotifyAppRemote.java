// Stand-in for the Spotify App Remote SDK: the Spotify app it talks to is not on this machine. connect()
// reaches a player kept here (see PlayerApi) while SpotifyAppRemote.spotifyInstalled says the app is
// there (the default), and fails as the real SDK does when it is not. Callbacks come on the main thread.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpotifyAppRemote {
    /** Whether the Spotify app counts as installed on this device. */
    public static volatile boolean spotifyInstalled = true;

    private final PlayerApi playerApi = new PlayerApi();

    private SpotifyAppRemote() {
    }

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (spotifyInstalled) {
                listener.onConnected(new SpotifyAppRemote());
            } else {
                listener.onFailure(new IllegalStateException("Couldn't find the Spotify app"));
            }
        });
    }

    /** Ends the connection: its subscriptions hear no more player states. The player goes on as it was. */
    public static void disconnect(SpotifyAppRemote remote) {
        remote.playerApi.disconnect();
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }
}
