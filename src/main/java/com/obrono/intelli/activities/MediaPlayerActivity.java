/*
 * Reads the media object from the intent and picks one stream path from its file type. A VideoView
 * with a MediaController plays it: the loading view stays until the player reports it is prepared,
 * and then playback starts. Any player error shows a toast and closes the screen.
 */
package com.obrono.intelli.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.enumerations.Enumeration;

/**
 * Plays a video or a music file of the gallery from its stream: the transcoded video (HD when
 * there is one, else SD) or the transcoded audio. A copy already on the device has its local
 * path in the same field. Extra "mediaObject" (G9DiscoverObject).
 */
public class MediaPlayerActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	private VideoView mVideoView;
	private View mLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, so the layout is kept out from under
		// the system bars.
		WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player_layout);
		mVideoView = (VideoView) findViewById(R.id.media_player_video_view);
		mLoadingView = findViewById(R.id.media_player_loading_view);

		G9DiscoverObject mediaObject = (G9DiscoverObject) getIntent().getSerializableExtra("mediaObject");
		// Without the extra there is nothing to play; return stops the setup after finish.
		if (mediaObject == null) {
			Toast.makeText(this, getString(R.string.general_GeneralError_msg), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		String path;
		// Music plays the audio URL; every other type, such as Video, uses the video URLs.
		if (mediaObject.getFileTypeEnum() == Enumeration.FileType.Music)
			path = mediaObject.getTranscodedAudioURL();
		else
			path = mediaObject.getTranscodedVideoHdURL() != null && !mediaObject.getTranscodedVideoHdURL().equals("") ? mediaObject.getTranscodedVideoHdURL() : mediaObject.getTranscodedVideoSdURL();

		MediaController mediaController = new MediaController(this);
		// The controls are placed relative to the video view.
		mediaController.setAnchorView(mVideoView);
		mVideoView.setMediaController(mediaController);
		// Both listeners are set before setVideoURI starts the asynchronous preparation, so
		// neither callback is missed.
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnErrorListener(this);
		mVideoView.setVideoURI(Uri.parse(path));
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback starts only here, once the stream is ready.
		mLoadingView.setVisibility(View.GONE);
		mVideoView.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(this, getString(R.string.general_GeneralError_msg), Toast.LENGTH_SHORT).show();
		finish();
		// Handled here, so the player shows no dialog of its own.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback stops with the screen; the player does not go on in the background.
		if (isFinishing())
			mVideoView.stopPlayback();
		else
			mVideoView.pause();
	}
}
