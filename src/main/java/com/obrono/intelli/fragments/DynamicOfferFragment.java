/*
 * Shows a promotional offer read from the activity's cache. The screen has a title, description,
 * claim button, optional footer, an image loaded from a fixed file path, and either a per-second
 * countdown or a day count. Pressing claim shows a progress dialog and starts a background thread.
 * The thread waits while checkingSubscription is set, then starts the purchase of the offer's
 * product on the UI thread. The result comes back as a broadcast to PurchaseReceiver, which
 * onResume registers. On success, the stored offer state is cleared and logged-in users leave the
 * screen. On failure, an error dialog is shown. On tablets, the side spacer views follow the
 * orientation.
 */
package com.obrono.intelli.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.customviews.HTMLTextView;
import com.obrono.intelli.entities.DynamicOffer;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.purchase.IabResult;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.android.material.button.MaterialButton;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.util.ArrayList;

public class DynamicOfferFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.left_side_view)
    View leftView;
    @BindView(R.id.right_side_view)
    View rightView;
    @BindView(R.id.btn_dynamic_offer_close)
    ImageButton btnClose;
    @BindView(R.id.img_dynamic_offer_image)
    ImageView imgOffer;
    @BindView(R.id.tv_dynamic_offer_title)
    HTMLTextView textViewOfferTitle;
    @BindView(R.id.tv_dynamic_offer_description)
    HTMLTextView textViewDescription;
    @BindView(R.id.tv_dynamic_offer_footer)
    HTMLTextView textViewFooter;
    @BindView(R.id.btn_dynamic_offer_claim)
    MaterialButton btnClaimOffer;
    @BindView(R.id.dynamic_offer_timer)
    TickerView mTimerView;
    @BindView(R.id.tv_offer_time)
    TextView offerTimeInText;
    @BindView(R.id.tv_offer_end)
    TextView offerEndText;
    @BindView(R.id.layout_timer)
    LinearLayout timeLayout;

    /**
     * Built once in onCreate and reused for every registration in onResume.
     */
    IntentFilter PurchaseFilter;
    DynamicOffer mDynamicOffer;
    DataStorage mDataStorage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseFilter = new IntentFilter(AppConstants.PURCHASE_BROADCAST_ACTION);
        // The cast ties this fragment to hosts that extend BaseFragmentActivity; the cache it
        // shares is read in onViewCreated and cleared after a purchase.
        mDataStorage = ((BaseFragmentActivity) getActivity()).mDataStorage;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied,
        // which is what the lint suppression covers.
        View view = inflater.inflate(R.layout.fragment_dynamic_offer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    ArrayList<String> subscriptionPurchasesToCancel = new ArrayList<>();
    /**
     * Read by the claim thread: while true, the purchase is postponed for up to about five
     * seconds; being public, it is set from outside this class.
     */
    public boolean checkingSubscription = false;

    BroadcastReceiver PurchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, 6 is used; IabResult derives the failure state and
            // message from this code.
            int responseCode = intent.getIntExtra("ResponseCode", 6);

            IabResult result = new IabResult(responseCode);
            // The registration survives onPause, so a broadcast can arrive after the fragment is
            // detached; returning early avoids touching dialogs or resources then.
            if (!isAdded()) {
                return;
            }

            vRemoveProgressDialog();
            if (result.isFailure()) {
                // A failure with response -1005 only dismisses the progress dialog; any other
                // failure also shows an error dialog with the result's message inserted into the
                // string.
                if (result.getResponse() != -1005) {
                    ShowDialog(getString(R.string.billing_not_supported_title),
                            String.format(mContext.getResources().getString(R.string.PurchaseError_msg), result.getMessage()),
                            getString(R.string.general_OK));
                }
            } else {
                handlePurchaseSuccess();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The offer is kept in a field because the claim button later needs its product ID.
        mDynamicOffer = mDataStorage.readDynamicOfferFromCache();
        initOffer(mDynamicOffer);
    }

    public void initOffer(DynamicOffer mDynamicOffer) {
        // The image is replaced only when that file exists; otherwise the layout's own image
        // remains.
        File imgFile = new File("/storage/emulated/0/offer.jpg");
        if (imgFile.exists()) {
            imgOffer.setImageURI(Uri.fromFile(imgFile));
        }
        // Phones keep the side views as the layout defines them; onConfigurationChanged repeats
        // this check when the device rotates.
        if (AppUtil.bIsTablet(mContext)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                leftView.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.VISIBLE);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }
        }
        textViewOfferTitle.setText(mDynamicOffer.getOfferTitle());
        textViewDescription.setText(mDynamicOffer.getOfferDescription());
        btnClaimOffer.setText(mDynamicOffer.getButtonText().toUpperCase());
        // The footer is set only when its note is non-empty, leaving the layout text otherwise.
        if (!mDynamicOffer.getOfferFooterNote().isEmpty()) {
            textViewFooter.setText(mDynamicOffer.getOfferFooterNote());
        }

        btnClose.setOnClickListener(this);
        btnClaimOffer.setOnClickListener(this);

        if (mDynamicOffer.isShowCountDownTimer()) {
            // The stored end time minus now. With the end 10 hours away, the difference is
            // 36,000,000 ms, which is 10 hours, so the ticking timer is used. With the end 3 days
            // away, the day count is shown instead.
            long timeDiffInMillis = SharedPrefUtil.getDynamicOfferTimePeriod(mContext) - System.currentTimeMillis();
            if (AppUtil.getHoursInMille(timeDiffInMillis) <= 24) {
                mTimerView.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
                // The timer updates once per second; onFinish is empty, so the last tick's text
                // remains on screen.
                new CountDownTimer(timeDiffInMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTimerView.setText(AppUtil.getMillisInTime(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            } else {
                offerTimeInText.setVisibility(View.VISIBLE);
                offerTimeInText.setText(AppUtil.getDaysInMillis(timeDiffInMillis) + " days");
                mTimerView.setVisibility(View.GONE);
            }
        } else {
            // With no countdown, the timer, its labels and the row's colour are all cleared to a
            // plain white row.
            offerTimeInText.setVisibility(View.GONE);
            mTimerView.setVisibility(View.GONE);
            offerEndText.setVisibility(View.GONE);
            timeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Dynamic Offer Screen");
        // A registration left from an earlier resume is dropped first, so a purchase result
        // reaches the receiver once.
        try {
            mContext.unregisterReceiver(PurchaseReceiver);
        } catch (Exception ignored) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(PurchaseReceiver, PurchaseFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(PurchaseReceiver, PurchaseFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered only when the activity is finishing; onResume drops an
        // earlier registration before registering it again.
        if (getActivity().isFinishing()) {
            mContext.unregisterReceiver(PurchaseReceiver);
        }
    }

    private void handlePurchaseSuccess() {
        // The availability flag, end time and last-shown time are reset, with -1 as the cleared
        // value, and the cached offer is deleted.
        SharedPrefUtil.setisDynamicOfferAvailable(mContext, false);
        SharedPrefUtil.setDynamicOfferTimePeriod(mContext, -1L);
        SharedPrefUtil.setDynamicOfferLastShown(mContext, -1L);
        mDataStorage.deleteDynamicOfferFromCache();
        // Only logged-in users have the activity closed; anyone else stays on this screen.
        if (SharedPrefUtil.getUserRegistrationStatus(mContext) == Enumeration.UserRegistrationStatus.LoggedIn)
            getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_offer_claim:
                // The progress dialog opened here is dismissed by PurchaseReceiver when the
                // billing result arrives.
                vShowProgressDialog(getString(R.string.general_please_wait), false);
                Thread purchaseThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The wait runs in 100 ms sleeps while the counter is at most 5000. The
                        // counter goes 0, 100, … 5100, so there are at most 51 sleeps, about 5.1
                        // s.
                        int waituntil = 0;
                        while (checkingSubscription && waituntil <= 5000) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            waituntil += 100;
                        }
                        // The purchase is posted to the UI thread once the wait ends, whether
                        // checkingSubscription cleared or the wait ran out.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTracker.registerActionPerformed("Purchase", "Dynamic Offer Purchased");
                                // The SKU details are looked up by the offer's product ID just
                                // before the purchase flow starts.
                                mBillingHelper.purchaseItem(mBillingHelper.getSkuDetails(mDynamicOffer.getPlanProductID()));
                            }
                        });
                    }
                });
                purchaseThread.start();
                break;
            case R.id.btn_dynamic_offer_close:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtil.bIsTablet(mContext)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                leftView.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }
        }
    }

}
