// Stand-in for the Spotify App Remote SDK's Artist (see com.spotify.android.appremote.api.PlayerApi).
package com.spotify.protocol.types;

public class Artist {
    public final String name;

    public Artist(String name) {
        this.name = name;
    }
}
