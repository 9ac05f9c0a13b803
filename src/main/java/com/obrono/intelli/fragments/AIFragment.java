/*
 * Lists AI feature types in a RecyclerView and opens AIActivity for the tapped one. The host
 * activity must implement RetrievingViewsListener and HideAITabHighlight, which is checked when
 * attaching. The options menu shows search, daily gift or dynamic offer items depending on user
 * status and stored flags. A bottom-up layout animation replays on view creation, resume,
 * visibility and view updates. Two flags guard it: a 500 ms cooldown blocks overlapping runs, and
 * a return flag skips the first run after coming back from a launched activity.
 */
package com.obrono.intelli.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.AIActivity;
import com.obrono.intelli.activities.DynamicOfferActivity;
import com.obrono.intelli.adapters.AIAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.DailyGiftManagerListener;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.DailyGiftManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

public class AIFragment extends BaseFragment implements RecyclerViewClickListener {
    @BindView(R.id.rv_ai)
    RecyclerView mRecycler;
    private AIAdapter mAdapter;

    private BaseDiscoverFragment.RetrievingViewsListener viewsListener;
    private HideAITabHighlight hideHighlightListener;
    
    /**
     * True from the start of an animation until the cooldown handler or onPause clears it.
     */
    private boolean isAnimationInProgress = false;
    private boolean isReturningFromActivity = false;
    /**
     * Set when an activity is launched or a result arrives. The next safeRunLayoutAnimation call
     * that gets past the cooldown check consumes it and skips once.
     */
    private boolean isFirstVisibilityAfterReturn = false;
    private static final long ANIMATION_COOLDOWN = 500;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here fails fast with an IllegalStateException naming the activity, instead of
        // failing later on first use.
        try {
            viewsListener = (BaseDiscoverFragment.RetrievingViewsListener) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement RetrievingViewsListener");
        }
        try {
            hideHighlightListener = (HideAITabHighlight) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement HideAITabHighlight");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing drops items inflated elsewhere. Backup-only users get an empty menu.
        menu.clear();
        if (mUserInfoUtil.getIsBackupOnly()) return;
        inflater.inflate(R.menu.ai_action_menu, menu);
        MenuItem item = menu.findItem(R.id.action_daily_gift);
        MenuItem dynamicItem = menu.findItem(R.id.action_dynamic_gift);
        // The gift item shows only for free users with the feature enabled. A red badge with a
        // blank label marks it until the gift has been requested.
        if (AppUtil.isFreeUser(mContext) && getResources().getBoolean(R.bool.enable_DailyGift)) {
            item.setVisible(true);
            if (!SharedPrefUtil.wasDailyGiftRequested(mContext))
                ActionItemBadge.update(getActivity(), item, getResources().getDrawable(R.drawable.ic_gift), new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.custom_badge, Color.RED, Color.RED, Color.WHITE), " ");
        } else {
            ActionItemBadge.hide(item);
            item.setVisible(false);
        }
        // An available offer whose stored time has not yet passed replaces the gift item with the
        // dynamic offer item, whichever branch ran above.
        if (SharedPrefUtil.isDynamicOfferAvailable(mContext) && SharedPrefUtil.getDynamicOfferTimePeriod(mContext) >= System.currentTimeMillis()) {
            item.setVisible(false);
            dynamicItem.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only search sets result to true; the gift and offer branches still fall through to
        // super. Tracking happens for search and daily gift, not for the offer.
        boolean result = false;
        String trackerAction = null;
        switch (item.getItemId()) {
            case R.id.action_search:
                viewsListener.searchClicked();
                result = true;
                trackerAction = getString(R.string.search_hint);
                break;
            case R.id.action_daily_gift:
                DailyGiftManager dailyGiftManager = new DailyGiftManager((BaseFragmentActivity) getActivity(), new DailyGiftManagerListener() {

                    @Override
                    public void onGiftGiven() {
                        // Once a gift is granted, a full sync is flagged if the account status
                        // needs one; otherwise only a dashboard refresh is flagged.
                        if (mAccountInfoUtil.accountStatusRequireSync())
                            SharedPrefUtil.setShouldForceSyncInfo(mContext, true);
                        else
                            SharedPrefUtil.setshouldRefreshDashboard(mContext, true);
                    }
                });
                dailyGiftManager.showDialog();
                trackerAction = getString(R.string.dgd_subtitle_amount_text);
                break;
            case R.id.action_dynamic_gift:
                // Flags are set before launching so the animation is skipped on return. The
                // activity starts the offer with code 55, so the result goes to the activity
                // first.
                isReturningFromActivity = true;
                isFirstVisibilityAfterReturn = true;
                getActivity().startActivityForResult(new Intent(mContext, DynamicOfferActivity.class), 55);
                break;
        }
        if (trackerAction != null)
            mTracker.registerActionPerformed("A.I.", trackerAction);
        if (!result)
            return super.onOptionsItemSelected(item);
        else return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_ai, null);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        mAdapter = new AIAdapter(mContext, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setHasFixedSize(true);

        // The custom item animator handles item changes, while the layout animation below handles
        // the staggered entry.
        mRecycler.setItemAnimator(new AIItemAnimator());
        mRecycler.setAdapter(mAdapter);

        safeRunLayoutAnimation();
    }

