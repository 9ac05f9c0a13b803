/*
 * Shows a photo with its server-written descriptions. The photo comes from the "AI Descriptions"
 * extra. If that object already holds descriptions they are shown at once. Otherwise
 * requestDescriptions fetches them on a worker thread and hands them to the UI thread. Every
 * outcome ends in either showDescriptions or showMessage, both of which hide the loading view.
 * onBackPressed returns the descriptions only when some were obtained.
 */
package com.obrono.intelli.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.zoolz_inteli_apis.ImageDescriptions_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;

/**
 * Shows the photo with the descriptions the server wrote for it. Extra "AI Descriptions"
 * (G9DiscoverObject); the photo's image comes in through a shared-element transition. Descriptions
 * the photo already carries are shown as they are; otherwise they are asked for. The result
 * (request 6548) carries them as "ListDescriptions", so the gallery keeps them on the photo.
 */
public class ImageDescriptionActivity extends BaseFragmentActivity {

	private G9DiscoverObject mDiscoverObject;
	/**
	 * Stays null until descriptions come from the extra or from the server, and onBackPressed
	 * relies on that null.
	 */
	private ArrayList<String> mDescriptions;
	private View mLoadingView;
	private TextView mMessageView;
	private LinearLayout mDescriptionsContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldStopActivity)
			return;
		setContentView(R.layout.activity_image_description);
		addToolbar(R.id.toolbar, getString(R.string.ai_descriptions_dialog_title), true);
		mLoadingView = findViewById(R.id.descriptions_loading_view);
		mMessageView = (TextView) findViewById(R.id.tv_descriptions_message);
		mDescriptionsContainer = (LinearLayout) findViewById(R.id.descriptions_list_container);

		// The extra must be present, because the object is used on the next line without any null
		// check.
		mDiscoverObject = (G9DiscoverObject) getIntent().getSerializableExtra("AI Descriptions");
		ImageLoadingUtility.getLoaderInstance(mContext).displayImage(mDiscoverObject.getLargeThumbURL(), (ImageView) findViewById(R.id.iv_descriptions_image));

		// A null or empty list on the object leads to a server request.
		if (mDiscoverObject.getAIDescription() != null && mDiscoverObject.getAIDescription().size() > 0) {
			mDescriptions = mDiscoverObject.getAIDescription();
			showDescriptions();
		} else {
			requestDescriptions();
		}
	}

	/**
	 * The request is synchronous, so it runs on its own thread and the answer is shown on the UI
	 * thread.
	 */
	private void requestDescriptions() {
		// Without a connection no request is made and mDescriptions stays null, so going back
		// returns no result.
		if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
			showMessage(getString(R.string.connection_NoInternetConnection));
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ImageDescriptions_API descriptionsApi = new ImageDescriptions_API(mContext);
				descriptionsApi.setHeaderParameters();
				descriptionsApi.setIndexName(mDiscoverObject.getFileIndex());
				descriptionsApi.setBucketPath(mDiscoverObject.getFileHashPath());
				descriptionsApi.setMachineID(mDiscoverObject.getMachineID());
				descriptionsApi.setUserID(String.valueOf(mDiscoverObject.getUserID()));
				descriptionsApi.setFileID(String.valueOf(mDiscoverObject.getFileID()));
				descriptionsApi.setGUID(mDiscoverObject.getGUID());
				// The request is described entirely by the photo's index, hash path, machine,
				// user, file, GUID and cold-storage flag.
				descriptionsApi.isColdStorageFile(mDiscoverObject.getFileFlag().isColdStorage());
				descriptionsApi.setListener(new ResponseListener() {
					@Override
					public void onSuccessResponse(ServerResponse response) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Copies the API's list into a new ArrayList, the type that
								// putStringArrayListExtra needs when going back.
								mDescriptions = new ArrayList<>(descriptionsApi.getListDescriptions());
								showDescriptions();
							}
						});
					}

					@Override
					public void onFailedResponse(ServerResponse response) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A failed request leaves mDescriptions null, so going back
								// returns no result.
								showMessage(getString(R.string.general_GeneralError_msg));
							}
						});
					}
				});
				descriptionsApi.sendRequest();
			}
		}).start();
	}

	private void showDescriptions() {
		mLoadingView.setVisibility(View.GONE);
		// An empty answer still counts as received: the message is shown, but the empty list is
		// returned on going back.
		if (mDescriptions.size() == 0) {
			showMessage(getString(R.string.nothing_to_show_here));
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(mContext);
		for (String description : mDescriptions) {
			TextView descriptionView = (TextView) inflater.inflate(R.layout.descriptions_text_layout, mDescriptionsContainer, false);
			descriptionView.setText(description);
			mDescriptionsContainer.addView(descriptionView);
		}
	}

	/**
	 * Replaces the spinner with a text line and is used for no connection, a failed request and an
	 * empty list.
	 */
	private void showMessage(String message) {
		mLoadingView.setVisibility(View.GONE);
		mMessageView.setText(message);
		mMessageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Only descriptions that were received go back; without them the gallery keeps what it had.
		if (mDescriptions != null) {
			Intent result = new Intent();
			result.putStringArrayListExtra("ListDescriptions", mDescriptions);
			setResult(Activity.RESULT_OK, result);
		}
		super.onBackPressed();
	}
}
