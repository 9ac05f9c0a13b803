/*
 * Plays a video described by a G9DiscoverObject passed as the serializable "mediaObject" extra.
 * onCreate configures a MediaPlayer with that video's URL. The player is prepared asynchronously
 * once the surface exists, then onPrepared sizes the surface to the video's aspect ratio, attaches
 * the VideoControllerView and starts playback. The activity serves as the controller's control
 * interface, with each call going to the player only when one exists. Playback pauses in onStop,
 * resumes in onStart if it was playing, and the player is released in onDestroy.
 */
package com.obrono.intelli.activities;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;

import com.obrono.intelli.R;
import com.obrono.intelli.databinding.ActivityAviVideoPlayerBinding;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.utility.mediacontroller.VideoControllerView;

public class AviVideoPlayerActivity extends AppCompatActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, VideoControllerView.MediaPlayerControl{

	private ActivityAviVideoPlayerBinding mBinding;
	private G9DiscoverObject mG9DiscoverObject;
	private static final String TAG = "AviVideoPlayerActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_avi_video_player);

		if (getIntent() != null && getIntent().getSerializableExtra("mediaObject") != null) {
			mG9DiscoverObject = (G9DiscoverObject) getIntent().getSerializableExtra("mediaObject");
			// The HD URL is used when it is non-null and non-empty; otherwise the SD URL is used.
			String path = mG9DiscoverObject.getTranscodedVideoHdURL() != null && !mG9DiscoverObject.getTranscodedVideoHdURL().equals("") ? mG9DiscoverObject.getTranscodedVideoHdURL() : mG9DiscoverObject.getTranscodedVideoSdURL();
			// The surface callback starts preparation, which is why the player is created in the
			// lines that follow.
			mBinding.videoSurface.getHolder().addCallback(this);
			player = new MediaPlayer();
			controller = new VideoControllerView(this);

			// A failure here is logged and the player is released, while the surface callback is
			// still registered.
			try {
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.setDataSource(this, Uri.parse(path));
				player.setOnPreparedListener(this);


			} catch (Exception e) {
				e.printStackTrace();
				player.release();
				player = null;
			}
		} else {
			Toast.makeText(this, getString(R.string.general_GeneralError_msg), Toast.LENGTH_SHORT).show();
		}
	}

	MediaPlayer player = null;
	VideoControllerView controller = null;
	/**
	 * Prevents prepareAsync from being called again when the surface is recreated, because
	 * preparing an already prepared MediaPlayer throws IllegalStateException.
	 */
	private boolean mPrepareRequested = false;
	/**
	 * Set only when onStop actually paused ongoing playback, so onStart restarts playback only in
	 * that case.
	 */
	private boolean mResumeOnStart = false;

	@Override
	protected void onStart() {
		super.onStart();
		if (player != null && mResumeOnStart) {
			mResumeOnStart = false;
			player.start();
		}
	}

	@Override
	protected void onStop() {
		if (player != null && player.isPlaying()) {
			player.pause();
			mResumeOnStart = true;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The surface is letterboxed to fit the screen. For example, a 1920x1080 video (ratio
		// 1.78) on a 1080x2340 portrait screen (ratio 0.46) is wider, so it becomes 1080 wide and
		// 1080/1.78 ≈ 607 high. Otherwise the height fills the screen and the width follows the
		// ratio.
		float videoRatio = (float) player.getVideoWidth() / player.getVideoHeight();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		float screenRatio = width / (float) height;
		ViewGroup.LayoutParams lp = mBinding.videoSurface.getLayoutParams();
		if (videoRatio > screenRatio) {
			lp.width = width;
			lp.height = (int) ((float) width / videoRatio);
		} else {
			lp.width = (int) (videoRatio * (float) height);
			lp.height = height;
		}
		mBinding.videoSurface.setLayoutParams(lp);
		// The controller is attached only after preparation, so its duration and position queries
		// reach a prepared player.
		controller.setMediaPlayer(AviVideoPlayerActivity.this);
		controller.setAnchorView(mBinding.videoSurfaceContainer);
		player.start();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (player == null)
			return;
		// The new surface is handed to the player each time one is created, but preparation
		// happens only once.
		player.setDisplay(holder);
		if (!mPrepareRequested) {
			mPrepareRequested = true;
			player.prepareAsync();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public int getDuration() {
		// These methods return 0 or false when there is no player, for example after a failed
		// setup or once the player is released.
		if (player != null)
			return player.getDuration();
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (player != null)
			return player.getCurrentPosition();
		return 0;
	}

	@Override
	public boolean isPlaying() {
		if (player != null)
			return player.isPlaying();
		return false;
	}

	@Override
	public void start() {
		if (player != null)
			player.start();
	}

	@Override
	public void pause() {
		if (player != null)
			player.pause();
	}

	@Override
	public void seekTo(int pos) {
		if (player != null)
			player.seekTo(pos);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch shows the controls for 3000 ms. Returning false leaves the event unconsumed.
		if (controller != null)
			controller.show(3000);
		return false;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getBufferPercentage() {
		// Buffering progress is always reported as 0.
		return 0;
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public void toggleFullScreen() {

	}



}
