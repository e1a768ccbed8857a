// Stand-in for kaaes' Spotify Web API artist model: its name.
package kaaes.spotify.webapi.android.models;

public class ArtistSimple {
    public String name;
}
