/*
 * Starts the Spotify login and wraps a Web API client and a streaming Player used for background
 * music. The static startLogin opens the login activity, which returns its result to the calling
 * activity under SPOTIFY_LOGIN_REQUEST_CODE; the access token then goes to initWebApi. The player
 * and the isMusicOn and isPlayerActive flags are set from outside through setters. startPlaylist,
 * pauseForCall and playAfterCall only read these flags to choose an action.
 */
package com.braravia.fitsifu.jordanyeoh.tools;

import android.app.Activity;

import com.braravia.fitsifu.jordanyeoh.R;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.Spotify;

import java.util.concurrent.TimeUnit;

import kaaes.spotify.webapi.android.SpotifyApi;
import kaaes.spotify.webapi.android.SpotifyCallback;
import kaaes.spotify.webapi.android.models.Track;

public class SpotifyHelper {
	public static final int SPOTIFY_LOGIN_REQUEST_CODE = 1782;
	
	public static void startLogin(Activity callingActivity) {
		AuthenticationRequest.Builder builder =
				new AuthenticationRequest.Builder(callingActivity.getString(R.string.spotify_client_id), AuthenticationResponse.Type.TOKEN,
						callingActivity.getString(R.string.spotify_redirect));
		builder.setScopes(new String[]{"user-read-private", "streaming"});
		AuthenticationClient.openLoginActivity(callingActivity, SPOTIFY_LOGIN_REQUEST_CODE, builder.build());
	}
	
	private SpotifyApi webApi;
	private Player player;
	private boolean isMusicOn = false;
	private boolean isPlayerActive = false;
	private boolean isResumable = false;
	
	public void initWebApi(String accessToken) {
        webApi = new SpotifyApi();
        webApi.setAccessToken(accessToken);
    }
	
	/**
	 * The track arrives asynchronously through the callback. initWebApi must have run first.
	 */
	public void getTrackTitle(String spotifyId, SpotifyCallback<Track> callback) {
		webApi.getService().getTrack(spotifyId, callback);
	}
	
	public void destroyPlayer() {
		if (player != null) {
			try {
				// Waits up to five seconds for the player tied to this helper to be destroyed. An
				// interruption simply ends the wait.
				Spotify.awaitDestroyPlayer(this, 5000, TimeUnit.MILLISECONDS);
			} catch (InterruptedException ie) {}
		}
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public void setIsMusicOn(boolean isMusicOn) {
		this.isMusicOn = isMusicOn;
	}
	
	public void setIsPlayerActive(boolean isPlayerActive) {
		this.isPlayerActive = isPlayerActive;
	}
	
	public void startPlaylist() {
		if (player != null) {
			// If the player is not active yet, starts the fixed playlist on shuffle and repeat.
			// Otherwise it toggles between pause and resume based on isMusicOn, which this method
			// never changes itself.
			if (!isPlayerActive) {
				player.play("spotify:user:spotify:playlist:4jCr1WuRoFiUbcqlja4dWR");
				player.setShuffle(true);
				player.setRepeat(true);
			} else {
				if (!isMusicOn) {
					player.resume();
				} else {
					player.pause();
				}
			}
		}
	}
	
	public void pauseForCall() {
		// Marks the music as resumable only when it was actually playing, so playAfterCall resumes
		// only what this method paused.
		if (player != null && isMusicOn) {
			player.pause();
			isResumable = true;
		}
	}
	
	public void playAfterCall() {
		// Clearing the flag afterwards means a second call will not resume again.
		if (player != null && isResumable && !isMusicOn) {
			player.resume();
			isResumable = false;
		}
	}
	
	public void skipToNext() {
		// There is no null check, so setPlayer must have been called first.
		player.skipToNext();
	}

	public void skipToPrev() {
		player.skipToPrevious();
	}
}
