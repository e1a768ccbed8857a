// Stand-in for the Spotify App Remote SDK's Track (see com.spotify.android.appremote.api.PlayerApi).
package com.spotify.protocol.types;

import java.util.List;

public class Track {
    public final String name;
    public final List<Artist> artists;
    public final String uri;

    public Track(String name, List<Artist> artists, String uri) {
        this.name = name;
        this.artists = artists;
        this.uri = uri;
    }
}
