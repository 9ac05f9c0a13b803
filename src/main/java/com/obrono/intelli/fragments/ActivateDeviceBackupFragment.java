/*
 * A setup-wizard step that asks the user to activate backup for this device or skip it. onAttach
 * keeps the host as an InitialWizardListener, onCreateView fills the texts and binds the views,
 * and onViewCreated wires both buttons. Activating sends an ActivateDevice_API request behind a
 * progress dialog. On success with a stored machine GUID, it marks the device activated and
 * replaces this step with DataSelectionsFragment in InitialWizardActivity. Skipping marks the user
 * logged in and finishes the wizard through the listener.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

public class ActivateDeviceBackupFragment extends BaseFragment {

    @BindView(R.id.tv_activate_backup_hint)
    TextView tv_activate_backup_hint;
    @BindView(R.id.btn_start_backup_activation)
    MaterialButton btn_start_backup_activation;

    @BindView(R.id.btn_skip_backup_activation)
    Button btn_skip_backup_activation;

    /**
     * Stays null when the host does not implement InitialWizardListener. handleSkipBtnClick calls
     * it without a check, so the skip button needs such a host.
     */
    InitialWizardListener mWizardListener = null;
    /**
     * Created in onCreateView and read in the success callback to check for a machine GUID.
     */
    MachineInfoUtil mMachineInfo;

    public ActivateDeviceBackupFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof InitialWizardListener)
            mWizardListener = (InitialWizardListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String APP_NAME = AppResUtil.getAppName(mContext);
        View view = inflater.inflate(R.layout.fragment_activate_device_backup, container, false);
        TextView tv_exclaim_drive = view.findViewById(R.id.tv_activate_backup_desc);
        // The app name fills the placeholder in the description. This view is looked up by hand
        // before the ButterKnife binding.
        tv_exclaim_drive.setText(String.format(getString(R.string.activate_backup_description), APP_NAME));

        // Binding must happen before the bound hint view is set below and before onViewCreated
        // adds the button listeners.
        ButterKnife.bind(this, view);
        // The hint resource is rendered as HTML, so markup in the string shows as formatting.
        tv_activate_backup_hint.setText(Html.fromHtml(mContext.getString(R.string.activate_backup_hint)));
        mMachineInfo = new MachineInfoUtil(mContext);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn_start_backup_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDeviceActivation();
            }
        });
        btn_skip_backup_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSkipBtnClick();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Activate Device Screen");
    }

    /*Handle skip button functionality*/
    private void handleSkipBtnClick() {
        SharedPrefUtil.setCheckPermissionOnDashboard(mContext, false);
        // Passed to onFinishInitialWizard together with true. It removes the progress dialog,
        // records the LoggedIn status, and starts DashboardActivity only when that activity is not
        // already running.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                vRemoveProgressDialog();
                SharedPrefUtil.setUserRegistrationStatus(mContext, Enumeration.UserRegistrationStatus.LoggedIn);

                if (!DashboardActivity.isActivityRunning) {
                    Intent intent = new Intent(mContext, DashboardActivity.class);
                    startActivity(intent);
                }
            }
        };
        mWizardListener.onFinishInitialWizard(true, runnable);
    }

    private void handleDeviceActivation() {
        requestActivation();

    }

    private void requestActivation() {
        final String APP_NAME = AppResUtil.getAppName(mContext);
        vShowProgressDialog(getString(R.string.initializing_device_backup), String.format(getString(R.string.please_wait_activating), APP_NAME), false);
        ActivateDevice_API api = new ActivateDevice_API(mContext);
        // Header parameters are set before the listener is attached and the request is sent.
        api.setHeaderParameters();
        api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                vRemoveProgressDialog();
                // A successful response is not enough. With no stored machine GUID, the response
                // is marked GeneralError and sent to the failure path, which leaves the user on
                // this screen.
                if (AppUtil.isNullOrEmpty(mMachineInfo.getMchGUID())) {
                    response.setState(ServerResponse.ResponseState.GeneralError);
                    onFailedResponse(response);
                } else {
                    try {
                        // The activated flag is saved before navigating, so later wizard steps see
                        // the device as activated. If either call throws, the trace is printed and
                        // the user stays here.
                        SharedPrefUtil.setIsCurrentDeviceBackupActivated(mContext,true);
                        goToNextFragment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                // Failure only closes the progress dialog and shows no message, so the user can
                // tap activate again.
                vRemoveProgressDialog();
            }
        })
                .sendRequest();
    }

    /**
     * Casts the host to InitialWizardActivity, so this works only inside that activity.
     */
    public void goToNextFragment() {
        BaseFragment fragment = new DataSelectionsFragment();
        ((InitialWizardActivity) getActivity()).replaceFragment(fragment);
    }

}
