/*
 * Claims the easter egg bonus when the single button is tapped. A progress dialog stays up while
 * BonusSpace_Api runs. On success the claim is stored in SharedPrefUtil and the activity finishes
 * with RESULT_OK. On failure it shows a general error and stays open, so the user can tap again.
 */
package com.obrono.intelli.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.BonusSpace_Api;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

/**
 * The prize behind the about screen's logo. Claiming asks the server for the easter egg bonus;
 * once it is granted the prize is marked claimed and the screen closes with RESULT_OK.
 */
public class EasterEggActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldStopActivity)
            return;
        setContentView(R.layout.activity_easter_egg);
        mTracker.registerScreen(AnalyticsTracker.screen_Easter_Egg);
        // The activity is the button's listener, so each tap sends a new claim request.
        findViewById(R.id.btn_easter_egg_claim).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        vShowProgressDialog(getString(R.string.general_please_wait), false);
        new BonusSpace_Api(mContext)
                .setHeaderParameters(Enumeration.BonusSpaceType.EasterEgg, Enumeration.BonusSpaceStorageType.Hot)
                .setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        vRemoveProgressDialog();
                        // The claim is stored before finish() runs, so the flag is already set
                        // when the caller handles RESULT_OK.
                        SharedPrefUtil.setEasterEggClaimed(mContext, true);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailedResponse(ServerResponse response) {
                        // Calls the listener's default failure handling first, then closes the
                        // dialog and shows the toast.
                        super.onFailedResponse(response);
                        vRemoveProgressDialog();
                        showToast(getString(R.string.general_GeneralError_msg));
                    }
                }).sendRequest();
    }
}
