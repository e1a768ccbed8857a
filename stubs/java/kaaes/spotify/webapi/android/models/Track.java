// Stand-in for kaaes' Spotify Web API track model: its name and artists.
package kaaes.spotify.webapi.android.models;

import java.util.List;

public class Track {
    public String name;
    public List<ArtistSimple> artists;
}
