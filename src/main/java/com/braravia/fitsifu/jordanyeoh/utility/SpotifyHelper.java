/*
 * Drives Spotify playback for a screen through the Spotify App Remote SDK and pauses it around
 * phone calls. The constructor registers a call-state listener. startSpotifyPlayer connects,
 * starts a fixed shuffled playlist and forwards player-state events to the SpotifyHelperListener;
 * later startPlaylist calls toggle between pause and resume. The owner must report the current
 * playing state back through setIsMusicOn, because both the toggle and the call handling read that
 * flag. The owner must also call destroyPlayer to stop listening for calls and to disconnect.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Repeat;

public class SpotifyHelper {

    private final BaseActivity baseActivity;

    private SpotifyAppRemote mainSpotifyAppRemote;

    /**
     * Changed only through setIsMusicOn; true means music was playing when the owner last
     * reported.
     */
    private boolean isMusicOn = false;
    /**
     * True once the playlist has been started on a connection. Only destroyPlayer clears it, so
     * only after destroyPlayer does the next connection start the playlist again instead of
     * toggling.
     */
    private boolean isPlayerActive = false;

    /**
     * Set when a call paused the music, so that only music this helper paused is resumed when the
     * call ends.
     */
    private boolean isResumable = false;

    private Subscription<PlayerState> playerStateSubscription;

    private final PhoneStateListener phoneStateListener;

    private final SpotifyHelperListener listener;

    public SpotifyHelper(BaseActivity baseActivity, SpotifyHelperListener listener) {
        this.baseActivity = baseActivity;
        this.listener = listener;

        // Ringing and off-hook both pause, and idle tries to resume. An answered call therefore
        // reaches pauseForCall twice; the second time it either pauses again or does nothing, and
        // isResumable stays set.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    pauseForCall();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    playAfterCall();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    pauseForCall();
                }
                super.onCallStateChanged(state, phoneNumber);
            }
        };

        TelephonyManager telephonyManager = (TelephonyManager) baseActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            // The registration lasts until destroyPlayer passes LISTEN_NONE with this same
            // listener object.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void startSpotifyPlayer() {
        ConnectionParams params = new ConnectionParams.Builder(baseActivity.getString(R.string.spotify_client_id))
                .setRedirectUri(baseActivity.getString(R.string.spotify_redirect))
                .showAuthView(true)
                .build();

        // Dropping any earlier connection before reconnecting keeps only one remote alive.
        if (mainSpotifyAppRemote != null) {
            SpotifyAppRemote.disconnect(mainSpotifyAppRemote);
        }

        SpotifyAppRemote.connect(baseActivity, params, new Connector.ConnectionListener() {
            @Override
            public void onConnected(SpotifyAppRemote spotifyAppRemote) {
                // The listener hears of success before playback starts and before the new
                // subscription exists.
                listener.successConnect();

                mainSpotifyAppRemote = spotifyAppRemote;
                startPlaylist();

                // Cancelling the previous subscription keeps events from an older connection from
                // also reaching the listener.
                if (playerStateSubscription != null && !playerStateSubscription.isCanceled()) {
                    playerStateSubscription.cancel();
                    playerStateSubscription = null;
                }

                playerStateSubscription = spotifyAppRemote.getPlayerApi().subscribeToPlayerState()
                        .setEventCallback(listener::eventPlayerState);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.failedConnect();

                // let the user know Spotify is not available
                baseActivity.promptNoSpotify();
            }
        });
    }

    /**
     * The call listener is removed in every case, but isPlayerActive is reset only when a remote
     * exists.
     */
    public void destroyPlayer() {
        TelephonyManager telephonyManager = (TelephonyManager) baseActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mainSpotifyAppRemote != null) {
            isPlayerActive = false;
            SpotifyAppRemote.disconnect(mainSpotifyAppRemote);
        }
    }

    /**
     * Does nothing until a connection exists. Example: right after the first connect
     * isPlayerActive is false, so the playlist starts with shuffle and repeat-all. A next call
     * with isMusicOn true pauses, and a call after that with isMusicOn false resumes.
     */
    public void startPlaylist() {
        if (mainSpotifyAppRemote != null) {
            if (!isPlayerActive) {
                isPlayerActive = true;
                mainSpotifyAppRemote.getPlayerApi().play("spotify:user:1255149131:playlist:5du7SoKG3kyXygUEu38i2x");
                mainSpotifyAppRemote.getPlayerApi().setShuffle(true);
                mainSpotifyAppRemote.getPlayerApi().setRepeat(Repeat.ALL);
            } else {
                if (!isMusicOn) {
                    mainSpotifyAppRemote.getPlayerApi().resume();
                } else {
                    mainSpotifyAppRemote.getPlayerApi().pause();
                }
            }
        }
    }

    public void pauseForCall() {
        if (mainSpotifyAppRemote != null) {
            // Pauses only music that is playing, and marks it as resumable.
            if (isMusicOn) {
                mainSpotifyAppRemote.getPlayerApi().pause();
                isResumable = true;
            }
        }
    }

    public void playAfterCall() {
        if (mainSpotifyAppRemote != null) {
            // Resumes only when a call paused the music and the music is not already playing
            // again. If music is already on, isResumable stays set, so a later idle event can
            // still resume.
            if (isResumable) {
                if (!isMusicOn) {
                    mainSpotifyAppRemote.getPlayerApi().resume();
                    isResumable = false;
                }
            }
        }
    }

    public void setIsMusicOn(boolean isMusicOn) {
        this.isMusicOn = isMusicOn;
    }

    /**
     * Both skip calls need the remote set by a successful startSpotifyPlayer connection.
     */
    public void skipToNext() {
        mainSpotifyAppRemote.getPlayerApi().skipNext();
    }

    public void skipToPrev() {
        mainSpotifyAppRemote.getPlayerApi().skipPrevious();
    }

    public interface SpotifyHelperListener {
        void eventPlayerState(PlayerState playerState);
        void successConnect();
        void failedConnect();
    }
}
