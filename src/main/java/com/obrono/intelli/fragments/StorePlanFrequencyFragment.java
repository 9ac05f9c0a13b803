/*
 * Shows the chosen plan's monthly and yearly prices and turns on the container's buy button. When
 * that button is pressed, it starts a purchase for the SKU that matches the checked radio button.
 * A progress dialog covers the wait. The purchase receiver, which is registered only while the
 * fragment is resumed, closes the dialog and then either shows an error or tells the parent
 * fragment that the purchase succeeded. The container listener must be set before the view is
 * created, and the arguments must carry the plan.
 */
package com.obrono.intelli.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.billing.BillingHelper;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.listeners.StoreContainerListener;
import com.obrono.intelli.purchase.IabResult;
import com.obrono.intelli.utility.StorePlans;

/**
 * Second store step: the plan chosen on the store page ("SelectedPlan" argument) is bought monthly
 * or yearly. The container's bottom button buys the chosen SKU through the billing helper, and the
 * outcome comes back as the purchase broadcast.
 */
public class StorePlanFrequencyFragment extends BaseFragment implements StoreContainerFragment.onGeneralButtonClick {

    @BindView(R.id.tv_store_frequency_plan_name)
    TextView tvPlanName;
    @BindView(R.id.rb_store_frequency_monthly)
    RadioButton rbMonthly;
    @BindView(R.id.rb_store_frequency_yearly)
    RadioButton rbYearly;

    private StoreContainerListener storeContainerListener;
    private StorePlans.Plans mSelectedPlan;
    /**
     * Matches only the purchase broadcast action, and the same filter is reused on every resume.
     */
    private IntentFilter purchaseFilter = new IntentFilter(AppConstants.PURCHASE_BROADCAST_ACTION);

    public void setStoreContainerListener(StoreContainerListener storeContainerListener) {
        this.storeContainerListener = storeContainerListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_frequency_selection, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the argument bundle or the plan is missing, the lines below throw, so the caller must
        // supply the plan under exactly this key.
        mSelectedPlan = (StorePlans.Plans) getArguments().getSerializable("SelectedPlan");

        tvPlanName.setText(mSelectedPlan.getPlanNameResID());
        // Each label joins the frequency name and the price string that StorePlans returns for
        // this plan.
        rbMonthly.setText(getString(R.string.plan_frequency_monthly) + " - "
                + StorePlans.getPlanMonthlyPriceFromGooglePlay(mSelectedPlan));
        rbYearly.setText(getString(R.string.plan_frequency_yearly) + " - "
                + StorePlans.getPlanYearlyPriceFromGooglePlay(mSelectedPlan));

        // The layout starts with yearly chosen, so there is always a frequency to buy.
        storeContainerListener.setStoreButtonEnabled(true, getResources().getColor(R.color.holo_red_dark));
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        mTracker.registerScreen(AnalyticsTracker.screen_store_frequency);
    }

    @Override
    public void onResume() {
        super.onResume();
        // API 33 added the export flag for runtime receivers, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(purchaseReceiver, purchaseFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(purchaseReceiver, purchaseFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the receiver is registered once per
        // visible period, and results broadcast while the fragment is paused do not reach it.
        mContext.unregisterReceiver(purchaseReceiver);
    }

    @Override
    public void onGeneralButtonClick() {
        // Anything other than an explicit monthly choice buys the yearly SKU.
        String sku = rbMonthly.isChecked() ? mSelectedPlan.getMonthlySKU() : mSelectedPlan.getYearlySKU();
        vShowProgressDialog(getString(R.string.general_please_wait), false);
        // The store gives no details for a SKU it does not sell; the billing helper then reports
        // the failure through the purchase broadcast.
        BillingHelper billingHelper = ((BaseFragmentActivity) getActivity()).mBillingHelper;
        billingHelper.purchaseItem(billingHelper.getSkuDetails(sku));
    }

    /**
     * A bought plan is handed to the store container, which refreshes the account; a failure shows
     * the store's message.
     */
    private BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the intent carries no response code, 6 is used, and isFailure decides the
            // outcome from that value. The message may be null.
            IabResult result = new IabResult(intent.getIntExtra("ResponseCode", 6), intent.getStringExtra("Message"));
            // The progress dialog is removed before either branch runs, so it never stays open
            // behind the error dialog or after success.
            vRemoveProgressDialog();
            if (result.isFailure()) {
                ShowDialog(getString(R.string.billing_not_supported_title),
                        String.format(getString(R.string.PurchaseError_msg), result.getMessage()),
                        getString(R.string.general_OK));
            } else {
                ((BaseFragment) getParentFragment()).onBuyDoneSuccessfully();
            }
        }
    };
}
