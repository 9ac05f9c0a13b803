/*
 * Hosts RestoreProgressFragment and exposes a static flag that tells other code this screen is
 * open. The mobile connection dialog is delegated to the fragment. Back stops a restore service
 * that is still running before closing.
 */
package com.obrono.intelli.activities;

import android.os.Bundle;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.fragments.RestoreProgressFragment;
import com.obrono.intelli.services.RestoreService;

/**
 * Shows the progress of a running restore (RestoreProgressFragment) and its result when it ends.
 * Back, the fragment's cancel button and the stop button of the mobile data warning all end the
 * screen; a restore that is still running is stopped with it.
 */
public class RestoreProgressActivity extends BaseFragmentActivity {

	/**
	 * True while this screen exists, so a restore start does not open a second one.
	 */
	public static boolean isShowing = false;
	public static final int RequestCode = 1300;

	private RestoreProgressFragment mRestoreProgressFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When stopped early isShowing stays false.
		if (shouldStopActivity)
			return;
		isShowing = true;
		setContentView(R.layout.frame_layout_container);
		// After a recreation the fragment restored by the manager is reused instead of being
		// replaced.
		mRestoreProgressFragment = (RestoreProgressFragment) oFragmentManager.findFragmentById(R.id.frame_layout_container);
		if (mRestoreProgressFragment == null) {
			mRestoreProgressFragment = new RestoreProgressFragment();
			oFragmentManager.beginTransaction().replace(R.id.frame_layout_container, mRestoreProgressFragment).commit();
		}
	}

	public void showChangedMobileConnectionDialog() {
		// Passed to the fragment, which owns the dialog; callable only once onCreate has set the
		// fragment.
		mRestoreProgressFragment.showChangedMobileConnectionDialog();
	}

	@Override
	public void onBackPressed() {
		// The service is stopped only while it runs; then the default Back finishes the screen.
		if (RestoreService.isServiceRunning())
			RestoreService.StopService(mContext);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Cleared on every destroy, including the one that follows a rotation.
		isShowing = false;
		super.onDestroy();
	}
}
