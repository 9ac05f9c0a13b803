/*
 * Hosts DynamicOfferFragment in its container. The fragment shows the offer, and the activity only
 * fixes the result its caller receives.
 */
package com.obrono.intelli.activities;

import android.os.Bundle;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.fragments.DynamicOfferFragment;

/**
 * Shows the pushed offer. It is started for a result (DYNAMIC_OFFER_ACTIVITY_REQUEST) and always
 * answers DYNAMIC_OFFER_FINISHED, so the caller redraws its menu, whose offer item follows whether
 * the offer is still there.
 */
public class DynamicOfferActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldStopActivity)
            return;
        setContentView(R.layout.activity_dynamic_offer);
        // The result is set before anything else, so every way of leaving the screen, including
        // back, hands the caller DYNAMIC_OFFER_FINISHED.
        setResult(AppConstants.DYNAMIC_OFFER_FINISHED);
        if (savedInstanceState == null) {
            oFragmentManager.beginTransaction()
                    .replace(R.id.dynamic_offer_container, new DynamicOfferFragment())
                    .commit();
        }
    }
}
