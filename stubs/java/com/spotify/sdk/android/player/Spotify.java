// Stand-in for the legacy Spotify Android SDK's player factory. The SDK is retired and there is no
// Spotify streaming here: making a player reports an error to the observer.
package com.spotify.sdk.android.player;

import java.util.concurrent.TimeUnit;

public class Spotify {
    public static Player getPlayer(Config config, Object owner, Player.InitializationObserver observer) {
        observer.onError(new UnsupportedOperationException("no Spotify player on this host"));
        return null;
    }

    public static boolean awaitDestroyPlayer(Object owner, long timeout, TimeUnit unit) throws InterruptedException {
        return true;
    }
}
