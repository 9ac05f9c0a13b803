/*
 * Turns a notification button tap into an in-app broadcast that cancels one download job.
 */
package com.obrono.intelli.entities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the buttons of the app's notifications. The Cancel button of a download notification
 * carries ACTION_TYPE "cancel_download_job" and the job id in DOWNLOAD_EXTRA_JOB_ID; the job is
 * stopped through the broadcast each running download job listens to.
 */
public class NotificationActionHandler extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the constant keeps an intent without ACTION_TYPE from throwing; such
		// intents are ignored.
		if ("cancel_download_job".equals(intent.getStringExtra("ACTION_TYPE"))) {
			// The action is the job filter prefix plus this id, so only the job with that id
			// receives it. A missing id gives the suffix "null".
			String jobID = intent.getStringExtra("DOWNLOAD_EXTRA_JOB_ID");
			// Sent with the package set so it reaches the job's receiver, which is not exported.
			context.sendBroadcast(new Intent(DownloadJob.jobCancelReceiverFilter + jobID).setPackage(context.getPackageName()));
		}
	}
}
