/*
 * Turns a failed server response into feedback on the owning activity. Network errors show a snack
 * bar and general errors show an OK dialog. Service errors go through a second switch on the
 * numeric error code, where a code may show a dialog, update stored user or machine state, or
 * clear app data and restart. An optional listener is told when handling finishes: at once for
 * non-blocking cases, or from a dialog button callback. That lets callers resume their own flow
 * only after the user has seen the message.
 */
package com.obrono.intelli.base;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.fragments.DashboardFragment;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.DialogFragment;

public class RequestServerHandler {
    /**
     * Supplies dialogs, snack bars, toasts, logging and session utilities; when it is null,
     * handleRequestErrors does nothing at all, listener included.
     */
    private BaseFragmentActivity mActivity;

    /**
     * In dialog-based cases this fires only after the user presses a dialog button, not when
     * handleRequestErrors returns, so callers must not assume it has run by then.
     */
    public interface onFinisheHandleErrorsListener {
        void onHandleFinishedListener();
    }

    public RequestServerHandler(BaseFragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Passes a null listener; every branch checks for null before calling it, so this overload is
     * valid for callers that need no completion notice.
     */
    public void handleRequestErrors(ServerResponse response) {
        handleRequestErrors(response, null);
    }

    /**
     * response must be non-null, since getState is called on it directly.
     */
    public void handleRequestErrors(final ServerResponse response, final onFinisheHandleErrorsListener listener) {
        if (mActivity != null) {
            DialogFragment dialogFragment = mActivity.getDialogFragment();
            // If a dialog fragment is already showing, the whole error is dropped, listener
            // included, so a second error never stacks a dialog over the first.
            if (dialogFragment != null && dialogFragment.isAdded())
                return;
            switch (response.getState()) {
                // Success needs no feedback, and the listener is not called.
                case Success:
                break;
                case NetworkError:
                    // While the dashboard fragment is current in the dashboard activity, network
                    // errors are ignored entirely and the listener is not notified.
                    if (mActivity instanceof DashboardActivity && ((DashboardActivity) mActivity).getCurrentFragment() instanceof DashboardFragment)
                        return;
                    // The snack bar does not block, so the listener is notified right away instead
                    // of from a callback.
                    mActivity.showSnackBar(mActivity.getString(R.string.general_NetworkError_msg), "");
                    if (listener != null)
                        listener.onHandleFinishedListener();
                    break;
                case ServiceError:
                    handleServerErrors(response, listener);
                    break;
                case GeneralError:
                    // The listener is deferred until OK is pressed, so the caller waits on the
                    // user.
                    mActivity.ShowDialog(mActivity.getString(R.string.general_GeneralError),
                            mActivity.getString(R.string.general_GeneralError_msg),
                            mActivity.getString(R.string.general_OK),
                            new onDialogListener() {
                                @Override
                                public void onPositiveClickListener(DialogFragment fragment) {
                                    super.onPositiveClickListener(fragment);
                                    fragment.dismiss();
                                    if (listener != null)
                                        listener.onHandleFinishedListener();
                                }
                            });
                    break;
                // Any other state is treated exactly like GeneralError.
                default:
                    mActivity.ShowDialog(mActivity.getString(R.string.general_GeneralError),
                            mActivity.getString(R.string.general_GeneralError_msg),
                            mActivity.getString(R.string.general_OK),
                            new onDialogListener() {
                                @Override
                                public void onPositiveClickListener(DialogFragment fragment) {
                                    super.onPositiveClickListener(fragment);
                                    fragment.dismiss();
                                    if (listener != null)
                                        listener.onHandleFinishedListener();
                                }
                            });
            }
        }
    }

    private void handleServerErrors(ServerResponse response, final onFinisheHandleErrorsListener listener) {
        // Only reached for ServiceError states; codes not listed below fall to the generic dialog
        // at the end.
        int code = response.getServerErrorCode();
        switch (code) {
            // Code 2000 is logged and then falls through, so 2000 and 2017 both show the
            // maximum-characters dialog.
            case 2000:
                // RequiredMemberNotSent
                ((BaseFragmentActivity) mActivity).mG9Log.Log("Received Error: RequiredMemberNotSent : ErrorCode 2000");
                // fall through
            case 2017:
                mActivity.ShowDialog(mActivity.getString(R.string.general_GeneralError),
                        mActivity.getString(R.string.maximum_number_of_characters),
                        mActivity.getString(R.string.general_OK),
                        new onDialogListener() {
                            @Override
                            public void onPositiveClickListener(DialogFragment fragment) {
                                super.onPositiveClickListener(fragment);
                                fragment.dismiss();
                                if (listener != null)
                                    listener.onHandleFinishedListener();
                            }
                        });
                break;
            // These codes show nothing here and only notify the listener, leaving any reaction to
            // the caller.
            case 2004:
            case 2002:
            case 2006:
                if (listener != null)
                    listener.onHandleFinishedListener();
                break;
            case 2008: {
                // The dialog has two buttons. Only the positive one starts the device upgrade
                // flow, and both dismiss and notify. The return after the block acts like break
                // because nothing follows the switch.
                mActivity.ShowDialog("", mActivity.getString(R.string.user_seats_exceeded),
                        mActivity.getString(R.string.general_upgrade_now),
                        mActivity.getString(R.string.general_not_now),
                        new onDialogListener() {
                            @Override
                            public void onPositiveClickListener(DialogFragment dialogFragment) {
                                super.onPositiveClickListener(dialogFragment);
                                AppUtil.handleExceededMobileDevicesUpgrade(mActivity, ((BaseFragmentActivity) mActivity).mG9Log);
                                dialogFragment.dismiss();
                                if (listener != null)
                                    listener.onHandleFinishedListener();
                            }

                            @Override
                            public void onNegativeClickListener(DialogFragment fragment) {
                                super.onNegativeClickListener(fragment);
                                fragment.dismiss();
                                if (listener != null)
                                    listener.onHandleFinishedListener();
                            }
                        });
            }
            return;
            case 2005: {
                // The progress dialog wraps only the data clear and is removed before the restart.
                // The listener is still notified after restartApp is called.
                mActivity.vShowProgressDialog(mActivity.getString(R.string.signing_out_title), mActivity.getString(R.string.signing_out_message), false);
                AppUtil.clearAppData(mActivity, mActivity.mG9Log, Enumeration.ForceLogoutReason.USER_SUSPENDED);
                mActivity.vRemoveProgressDialog();
                AppUtil.restartApp(mActivity);
                if (listener != null)
                    listener.onHandleFinishedListener();
            }
            break;
            case 2012:
            case 2013:
            case 2015:
                if (listener != null)
                    listener.onHandleFinishedListener();
                break;
            case 2014: { //MachineArchived
                // Code 2014 marks this machine as archived in its stored machine info, with no
                // message to the user.
                MachineInfoUtil util = new MachineInfoUtil(mActivity);
                util.setMchStatus(Enumeration.MachineStatus.Archive);
                if (listener != null)
                    listener.onHandleFinishedListener();
            }
            break;
            case 2010:
                // Code 2010 records a user quota exceeded status in the session and shows nothing.
                mActivity.mUserInfoUtil.setUsrUserStatus(UserInfoUtil.UserStatus.UserQuotaExceeded);
                if (listener != null)
                    listener.onHandleFinishedListener();
                break;
            case 2003: {
                // Code 2003 has the same sign-out sequence as 2005, but the clear carries the
                // account-suspended reason.
                mActivity.vShowProgressDialog(mActivity.getString(R.string.signing_out_title), mActivity.getString(R.string.signing_out_message), false);
                AppUtil.clearAppData(mActivity, mActivity.mG9Log, Enumeration.ForceLogoutReason.ACCOUNT_SUSPENDED);
                mActivity.vRemoveProgressDialog();
                AppUtil.restartApp(mActivity);
                if (listener != null)
                    listener.onHandleFinishedListener();
            }
            return;
            case 2007:
                // Removes a progress dialog the caller may still have open, so the
                // invalid-password toast is not hidden behind it.
                mActivity.vRemoveProgressDialog();
                mActivity.showToast(mActivity.getString(R.string.general_invalidPassword));
                if (listener != null)
                    listener.onHandleFinishedListener();
                break;
            case 2035:
            case 2054:
                if (listener != null)
                    listener.onHandleFinishedListener();
                break;
            case 2049:
            case 2051:
            case 2072:
            case 2063:
            case 2064:
                if (listener != null)
                    listener.onHandleFinishedListener();
                break;
            case 2061: {
                // Sign out but keep the stored credentials
                if (AppUtil.isLoggedInUser(mActivity)) {
                    mActivity.vShowProgressDialog(mActivity.getString(R.string.signing_out_title), mActivity.getString(R.string.signing_out_message), false);
                    // Email and password are read before clearAppData and written back after it,
                    // so they survive the clear. Reordering these steps would lose them.
                    String email = mActivity.mUserInfoUtil.getUsrEmail();
                    String pass = mActivity.mUserInfoUtil.getUserPassword();
                    AppUtil.clearAppData(mActivity, mActivity.mG9Log, Enumeration.ForceLogoutReason.ACCOUNT_UNCOMFIRMED);
                    mActivity.vRemoveProgressDialog();
                    mActivity.mUserInfoUtil.setUsrEmail(email);
                    mActivity.mUserInfoUtil.setUserPassword(pass);
                    AppUtil.restartApp(mActivity);
                }
                if (listener != null)
                    listener.onHandleFinishedListener();
            }
            break;
            default:
                // Unknown codes get the same generic dialog as GeneralError, and the listener
                // waits for OK.
                mActivity.ShowDialog(mActivity.getString(R.string.general_GeneralError),
                        mActivity.getString(R.string.general_GeneralError_msg),
                        mActivity.getString(R.string.general_OK),
                        new onDialogListener() {
                            @Override
                            public void onPositiveClickListener(DialogFragment fragment) {
                                super.onPositiveClickListener(fragment);
                                fragment.dismiss();
                                if (listener != null)
                                    listener.onHandleFinishedListener();
                            }
                        });
        }
    }
}
