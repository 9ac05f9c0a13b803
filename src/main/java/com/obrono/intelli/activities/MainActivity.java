/*
 * Routes the app start by the saved registration status, after recording the time the app was
 * opened.
 */
package com.obrono.intelli.activities;

import android.content.Intent;
import android.os.Bundle;

import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.utility.SharedPrefUtil;

/**
 * The launcher. It sends the user to the screen of the registration step reached: sign in, the
 * initial wizard or the dashboard, then closes.
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class has already handed off to PermissionActivity, which comes back here.
        if (shouldStopActivity)
            return;
        // Recorded only after the permission check passed, so a start that was sent to
        // PermissionActivity records nothing here.
        SharedPrefUtil.setLastTimeAppOpened(mContext, System.currentTimeMillis());

        Class nextActivity;
        switch (SharedPrefUtil.getUserRegistrationStatus(mContext)) {
            case StillAtInitialWizard:
                nextActivity = InitialWizardActivity.class;
                break;
            case LoggedIn:
                nextActivity = DashboardActivity.class;
                break;
            // Any status other than the two above, including a user who never signed in, goes to
            // the sign in screen.
            default:
                nextActivity = LoginActivity.class;
                break;
        }
        startActivity(new Intent(mContext, nextActivity));
        // Finishing keeps this screen, which has no layout, out of the back stack.
        finish();
    }
}
