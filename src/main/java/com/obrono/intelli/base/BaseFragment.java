/*
 * Gives every screen fragment the same session, logging, permission, billing and notification
 * helpers by copying the host activity's references on attach, so fragment and activity share one
 * instance of each. Dialog, toast, snackbar and progress calls are thin forwards to the host. The
 * lifecycle and store hooks are empty or defaults, so subclasses override only what they need. The
 * host must be a BaseFragmentActivity, because attaching to any other context fails at the cast.
 */
package com.obrono.intelli.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.billing.BillingHelper;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.entities.UIBroadcastReceiverStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.utility.FileUtils.DocumentPikerUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.PlanInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Base fragment. It shares the helpers of its host BaseFragmentActivity and hands dialogs, toasts,
 * snackbars and progress dialogs to it. Hosts call OnUpdateView when the fragment becomes the shown
 * page and OnViewRemoved when it stops being it.
 */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and null before it, so none of the forwarding helpers below can be used
     * before the fragment is attached.
     */
    protected Context mContext;
    private BaseFragmentActivity mActivity;
    protected G9Log mG9Log;
    public AnalyticsTracker mTracker;
    public UserInfoUtil mUserInfoUtil;
    public AccountInfoUtil mAccountInfoUtil;
    public PlanInfoUtil mPlanInfoUtil;
    protected MachineInfoUtil mMachineInfoUtil;
    /**
     * The host's instances: permission and document picker results come back to the activity,
     * which hands them to these same objects.
     */
    public PermissionUtil mPermissionUtil;
    public DocumentPikerUtil documentPikerUtil;
    protected G9NotificationManager mNotificationManager;
    /**
     * The only helper built per fragment rather than taken from the host, and it is built around
     * the host activity.
     */
    protected RequestServerHandler mRequestServerHandler;
    public BillingHelper mBillingHelper;
    protected LayoutInflater inflater;

    @Override
    public void onAttach(Context context) {
        // Set before super.onAttach, which calls the onAttach(Activity) that subclasses override.
        mContext = context;
        mActivity = (BaseFragmentActivity) context;
        // Receives the concrete subclass's class, not BaseFragment's, so each screen gets its own
        // logger instance.
        mG9Log = G9Log.getInstance(context, getClass());
        mTracker = mActivity.mTracker;
        mUserInfoUtil = mActivity.mUserInfoUtil;
        mAccountInfoUtil = mActivity.mAccountInfoUtil;
        mPlanInfoUtil = mActivity.mPlanInfoUtil;
        mMachineInfoUtil = mActivity.mMachineInfo;
        mPermissionUtil = mActivity.mPermissionUtil;
        documentPikerUtil = mActivity.documentPikerUtil;
        mNotificationManager = mActivity.mG9NotificationManager;
        mRequestServerHandler = new RequestServerHandler(mActivity);
        mBillingHelper = mActivity.mBillingHelper;
        inflater = LayoutInflater.from(context);
        super.onAttach(context);
    }

    /**
     * Called by the host when this fragment becomes the shown page. A page that shows backup and
     * restore progress becomes the listener of the UI broadcasts.
     */
    public void OnUpdateView() {
        // Only fragments that implement UIBroadcastReceiverStatus register here; for any other
        // fragment this method does nothing.
        if (this instanceof UIBroadcastReceiverStatus)
            UIBroadcastReceiver.getInstance(mContext).start((UIBroadcastReceiverStatus) this);
    }

    /**
     * Called by the host when another page takes this fragment's place.
     */
    public void OnViewRemoved() {
    }

    /**
     * Called when the tab of this fragment is selected again while already shown.
     */
    protected void OnTabReselected() {
    }

    /**
     * Returns true when the fragment handled the back press itself.
     */
    protected boolean onBackPressed() {
        // Default false: the base fragment never claims the back press.
        return false;
    }

    /**
     * Store hooks: whether a subscription check is running, which old subscriptions a purchase
     * replaces, and what to do once a purchase is done.
     */
    public boolean checkingSubscription() {
        return false;
    }

    public ArrayList<String> subscriptionPurchasesToCancel() {
        // A fresh empty list on every call, so a caller may add to it without affecting later
        // calls.
        return new ArrayList<>();
    }

    public void onBuyDoneSuccessfully() {
    }

    /**
     * Lifts a view pinned to the bottom of the content by the toolbar height: the scrolling
     * AppBarLayout behaviour pushes the content that far below the screen while the bar is shown.
     */
    protected void handleCoordinatorLayoutBehaviorForView(View view) {
        TypedValue value = new TypedValue();
        // If the theme defines no actionBarSize, the padding is left unchanged. Example: a 56dp
        // bar on a 3x density screen adds 168 pixels. The bar height is added to the existing
        // bottom padding, so calling this twice lifts the view twice.
        if (mContext.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)) {
            int barHeight = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + barHeight);
        }
    }

    /**
     * The dialog text for a forced logout reason, given by its ordinal.
     */
    public String getForceLogoutDialogMessage(int reasonOrdinal) {
        // The ordinal indexes ForceLogoutReason.values(), so 0 gives the first declared reason. An
        // ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        return getString(Enumeration.ForceLogoutReason.values()[reasonOrdinal].getMessageResID());
    }

    public void vShowProgressDialog(String message, boolean isCancelable) {
        mActivity.vShowProgressDialog(message, isCancelable);
    }

    public void vShowProgressDialog(String title, String message, boolean isCancelable) {
        mActivity.vShowProgressDialog(title, message, isCancelable);
    }

    public void vRemoveProgressDialog() {
        mActivity.vRemoveProgressDialog();
    }

    public void ShowDialog(String title, String message, String positiveButton) {
        mActivity.ShowDialog(title, message, positiveButton);
    }

    public void ShowDialog(String title, String message, String positiveButton, onDialogListener listener) {
        mActivity.ShowDialog(title, message, positiveButton, listener);
    }

    public void ShowDialog(String title, String message, String positiveButton, String negativeButton, onDialogListener listener) {
        mActivity.ShowDialog(title, message, positiveButton, negativeButton, listener);
    }

    public void ShowDialog(String title, String message, String positiveButton, boolean setCancelable, onDialogListener listener) {
        // The cancelable flag moves to the last argument in the host's signature.
        mActivity.ShowDialog(title, message, positiveButton, listener, setCancelable);
    }

    public void ShowDialog(onDialogListener listener, boolean setCancelable, int layoutID) {
        mActivity.ShowDialog(listener, setCancelable, layoutID);
    }

    public void ShowDialog(String title, String positiveButton, onDialogListener listener, int layoutID) {
        mActivity.ShowDialog(title, positiveButton, listener, layoutID);
    }

    /**
     * A custom layout dialog that draws its own title, with two buttons.
     */
    public void ShowDialog(String positiveButton, String negativeButton, onDialogListener listener, boolean setCancelable, int layoutID) {
        // Title, message and the two other slots are passed as null, so only the buttons,
        // listener, cancelable flag and layout are set.
        mActivity.ShowDialog(null, null, positiveButton, negativeButton, null, listener, setCancelable, layoutID, null);
    }

    public void ShowDialog(String title, String positiveButton, String negativeButton, onDialogListener listener, boolean setCancelable, int layoutID) {
        mActivity.ShowDialog(title, null, positiveButton, negativeButton, null, listener, setCancelable, layoutID, null);
    }

    public void showToast(String message) {
        mActivity.showToast(message);
    }

    public void showToast(String message, boolean isLong) {
        // The long-or-short toast is always placed at the bottom centre.
        mActivity.showToast(message, isLong, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void showSnackBar(View layout, String message, String action) {
        mActivity.showSnackBar(layout, message, action);
    }

    public Snackbar showSnackBarBOTTOM(View layout, String message, String action, int customValue, View.OnClickListener listener) {
        // Returns the host's Snackbar, so the caller can dismiss or change it later.
        return mActivity.showSnackBarBOTTOM(layout, message, action, customValue, listener);
    }
}
