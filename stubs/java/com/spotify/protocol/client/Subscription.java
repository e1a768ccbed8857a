// Stand-in for the Spotify App Remote SDK's Subscription (see com.spotify.android.appremote.api.SpotifyAppRemote):
// a stream of events from the player kept there, until cancelled.
package com.spotify.protocol.client;

public class Subscription<T> {
    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private EventCallback<T> callback;
    private T last;
    private boolean canceled;

    public Subscription() {
    }

    /** Called by the player, on the main thread. */
    public void deliver(T data) {
        if (canceled) return;
        last = data;
        if (callback != null) callback.onEvent(data);
    }

    /** The callback hears the last event, if one came before it was set, and every one after. */
    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        this.callback = callback;
        if (last != null && !canceled) callback.onEvent(last);
        return this;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
        callback = null;
    }
}
