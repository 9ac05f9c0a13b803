/*
 * Lists the account's machines so the user can pick one for this device to take over, then
 * restores that machine's database. Once the view exists it sends a user-info request, and on
 * success reads the machine list from DataStorage and shows only active, non-import machines in
 * the recycler. The adapter reports a tapped machine through handleDeviceClicked, which sends a
 * replace-device request carrying that machine's GUID. On success the device is flagged as
 * backup-activated and goToNextFragment starts a restore of the machine's database file before
 * showing the resuming-backup screen. If the user-info request fails, an error view is shown
 * instead, and its retry reloads the list.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.adapters.ReplaceDeviceAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.RestoreUtility;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetUserInfo_API;
import com.obrono.intelli.zoolz_inteli_apis.ReplaceDevice_API;
import com.google.android.material.button.MaterialButton;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ReplaceDeviceFragment extends BaseFragment implements ReplaceDeviceAdapterListener {

    /**
     * Replaced wholesale on each successful load; the LinkedHashMap keeps entries in the order
     * DataStorage returns them, which sets the order of the filtered list.
     */
    public LinkedHashMap<String, MachineRB> mMachineList = new LinkedHashMap<>();
    @BindView(R.id.rv_replacedevice_list)
    RecyclerView mreplacedeviceRecyclerView;
    /**
     * Built with this fragment as its listener, so taps on rows come back into
     * handleDeviceClicked.
     */
    ReplaceDeviceAdapter mReplaceDevicePageAdapter;
    LinearLayoutManager mLayoutManager;
    @BindView(R.id.replacedevice_fragment_loading_view)
    View replacedevice_fragment_loading_view;
    @BindView(R.id.replacedevice_empty_layout)
    View mEmptyView;
    @BindView(R.id.replace__error_view)
    View mErrorView;
    /**
     * A new request object is created on every tap, replacing the previous one.
     */
    ReplaceDevice_API mReplaceDeviceAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_replcae_device, container, false);
        // Binding has to run before the recycler view is configured below; until then the bound
        // fields are null.
        ButterKnife.bind(this, view);
        mReplaceDevicePageAdapter = new ReplaceDeviceAdapter(this, mContext);
        mLayoutManager = new LinearLayoutManager(mContext);
        mreplacedeviceRecyclerView.setLayoutManager(mLayoutManager);
        mreplacedeviceRecyclerView.setAdapter(mReplaceDevicePageAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here, after onCreateView has bound the loading, empty and error
        // views that refreshMachineList touches.
        refreshMachineList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Replace Device List Screen");
    }

    @Override
    public void handleDeviceClicked(final G9RestoreObject mClickedObject, int position) {
        vShowProgressDialog(getString(R.string.initializing_device_backup), String.format(getString(R.string.please_wait_activating), AppResUtil.getAppName(mContext))
                , false);

        final MachineRB mMachineObject = (MachineRB) mClickedObject;
        mReplaceDeviceAPI = new ReplaceDevice_API(mContext);
        mReplaceDeviceAPI.setHeaderParameters(mMachineObject.getMachineGUID());

        mReplaceDeviceAPI.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse mResponse) {

                vRemoveProgressDialog();

                // Checks the clicked machine's GUID, not the response; an empty GUID turns a
                // success into a GeneralError that is routed through onFailedResponse.
                if (AppUtil.isNullOrEmpty(mMachineObject.getMachineGUID())) {
                    mResponse.setState(ServerResponse.ResponseState.GeneralError);
                    onFailedResponse(mResponse);
                } else {
                    try {
                        // The activation flag is stored before navigating; an exception during
                        // navigation is only printed, and the progress dialog is already gone by
                        // then.
                        SharedPrefUtil.setIsCurrentDeviceBackupActivated(mContext, true);
                        goToNextFragment(mClickedObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailedResponse(ServerResponse mErrorResponse) {
                // The base listener's failure handling runs first, then the dialog is dismissed.
                super.onFailedResponse(mErrorResponse);
                vRemoveProgressDialog();
            }
        });
        mReplaceDeviceAPI.sendRequest();
    }

    private void refreshMachineList() {
        // Hides the empty and error views so that a retry from the error view starts from the list
        // layout.
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mreplacedeviceRecyclerView.setVisibility(View.VISIBLE);

        GetUserInfo_API mGetUserInfoApi = new GetUserInfo_API(mContext);
        // The same timestamp is used to encrypt the password and is sent in the header, so both
        // values describe one moment.
        String timeStamp = AppUtil.sGetFileTime32CurrentTimeStamp();
        String encryptedPassword = mUserInfoUtil.sGetUserEncryptedPassword(mUserInfoUtil.getUsrEmail(), mUserInfoUtil.getUserPassword(), timeStamp);
        replacedevice_fragment_loading_view.setVisibility(View.VISIBLE);
        mGetUserInfoApi.setHeaderParameters(mUserInfoUtil.getUsrEmail(), encryptedPassword, timeStamp, false, mUserInfoUtil.getUsrSocialEmail(), mUserInfoUtil.getUsrLoginType());
        mGetUserInfoApi.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse mResponse) {
                replacedevice_fragment_loading_view.setVisibility(View.GONE);
                mMachineList = DataStorage.readMachineList(mContext);

                ArrayList<MachineRB> mList = new ArrayList<>();
                for (MachineRB machineRB : mMachineList.values()) {
                    // Example: with an active phone, an inactive phone and an active Imports
                    // machine, only the active phone reaches the adapter.
                    if (machineRB.getStatus() == Enumeration.MachineStatus.Active && machineRB.getType() != Enumeration.MachineType.Imports) {
                        mList.add(machineRB);
                    }
                }

                mReplaceDevicePageAdapter.refreshDataSet(mList, true);

            }

            @Override
            public void onFailedResponse(ServerResponse mErrorResponse) {
                replacedevice_fragment_loading_view.setVisibility(View.GONE);
                handleErrorView();
            }
        }).sendRequest();

    }

    /**
     * Sets the error message and retry action, then shows the error view; the checks run in order:
     * no connection first, then expired account, then a general error.
     */
    private void handleErrorView() {
        TextView errMessageTextView = mErrorView.findViewById(R.id.tv_general_ErrMessage);
        MaterialButton retryButton = mErrorView.findViewById(R.id.btn_general_Err_retry);


        mErrorView.setBackgroundColor(mContext.getResources().getColor(R.color.login_bg_background));
        errMessageTextView.setTextColor(mContext.getResources().getColor(R.color.raisin_black));


        // With no connection, retry simply runs refreshMachineList again.
        if (!AppUtil.isInternetConnectionsAvailble(mContext)) { //No internet connection error page
            errMessageTextView.setText(mContext.getString(R.string.connection_NoInternetConnection));
            retryButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshMachineList();
                }
            }));
        } else if (mAccountInfoUtil.getAccountStatus() == AccountStatus.ACCOUNT_EXPIRED) {
            errMessageTextView.setText(mContext.getString(R.string.account_expired_discover_page));
            // Only this branch relabels the retry button; for an expired account it opens the
            // upgrade flow instead of retrying.
            retryButton.setText(mContext.getString(R.string.general_upgrade_now));
            retryButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires mContext to be a BaseFragmentActivity.
                    AppUtil.handleAccountExpiredUpgradeCases((BaseFragmentActivity) mContext, mG9Log);
                }
            }));
        } else {
            errMessageTextView.setText(mContext.getString(R.string.general_GeneralError_msg));
            retryButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshMachineList();
                }
            }));
        }

        // Shown only after the message and button have been configured.
        mErrorView.setVisibility(View.VISIBLE);

    }

    /**
     * Turns the chosen machine into a single restore item: a system file whose local path and name
     * are this app's database, downloaded from the machine's DB file path, selected, with size set
     * to 0.
     */
    public void goToNextFragment(G9RestoreObject mClickedObject) {
        MachineRB machineRB = (MachineRB) mClickedObject;
        mClickedObject.setSystemFile(true);
        mClickedObject.setLocalPath(DataStorage.getDBPath(mContext));
        mClickedObject.setDownloadLink(machineRB.getMachineDBFilePath());
        mClickedObject.setObjectName(DataStorage.getDBName(mContext));
        mClickedObject.setIsSelected(true);
        mClickedObject.setObjectSize(0L);

        // Closed before the restore starts, because the restore's local path is the database file
        // itself.
        DataStorage.closeDBConnection(mContext);

        ArrayList<G9RestoreObject> mObjectList = new ArrayList<>();
        mObjectList.add(mClickedObject);

        // Notifications are switched off before the restore is started.
        RestoreService.doNotShowNotifications();
        RestoreUtility.startRestore(mContext, mObjectList, false, machineRB.getMachineGUID(), false, false);
        // Requires the host activity to be InitialWizardActivity; the wizard moves on to the
        // resuming-backup screen while the restore runs.
        ResumingBackupFragment mResumingRestoreFragment = new ResumingBackupFragment();
        ((InitialWizardActivity) getActivity()).replaceFragment(mResumingRestoreFragment);
    }
}
