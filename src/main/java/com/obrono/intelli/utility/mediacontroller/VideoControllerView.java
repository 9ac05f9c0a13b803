/*
 * Inflates the media_controller layout into this FrameLayout and attaches itself to the anchor
 * view only while shown, removing itself on hide. All timing goes through one main-looper Handler.
 * A progress runnable reposts itself every second while the controls are shown and the thumb is
 * not held. A hide runnable is rescheduled by every show call, so each user action restarts the
 * timeout. show does nothing until both setAnchorView and setMediaPlayer have been called.
 */
package com.obrono.intelli.utility.mediacontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrono.intelli.R;

import java.util.Locale;

/**
 * Playback controls laid over the bottom of an anchor view: play/pause, jump back and forward,
 * and a seek bar with the elapsed and total time. The player it drives is given through
 * setMediaPlayer; show makes the controls appear for a while and they hide again by themselves.
 */
public class VideoControllerView extends FrameLayout {

	/**
	 * Positions and durations are in milliseconds, and getBufferPercentage is 0 to 100;
	 * setProgress multiplies it by 10 to fit the 0 to 1000 bar.
	 */
	public interface MediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean canPause();

		boolean canSeekBackward();

		boolean canSeekForward();

		boolean isFullScreen();

		void toggleFullScreen();
	}

	/**
	 * A jump back or forward moves this many milliseconds.
	 */
	private static final int SEEK_STEP = 5000;
	/**
	 * While shown, the progress is refreshed this often, in milliseconds.
	 */
	private static final int PROGRESS_INTERVAL = 1000;

	private MediaPlayerControl mPlayer;
	private ViewGroup mAnchor;
	private ImageButton mPauseButton;
	private ImageButton mRewButton;
	private ImageButton mFfwdButton;
	private SeekBar mProgress;
	private TextView mCurrentTime;
	private TextView mEndTime;
	/**
	 * True between adding this view to the anchor in show and removing it in hide; it keeps show
	 * from adding the view twice.
	 */
	private boolean mShowing;
	/**
	 * True while the seek bar thumb is held; setProgress then leaves the bar alone so it does not
	 * jump under the finger.
	 */
	private boolean mDragging;
	/**
	 * Bound to the main looper, so both runnables run on the UI thread whichever thread posts
	 * them.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private final Runnable mProgressRunnable = new Runnable() {
		@Override
		public void run() {
			setProgress();
			// Stops rescheduling itself once the controls are hidden or the thumb is held; the
			// next show call posts it again.
			if (mShowing && !mDragging)
				mHandler.postDelayed(this, PROGRESS_INTERVAL);
		}
	};

	public VideoControllerView(Context context) {
		super(context);
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		mPlayer = player;
		// Refreshes the play/pause icon, which does nothing before setAnchorView has inflated the
		// button.
		updatePausePlay();
	}

	/**
	 * The controls are added to the anchor, over the bottom of it.
	 */
	public void setAnchorView(ViewGroup view) {
		mAnchor = view;
		// Clears an earlier inflation, so calling this again does not stack a second layout.
		removeAllViews();
		// Inflated without attaching and then added to this view, so the controls are children of
		// the controller; the controller itself joins the anchor only in show.
		View root = LayoutInflater.from(getContext()).inflate(R.layout.media_controller, this, false);
		addView(root);
		initControllerView(root);
	}

	private void initControllerView(View root) {
		mPauseButton = (ImageButton) root.findViewById(R.id.mediacontroller_pause);
		mRewButton = (ImageButton) root.findViewById(R.id.mediacontroller_rew);
		mFfwdButton = (ImageButton) root.findViewById(R.id.mediacontroller_ffwd);
		mProgress = (SeekBar) root.findViewById(R.id.mediacontroller_progress);
		mCurrentTime = (TextView) root.findViewById(R.id.mediacontroller_time_current);
		mEndTime = (TextView) root.findViewById(R.id.mediacontroller_time);
		// The bar runs from 0 to 1000 whatever the video length; onProgressChanged and setProgress
		// convert between that scale and milliseconds using the duration.
		mProgress.setMax(1000);

		mPauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doPauseResume();
				// Each click restarts the 3 s auto-hide timer.
				show(3000);
			}
		});
		mRewButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clamped at 0: from 3000 ms, a jump back seeks to 0 rather than to -2000.
				mPlayer.seekTo(Math.max(mPlayer.getCurrentPosition() - SEEK_STEP, 0));
				setProgress();
				show(3000);
			}
		});
		mFfwdButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clamped at the duration: from 2 s before the end, a jump forward seeks to the
				// end.
				mPlayer.seekTo(Math.min(mPlayer.getCurrentPosition() + SEEK_STEP, mPlayer.getDuration()));
				setProgress();
				show(3000);
			}
		});
		mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				// Stays up while the thumb is held, and hides 3 s after it is let go.
				show(0);
				mDragging = true;
				// Progress updates stop so the bar keeps the position the user is dragging to.
				mHandler.removeCallbacks(mProgressRunnable);
			}

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Changes made by setProgress itself have fromUser false, so only a drag by the
				// user seeks.
				if (!fromUser || mPlayer == null)
					return;
				// Computed in long because duration times progress can exceed the int range. A
				// one-hour video (3,600,000 ms) at progress 1000 gives 3,600,000,000 before the
				// division, and at progress 500 it seeks to 1,800,000 ms.
				long newPosition = (long) mPlayer.getDuration() * progress / 1000L;
				mPlayer.seekTo((int) newPosition);
				mCurrentTime.setText(stringForTime((int) newPosition));
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				// Cleared before setProgress, which returns early while this flag is set.
				mDragging = false;
				setProgress();
				updatePausePlay();
				// show posts the progress runnable again, since it stopped while the thumb was
				// held, and sets the 3 s hide.
				show(3000);
			}
		});
	}

	/**
	 * Shows the controls; they hide after timeout milliseconds, or stay until hidden when the
	 * timeout is 0.
	 */
	public void show(int timeout) {
		if (mAnchor == null || mPlayer == null)
			return;
		// Buttons are enabled from the player's capabilities only on the step from hidden to
		// shown.
		if (!mShowing) {
			setProgress();
			mRewButton.setEnabled(mPlayer.canSeekBackward());
			mFfwdButton.setEnabled(mPlayer.canSeekForward());
			mPauseButton.setEnabled(mPlayer.canPause());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);
			mAnchor.addView(this, params);
			mShowing = true;
		}
		updatePausePlay();
		// Removing the runnable before posting it keeps at most one progress runnable queued,
		// however often show is called.
		mHandler.removeCallbacks(mProgressRunnable);
		mHandler.post(mProgressRunnable);
		// Removing the pending hide first is what lets a later show(0) cancel an earlier timed
		// hide; with a timeout, the latest call decides when the controls disappear.
		mHandler.removeCallbacks(mHideRunnable);
		if (timeout != 0)
			mHandler.postDelayed(mHideRunnable, timeout);
	}

	private void hide() {
		if (mAnchor == null || !mShowing)
			return;
		mAnchor.removeView(this);
		// hide runs only from mHideRunnable here, so the progress runnable is the only one that
		// can still be queued.
		mHandler.removeCallbacks(mProgressRunnable);
		mShowing = false;
	}

	private void setProgress() {
		if (mPlayer == null || mDragging)
			return;
		int position = mPlayer.getCurrentPosition();
		int duration = mPlayer.getDuration();
		// Skipped while the duration is 0 or negative, which avoids dividing by zero. For example,
		// 30,000 of 120,000 ms sets the bar to 250.
		if (duration > 0)
			mProgress.setProgress((int) (1000L * position / duration));
		// A buffer percentage of 0 to 100 is scaled to the 0 to 1000 bar, so 40 % becomes 400.
		mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
		mEndTime.setText(stringForTime(duration));
		mCurrentTime.setText(stringForTime(position));
	}

	private void doPauseResume() {
		if (mPlayer.isPlaying())
			mPlayer.pause();
		else
			mPlayer.start();
		updatePausePlay();
	}

	private void updatePausePlay() {
		if (mPauseButton == null || mPlayer == null)
			return;
		// Shows the pause icon while playing and the play icon otherwise, using framework
		// drawables.
		mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
	}

	/**
	 * For example 75000 ms gives "01:15" and 3725000 ms gives "1:02:05".
	 */
	private String stringForTime(int timeMs) {
		// Rounds down to whole seconds, so 75,999 ms still shows as 01:15; hours are not capped at
		// 24.
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0)
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		else
			return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
