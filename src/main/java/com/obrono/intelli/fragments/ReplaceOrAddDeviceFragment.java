/*
 * A wizard step that lets the user activate this device as new, pick an existing device to
 * replace, or skip activation. Adding checks the plan's mobile-device limit against the account's
 * used count. Over the limit, it swaps to an exceeded-devices panel with an upgrade button and, on
 * some flavors, a skip button. Otherwise it sends an activate-device request and on success moves
 * to data selection. Replace opens ReplaceDeviceFragment, and skip asks the wizard listener to
 * finish the wizard, then continues to the dashboard.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.activities.InitialWizardListener;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.ActivateDevice_API;
import com.google.android.material.button.MaterialButton;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.widget.Button;

public class ReplaceOrAddDeviceFragment extends BaseFragment {
    @BindView(R.id.replace_or_add_device_view)
    View mReplaceDeviceView;
    @BindView(R.id.exceeded_devices_error_view)
    View mExceededDevicesErrorView;
    @BindView(R.id.aor_btn_add_new_device)
    MaterialButton aor_btn_add_new_device;
    @BindView(R.id.aor_btn_replace_device)
    MaterialButton aor_btn_replace_device;
    @BindView(R.id.aor_btn_upgrade_account)
    MaterialButton aor_btn_upgrade_account;
    @BindView(R.id.aor_btn_skip_backup_activation)
    Button aor_btn_skip_backup_activation;
    @BindView(R.id.aor_btn_skip_backup_activation_no_licenses)
    Button aor_btn_skip_backup_activation_no_licenses;
    /**
     * Stays null unless the host activity implements InitialWizardListener; skip does nothing in
     * that case.
     */
    InitialWizardListener mWizardListener = null;

    MachineInfoUtil mMachineInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Tests getActivity() rather than the activity parameter passed in.
        if (getActivity() instanceof InitialWizardListener) {
            mWizardListener = (InitialWizardListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_or_replace_device, container, false);

        TextView mBackupTextDesc = view.findViewById(R.id.tv_activate_backup_desc);
        // Set directly via findViewById before ButterKnife binding; it isn't a bound field.
        mBackupTextDesc.setText(String.format(getString(R.string.add_new_device_desc_text), AppResUtil.getAppName(mContext)));

        ButterKnife.bind(this, view);
        // Read after a successful activation to check that a machine GUID exists.
        mMachineInfo = new MachineInfoUtil(mContext);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, it starts on the choice panel with the exceeded-devices
        // panel hidden.
        mExceededDevicesErrorView.setVisibility(View.GONE);
        mReplaceDeviceView.setVisibility(View.VISIBLE);

        aor_btn_add_new_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddNewDevice();
            }
        });

        aor_btn_replace_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleReplaceDevice();
            }
        });

        // Only the main panel's skip button is wired here; the no-licenses skip button is wired in
        // handleAddNewDevice when that panel is shown.
        aor_btn_skip_backup_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSkipBtnClick();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Replace OR Add Device Screen");
    }

    private void handleSkipBtnClick() {
        if (mWizardListener != null) {
            // Given to onFinishInitialWizard, which decides when it runs; it dismisses the dialog,
            // records the logged-in status, turns off the dashboard permission check and opens the
            // dashboard.
            Runnable dismissProgressDialog = new Runnable() {
                @Override
                public void run() {
                    vRemoveProgressDialog();
                    SharedPrefUtil.setUserRegistrationStatus(mContext, Enumeration.UserRegistrationStatus.LoggedIn);
                    SharedPrefUtil.setCheckPermissionOnDashboard(mContext, false);
                    // Avoids launching a second dashboard when one is already running.
                    if (!DashboardActivity.isActivityRunning) {
                        startActivity(new Intent(mContext, DashboardActivity.class));
                    }
                }
            };
            mWizardListener.onFinishInitialWizard(true, dismissProgressDialog);
        }
    }

    private void handleAddNewDevice() {
        // -1 means no limit. Example: allowed 3 and used 3 shows the exceeded panel, allowed 3 and
        // used 2 requests activation, and allowed -1 always requests activation.
        if ((mPlanInfoUtil.getPlanAllowedMobiles() != -1)
                && (mPlanInfoUtil.getPlanAllowedMobiles() <= mAccountInfoUtil.getUsedMobilesCount())) {
            mExceededDevicesErrorView.setVisibility(View.VISIBLE);
            mReplaceDeviceView.setVisibility(View.GONE);
            // Setting the listener again each time replaces the previous one, so repeated taps
            // don't stack handlers.
            aor_btn_upgrade_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.handleExceededMobileDevicesUpgrade((BaseFragmentActivity) getActivity(), mG9Log);
                }
            });

            // These flavors get no skip option once the license limit is hit.
            if (AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest()) {
                aor_btn_skip_backup_activation_no_licenses.setVisibility(View.GONE);
            } else {
                aor_btn_skip_backup_activation_no_licenses.setVisibility(View.VISIBLE);
                aor_btn_skip_backup_activation_no_licenses.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleSkipBtnClick();
                    }
                });
            }
        } else {
            requestActivation();
        }
    }

    private void handleReplaceDevice() {
        ReplaceDeviceFragment mReplaceDeviceFragment = new ReplaceDeviceFragment();
        ((InitialWizardActivity) getActivity()).replaceFragment(mReplaceDeviceFragment);
    }

    //Activate Account flow
    private void requestActivation() {

        vShowProgressDialog(getString(R.string.initializing_device_backup), String.format(getString(R.string.please_wait_activating), AppResUtil.getAppName(mContext))
                , false);

        final ActivateDevice_API mActivateDeviceAPI = new ActivateDevice_API(mContext);
        mActivateDeviceAPI.setHeaderParameters();

        mActivateDeviceAPI.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse mResponse) {

                vRemoveProgressDialog();

                // Success still counts as a failure if no machine GUID is stored locally
                // afterwards.
                if (AppUtil.isNullOrEmpty(mMachineInfo.getMchGUID())) {
                    mResponse.setState(ServerResponse.ResponseState.GeneralError);
                    onFailedResponse(mResponse);
                } else {
                    try {
                        SharedPrefUtil.setIsCurrentDeviceBackupActivated(mContext, true);
                        // Exceptions from storing the flag or navigating are only printed; the
                        // dialog is already dismissed.
                        goToNextFragment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailedResponse(ServerResponse mErrorResponse) {
                // Failure only dismisses the dialog, so the user stays on the choice panel.
                vRemoveProgressDialog();
            }
        }).sendRequest();
    }

    /**
     * Requires the host activity to be InitialWizardActivity.
     */
    public void goToNextFragment() {
        DataSelectionsFragment mDataSelectionFragment = new DataSelectionsFragment();
        ((InitialWizardActivity) getActivity()).replaceFragment(mDataSelectionFragment);
    }
}
