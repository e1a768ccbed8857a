// Stand-in for the Spotify App Remote SDK's PlayerApi (see SpotifyAppRemote.java). It plays nothing aloud:
// it keeps the state of the one player of this device (the track of the playlist being played,
// playing or paused, shuffle, repeat) and tells each subscriber every new state on the main thread.
package com.spotify.android.appremote.api;

import android.os.Handler;
import android.os.Looper;

import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PlayerApi {
    private static final int REPEAT_OFF = 0; // 1 repeats the track, 2 the playlist: either wraps round at the ends
    private static final int TRACKS_PER_PLAYLIST = 5;

    // The player outlives the connections to it, as the Spotify app does.
    private static final List<Track> playlist = new ArrayList<>();
    private static final List<Integer> order = new ArrayList<>(); // play order: indexes into playlist
    private static int place; // index into order
    private static boolean paused = true;
    private static boolean shuffle;
    private static int repeat = REPEAT_OFF;
    private static final List<PlayerApi> connected = new ArrayList<>();

    private final List<Subscription<PlayerState>> subscriptions = new ArrayList<>();

    PlayerApi() {
        synchronized (PlayerApi.class) {
            connected.add(this);
        }
    }

    void disconnect() {
        synchronized (PlayerApi.class) {
            connected.remove(this);
            for (Subscription<PlayerState> s : subscriptions) s.cancel();
            subscriptions.clear();
        }
    }

    /** The subscriber hears the current state, then each change. */
    public Subscription<PlayerState> subscribeToPlayerState() {
        synchronized (PlayerApi.class) {
            Subscription<PlayerState> subscription = new Subscription<>();
            subscriptions.add(subscription);
            PlayerState now = state();
            if (now != null) post(() -> subscription.deliver(now));
            return subscription;
        }
    }

    /** Plays the playlist named by uri from its first track. */
    public void play(String uri) {
        synchronized (PlayerApi.class) {
            playlist.clear();
            for (int i = 1; i <= TRACKS_PER_PLAYLIST; i++) {
                playlist.add(new Track("Track " + i, Collections.singletonList(new Artist("Artist " + i)),
                        uri + ":" + i));
            }
            makeOrder(0);
            paused = false;
            changed();
        }
    }

    public void pause() {
        setPaused(true);
    }

    public void resume() {
        setPaused(false);
    }

    public void skipNext() {
        synchronized (PlayerApi.class) {
            if (order.isEmpty()) return;
            if (place + 1 < order.size()) {
                place++;
            } else if (repeat == REPEAT_OFF) {
                paused = true; // the end of the playlist
            } else {
                place = 0;
            }
            changed();
        }
    }

    public void skipPrevious() {
        synchronized (PlayerApi.class) {
            if (order.isEmpty()) return;
            if (place > 0) place--;
            else if (repeat != REPEAT_OFF) place = order.size() - 1;
            changed();
        }
    }

    /** Shuffling plays the rest of the playlist in a mixed order, after the current track. */
    public void setShuffle(boolean on) {
        synchronized (PlayerApi.class) {
            shuffle = on;
            if (!order.isEmpty()) makeOrder(order.get(place));
            changed();
        }
    }

    /** 0 off, 1 the track, 2 the playlist. */
    public void setRepeat(int mode) {
        synchronized (PlayerApi.class) {
            repeat = mode;
            changed();
        }
    }

    private static void setPaused(boolean value) {
        synchronized (PlayerApi.class) {
            if (playlist.isEmpty() || paused == value) return;
            paused = value;
            changed();
        }
    }

    /** Starts the play order at track index first; the others follow in list order, or mixed when shuffling. */
    private static void makeOrder(int first) {
        order.clear();
        for (int i = 0; i < playlist.size(); i++) if (i != first) order.add(i);
        if (shuffle) Collections.shuffle(order, new Random(playlist.get(first).uri.hashCode()));
        order.add(0, first);
        place = 0;
    }

    private static PlayerState state() {
        if (order.isEmpty()) return null;
        return new PlayerState(playlist.get(order.get(place)), paused);
    }

    private static void changed() {
        PlayerState now = state();
        if (now == null) return;
        for (PlayerApi api : connected) {
            for (Subscription<PlayerState> s : new ArrayList<>(api.subscriptions)) post(() -> s.deliver(now));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
