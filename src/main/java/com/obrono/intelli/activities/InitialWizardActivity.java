/*
 * Runs the device setup steps after sign-in. Each step is a fragment placed in one container by
 * replaceFragment. The first step depends on whether the account already has used mobiles. The
 * last step calls onFinishInitialWizard, which runs its end action and may close the activity.
 */
package com.obrono.intelli.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.fragments.ActivateDeviceBackupFragment;
import com.obrono.intelli.fragments.ReplaceOrAddDeviceFragment;
import com.rey.material.widget.ProgressView;

/**
 * The steps after sign in that set this device up: activating its backup (or taking over another
 * device's backup) and choosing what to back up. Each step moves on through replaceFragment; the
 * last one ends the wizard through onFinishInitialWizard.
 */
public class InitialWizardActivity extends BaseFragmentActivity implements InitialWizardListener {

    @BindView(R.id.toolbar_progress)
    public ProgressView mToolBarProgress;
    @BindView(R.id.wizard_permission_denied_view)
    public View mPermissionDeniedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldStopActivity)
            return;
        setContentView(R.layout.activity_initial_wizard);
        ButterKnife.bind(this);
        // Unlike the other screens, this toolbar gets no title and no back arrow.
        addToolbar(R.id.toolbar);
        // After a recreation the fragment manager has put the current step back already.
        if (savedInstanceState == null) {
            // With other devices on the account the user may take over one of them; otherwise
            // this device is simply activated.
            if (mAccountInfoUtil.getUsedMobilesCount() > 0)
                replaceFragment(new ReplaceOrAddDeviceFragment());
            else
                replaceFragment(new ActivateDeviceBackupFragment());
        }
    }

    /**
     * Steps replace one another without being added to the back stack, so pressing back does not
     * return to an earlier step.
     */
    public void replaceFragment(BaseFragment fragment) {
        oFragmentManager.beginTransaction()
                .replace(R.id.initial_wizard_container, fragment)
                .commit();
    }

    /**
     * Runs the step's end action (it opens the dashboard) and, when asked to, closes the wizard.
     */
    @Override
    public void onFinishInitialWizard(boolean goToDashboard, Runnable endAction) {
        // The end action runs before finish(), so anything it starts begins while the wizard is
        // still open.
        if (endAction != null)
            endAction.run();
        // When goToDashboard is false the wizard stays open even after the end action has run.
        if (goToDashboard)
            finish();
    }
}
