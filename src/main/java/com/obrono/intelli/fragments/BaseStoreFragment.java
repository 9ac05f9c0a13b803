/*
 * Store page that lists purchasable plans in a RecyclerView backed by StoreAdapter. Tapping a plan
 * selects it in the adapter and, through StoreContainerListener, enables the proceed button in the
 * accent colour or disables it in grey. The proceed click arrives through onGeneralButtonClick and
 * passes the selected plan on in a Bundle. The OnUpdateView and OnViewRemoved overrides register
 * and unregister a receiver for "SKUDetails" broadcasts and refresh the list and its animations.
 * setStoreContainerListener must be called before the view is created, because onViewCreated
 * already uses the listener.
 */
package com.obrono.intelli.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.adapters.StoreAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.entities.G9Application;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.listeners.StoreContainerListener;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.StorePlans;
import com.obrono.intelli.utility.WebViewUtil;

public class BaseStoreFragment extends BaseFragment implements RecyclerViewClickListener,
        StoreContainerFragment.onGeneralButtonClick {

    private IntentFilter intentFilter;
    private SKUDetailsReceiver skuDetailsReceiver;
    StoreAdapter mStorePageAdapter;
    LinearLayoutManager mLayoutManager;
    private View.OnClickListener proceedClickListener;
    private StoreContainerListener storeContainerListener;
    /**
     * Tracks the receiver so it is registered once and unregistered once. Unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;
    @BindView(R.id.tv_upgrade_question)
    TextView tvUpgradeQuestion;
    @BindView(R.id.rv_store_list)
    RecyclerView mStoreRecyclerView;


    public BaseStoreFragment() {

    }

    public void setStoreContainerListener(StoreContainerListener storeContainerListener) {
        this.storeContainerListener = storeContainerListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);

        ButterKnife.bind(this, view);

        // Keeps this fragment instance across configuration changes, so the adapter and listener
        // fields survive rotation.
        setRetainInstance(true);

        //Adapter for recyclerview
        mStorePageAdapter = new StoreAdapter(mContext, this);

        //Recyclerview Layout style //@formatter:off
        mLayoutManager = new LinearLayoutManager(mContext);
        mStoreRecyclerView.setLayoutManager(mLayoutManager);
        // Add, change, move and remove animations each last 300 ms, and change animations are
        // enabled.
        DefaultItemAnimator store_recycler_animator = new DefaultItemAnimator();
        store_recycler_animator.setSupportsChangeAnimations(true);
        store_recycler_animator.setAddDuration(300);
        store_recycler_animator.setChangeDuration(300);
        store_recycler_animator.setMoveDuration(300);
        store_recycler_animator.setRemoveDuration(300);
        mStoreRecyclerView.setItemAnimator(store_recycler_animator);

        mStoreRecyclerView.setAdapter(mStorePageAdapter);

        //@formatter:on
        //Init BroadCast Receiver
        skuDetailsReceiver = new SKUDetailsReceiver();
        // The action "SKUDetails" must match the broadcast that announces loaded SKU details.
        intentFilter = new IntentFilter("SKUDetails");

        // The intelligent flavor hides the upgrade question link.
        if (AppUtil.isIntelligentFlavor()) {
            tvUpgradeQuestion.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Loads the item layout animation and schedules it to run on the next layout pass.
     */
    private void runRecyclerViewAnimation() {
        //Run recyclerview animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation);
        mStoreRecyclerView.setLayoutAnimation(controller);
        mStoreRecyclerView.scheduleLayoutAnimation();
    }


    //OnPause & OnResume for ViewPager
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called when the ViewPager page changes. The adapter may still be null before
        // onCreateView, hence the check.
        if (isVisibleToUser && mStorePageAdapter != null) {
            mStorePageAdapter.resetAnimationState();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After state restore, the animation state is reset only when the page is actually
        // showing.
        if (isVisible() && getUserVisibleHint()) {
            if (mStorePageAdapter != null)
                mStorePageAdapter.resetAnimationState();
        }
    }


    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        if (mStorePageAdapter != null)
            mStorePageAdapter.resetAnimationState();

        // Nested scrolling is on only while the page is shown; OnViewRemoved turns it off.
        mStoreRecyclerView.setNestedScrollingEnabled(true);
        if (!isReceiverRegistered) {
            // Register the SKU Details receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the RECEIVER_NOT_EXPORTED flag is passed, so the receiver accepts
                // only broadcasts from within the app.
                getActivity().registerReceiver(skuDetailsReceiver, intentFilter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(skuDetailsReceiver, intentFilter);
            }
            isReceiverRegistered = true;
        }

        // The wait dialog appears only while the SKU request is unfinished. SKUDetailsReceiver
        // removes it when the broadcast arrives.
        if (!G9Application.isRequestSkuDetailsFinished)
            vShowProgressDialog(getString(R.string.dataSelection_RestartServiceWait), false);
        mStorePageAdapter.resetPlans();

        // Detaching the adapter and reattaching it 50 ms later forces every item to rebind, so the
        // layout animation replays on fresh rows.
        final RecyclerView.Adapter oldAdapter = mStoreRecyclerView.getAdapter();
        mStoreRecyclerView.setAdapter(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mStoreRecyclerView.setAdapter(oldAdapter);
                runRecyclerViewAnimation();
            }
        }, 50);

        // The button state follows the selection: NOT_SET disables it in grey, and any chosen plan
        // enables it in the accent colour. The same check runs in onViewCreated and onItemClicked.
        if (mStorePageAdapter.getSelectedPlan() == StorePlans.Plans.NOT_SET) {
            storeContainerListener.setStoreButtonEnabled(false, getResources().getColor(R.color.grey));
        } else {
            storeContainerListener.setStoreButtonEnabled(true, AppResUtil.getAccentColor(mContext));
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Run recyclerview animation
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runRecyclerViewAnimation();
            }
        }, 300);

        // storeContainerListener must already be set here, or this call fails.
        if (mStorePageAdapter.getSelectedPlan() == StorePlans.Plans.NOT_SET) {
            storeContainerListener.setStoreButtonEnabled(false, getResources().getColor(R.color.grey));
        } else {
            storeContainerListener.setStoreButtonEnabled(true, AppResUtil.getAccentColor(mContext));
        }

        tvUpgradeQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewUtil.show(mContext, mContext.getString(R.string.why_should_i_upgrade_url)
                );
            }
        });
    }

    @Override
    public void OnViewRemoved() {
        super.OnViewRemoved();
        mStoreRecyclerView.setNestedScrollingEnabled(false);
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(skuDetailsReceiver);
            isReceiverRegistered = false;
        }
    }

    /**
     * Pausing also drops the receiver. The flag lets whichever of onPause or OnViewRemoved runs
     * first do the unregistering.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(skuDetailsReceiver);
            isReceiverRegistered = false;
        }
    }

    public void animateView(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_animation);
        v.startAnimation(animation);
    }

    //Proceed button click event
    private void handleProceedBtnOnClick() {
        StorePlans.Plans planSupposed = mStorePageAdapter.getSelectedPlan();
        Bundle bundle = new Bundle();
        // The plan enum is stored under "SelectedPlan" for the plan-frequency step to read.
        bundle.putSerializable("SelectedPlan", planSupposed);
        storeContainerListener.onReplaceToPlanFrequencyFragment(bundle);
    }

    @Override
    public boolean onItemLongClicked(View view) {
        return false;
    }

    @Override
    public void onItemCliked(View view, RecyclerView.Adapter adapter, int position, int resourceToLoad) {
    }

    @Override
    public void onItemLongClicked(View itemView, RecyclerView.Adapter adapter, int position) {
    }

    @Override
    public void onItemClicked(View view) {
        animateView(view);
        // NO_POSITION is returned for a view not bound to an adapter item, for example while it is
        // being removed; the selection then stays unchanged.
        int position = mStoreRecyclerView.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            mStorePageAdapter.setSelectedPlan(position);
            if (mStorePageAdapter.getSelectedPlan() == StorePlans.Plans.NOT_SET) {
                storeContainerListener.setStoreButtonEnabled(false, getResources().getColor(R.color.grey));
            } else {
                storeContainerListener.setStoreButtonEnabled(true, AppResUtil.getAccentColor(mContext));
            }
        }
    }

    @Override
    public void onGeneralButtonClick() {
        handleProceedBtnOnClick();
    }

    /**
     * Every broadcast removes the wait dialog. The adapter updates and the animation reruns after
     * 100 ms only when the shared skuDetailsList holds at least one entry.
     */
    private class SKUDetailsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            vRemoveProgressDialog();
            if (G9Application.skuDetailsList.size() > 0) {
                mStorePageAdapter.updateSkuDetails(true);
                //Run recyclerview animation
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runRecyclerViewAnimation();
                    }
                }, 100);
            }
        }
    }

}
