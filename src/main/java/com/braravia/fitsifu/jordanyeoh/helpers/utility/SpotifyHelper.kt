/*
 * Connects to the Spotify app through App Remote and plays one fixed playlist for the hosting
 * activity. It reports connection results and player-state events to the listener.
 * startSpotifyPlayer drops any earlier remote, connects, keeps the new remote, starts the playlist
 * and subscribes to player state. After that, startPlaylist begins playback on its first call.
 * Later calls resume or pause according to the flag last passed to setIsMusicOn, until
 * destroyPlayer clears the active flag.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.client.Subscription
import com.spotify.protocol.types.PlayerState

class SpotifyHelper(private val baseActivity: BaseActivity, private val listener: SpotifyHelperListener) {

    private var mainSpotifyAppRemote: SpotifyAppRemote? = null
    private var playerStateSubscription: Subscription<PlayerState>? = null
    /**
     * Only setIsMusicOn changes this; startPlaylist reads it to choose between resume and pause.
     */
    private var isMusicOn: Boolean = false
    /**
     * Set to true once play has been sent, and cleared by destroyPlayer only when a remote is
     * held.
     */
    private var isPlayerActive: Boolean = false

    interface SpotifyHelperListener {
        fun successConnect()

        fun failedConnect()

        fun eventPlayerState(playerState: PlayerState?)
    }

    fun startSpotifyPlayer() {
        val connectionParams = ConnectionParams.Builder(baseActivity.getString(R.string.spotify_client_id))
                .setRedirectUri(baseActivity.getString(R.string.spotify_redirect))
                .showAuthView(true)
                .build()
        // Disconnecting the held remote first means only the newest connection is used.
        mainSpotifyAppRemote?.let {
            SpotifyAppRemote.disconnect(it)
        }

        SpotifyAppRemote.connect(baseActivity, connectionParams,
                object : Connector.ConnectionListener {

                    override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
                        listener.successConnect()
                        // Stored before startPlaylist, because startPlaylist does nothing while
                        // this field is null.
                        mainSpotifyAppRemote = spotifyAppRemote
                        startPlaylist()
                        // A live subscription from an earlier connection is cancelled before it is
                        // replaced, so it stops sending events to the listener.
                        if (playerStateSubscription != null && playerStateSubscription?.isCanceled == false) {
                            playerStateSubscription?.cancel()
                            playerStateSubscription = null
                        }
                        playerStateSubscription = spotifyAppRemote.playerApi.subscribeToPlayerState().setEventCallback {
                            listener.eventPlayerState(it)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        listener.failedConnect()
                        // On failure the listener is told and the activity is also asked to show
                        // its prompt.
                        baseActivity.promptNoSpotify()
                    }
                })
    }



    fun destroyPlayer() {
        mainSpotifyAppRemote?.let {
            isPlayerActive = false
            SpotifyAppRemote.disconnect(it)
        }
    }

    fun startPlaylist() {
        mainSpotifyAppRemote?.let {
            if (!isPlayerActive) {
                // The flag is set before the calls, so every later startPlaylist call takes the
                // resume/pause branch instead of restarting the playlist.
                isPlayerActive = true
                mainSpotifyAppRemote?.playerApi?.play("spotify:user:example_user:playlist:5du7SoKG3kyXygUEu38i2x")
                mainSpotifyAppRemote?.playerApi?.setShuffle(true)
                // 2: repeat the whole playlist
                mainSpotifyAppRemote?.playerApi?.setRepeat(2)
            } else {
                // isMusicOn false resumes playback, and true pauses it.
                if (!isMusicOn)
                    mainSpotifyAppRemote?.playerApi?.resume()
                else
                    mainSpotifyAppRemote?.playerApi?.pause()
            }
        }

    }

    fun setIsMusicOn(isMusicOn: Boolean) {
        this.isMusicOn = isMusicOn
    }

    fun skipToNext() {
        mainSpotifyAppRemote?.playerApi?.skipNext()
    }

    fun skipToPrev() {
        mainSpotifyAppRemote?.playerApi?.skipPrevious()
    }



}