    /**
     * Example: a call at 0 ms animates, a call at 200 ms returns early, and a call at 600 ms
     * animates again. The cooldown is checked before the return flag, so a blocked call leaves
     * that flag for a later call.
     */
    private void safeRunLayoutAnimation() {
        if (isAnimationInProgress) {
            return;
        }
        
        if (isFirstVisibilityAfterReturn) {
            isFirstVisibilityAfterReturn = false;
            return;
        }

        isAnimationInProgress = true;
        
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mRecycler.getContext(), R.anim.layout_animation_from_bottom);
        mRecycler.setLayoutAnimation(controller);
        mRecycler.scheduleLayoutAnimation();

        // The Handler is bound to the calling thread's looper, the main thread in these lifecycle
        // callbacks, so the flag is cleared there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAnimationInProgress = false;
            }
        }, ANIMATION_COOLDOWN);
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        // Any running discover action mode is ended, and its callback is detached first.
        if (viewsListener.getDiscoverActionMode().isActionsModStarted) {
            viewsListener.getDiscoverActionMode().setCallBack(null);
            viewsListener.getDiscoverActionMode().finish();
        }
        viewsListener.getBottomFiltersMenu().setVisibility(View.GONE);
        viewsListener.setToolbarHomeAsBack(false);
        getActivity().setTitle("");
        
        if (mRecycler != null) {
            // The adapter's own animation state is reset so the rows animate again along with the
            // layout animation.
            mAdapter.resetAnimationState();
            safeRunLayoutAnimation();
        }
        
        // One-time move from Highlighted to Clicked, after which the host hides the tab highlight.
        if (SharedPrefUtil.getAITabHighlightedStatus(mContext) == Enumeration.AITabHighlightStatus.Highlighted.ordinal()) {
            SharedPrefUtil.setAITabHighlightedStatus(mContext, Enumeration.AITabHighlightStatus.Clicked.ordinal());
            hideHighlightListener.onHideAiTabHighlight();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // mRecycler is null until the view is bound, so hints that come before that are ignored.
        if (isVisibleToUser && mRecycler != null) {
            mAdapter.resetAnimationState();
            safeRunLayoutAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRecycler != null) {
            mAdapter.resetAnimationState();
            safeRunLayoutAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next resume animate even if the 500 ms cooldown has not run
        // out.
        isAnimationInProgress = false;
    }

    @Override
    public void onItemClicked(View v) {
        int childAdapterPosition = mRecycler.getChildAdapterPosition(v);
        // A negative position means the view is no longer bound to an adapter item, so the click
        // is ignored.
        if (childAdapterPosition >= 0) {
            isReturningFromActivity = true;
            isFirstVisibilityAfterReturn = true;
            Enumeration.AItypes tType = mAdapter.getItem(childAdapterPosition);
            // Launched with request code 189 for the tapped AI type.
            AIActivity.startActivityWithResult(mContext, 189, tType);
        }
    }

    @Override
    public boolean onItemLongClicked(View view) {
        return false;
    }

    @Override
    public void onItemCliked(View v, RecyclerView.Adapter a, int id, int type) {
        // Not used in AI fragment
    }

    @Override
    public void onItemLongClicked(View v, RecyclerView.Adapter a, int id) {
        // Not used in AI fragment
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void OnViewRemoved() {
        super.OnViewRemoved();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Any result, whatever the code, marks a return so the next animation is skipped.
        isReturningFromActivity = true;
        isFirstVisibilityAfterReturn = true;
    }

    /**
     * Lets the host activity remove the AI tab highlight after the first visit.
     */
    public interface HideAITabHighlight {
        void onHideAiTabHighlight();
    }
}
