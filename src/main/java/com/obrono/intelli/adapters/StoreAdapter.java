/*
 * Builds and runs a RecyclerView list of purchasable plans from every StorePlans.Plans value
 * except NOT_SET, sorted by ascending capacity with lifetime plans last. The constructor calls
 * resetPlans, which builds the list and preselects the first upgrade that fits the user's allowed
 * capacity, account status and billing frequency. It then calls updateSkuDetails to fill in Google
 * Play prices. onBindViewHolder greys out plans the user cannot buy, highlights selectedPlan and
 * shows the hidden-features section for the row in expandedPosition. Animations depend on the
 * enableAnimations flag and the animatedItems set, and row taps go through onClick to the
 * RecyclerViewClickListener. The Context is cast to BaseFragmentActivity throughout, so it must be
 * one.
 */
package com.obrono.intelli.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.StorePlans;
import com.rey.material.widget.RadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * getItemViewType returns this for every position, and onCreateViewHolder ignores the view
     * type, so every row uses one layout.
     */
    public static final int VIEW_TYPE_PLAN = 1;
    private Context mContext;
    /**
     * resetPlans replaces this list as a whole, and getDataset hands out this same list object.
     */
    private ArrayList<StorePlans.Plans> mDataset = new ArrayList<>();
    /**
     * NOT_SET means nothing is selected; onBindViewHolder compares this value by identity to
     * decide which row is checked.
     */
    private StorePlans.Plans selectedPlan = StorePlans.Plans.NOT_SET;
    private RecyclerViewClickListener mListener;
    /**
     * Adapter position of the row whose hidden features are shown when it is bound, or -1 for
     * none; being a single int, binding shows at most one row expanded.
     */
    private int expandedPosition = -1;

    // Track which items have been animated
    private Set<Integer> animatedItems = new HashSet<>();

    // Flag to temporarily disable all animations
    private boolean enableAnimations = true;

    // Used to temporarily disable animations when bulk updates happen
    public void setAnimationsEnabled(boolean enabled) {
        // updateSkuDetails and resetPlans switch this off around notifyDataSetChanged so a full
        // rebind does not replay entry and selection animations.
        this.enableAnimations = enabled;
    }

    /**
     * Asks StorePlans for the Google Play price of each plan's monthly and yearly SKU and stores
     * any price found on the plan. With performDataRefresh it rebinds all rows with animations off
     * and turns them back on after 300 ms. The constructor passes false because resetPlans has
     * already notified.
     */
    public void updateSkuDetails(boolean performDataRefresh) {
        for (int i = 0; i < mDataset.size(); i++) {
            StorePlans.Plans plan = mDataset.get(i);
            String monthlyPrice = StorePlans.getPriceFromGooglePlay(plan.getMonthlySKU());
            String yearlyPrice = StorePlans.getPriceFromGooglePlay(plan.getYearlySKU());
            // A null price means the SKU lookup gave nothing, so the plan keeps its current price
            // instead of showing "null".
            if (monthlyPrice != null) {
                plan.setPlanMonthlyPrice(monthlyPrice);
            }
            if (yearlyPrice != null) {
                plan.setPlanYearlyPrice(yearlyPrice);
            }
        }

        if (performDataRefresh) {
            // Disable animations during this bulk update
            setAnimationsEnabled(false);
            notifyDataSetChanged();

            // Re-enable animations after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimationsEnabled(true);
                }
            }, 300);
        }
    }

    /**
     * position must be a valid index, or ArrayList.get throws. Only the old and new rows are
     * rebound; for example, moving the selection from index 1 to index 3 notifies rows 1 and 3.
     */
    public void setSelectedPlan(int position) {
        StorePlans.Plans tempPlan = mDataset.get(position);
        StorePlans.Plans previousSelection = selectedPlan;
        selectedPlan = tempPlan;

        if (previousSelection != StorePlans.Plans.NOT_SET) {
            // indexOf returns -1 when the previous plan is no longer in the list, and the check
            // below then skips that notification.
            int previousIndex = mDataset.indexOf(previousSelection);
            if (previousIndex >= 0) {
                notifyItemChanged(previousIndex);
            }
        }

        notifyItemChanged(position);
    }

    public StorePlans.Plans getSelectedPlan() {
        return selectedPlan;
    }

    public List<StorePlans.Plans> getDataset() {
        return this.mDataset;
    }

    // Reset animation tracking to allow re-animation
    public void resetAnimationState() {
        animatedItems.clear();
        enableAnimations = true;
    }

    /**
     * Holds the views of one plan row; its constructor sends taps on the whole row to the
     * adapter's onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mPlanNameTV, mPlanFeaturesTV, mPlanPriceTV;
        TextView tvMorePlanFeatures, tvExpandeCollapse;
        public RadioButton rv_rb_store_pian;
        ConstraintLayout layoutBoarder, layoutShowHideFeatures;
        RelativeLayout layoutDisabled;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            mPlanNameTV = itemLayoutView.findViewById(R.id.rv_store_plan_name_tv);
            mPlanFeaturesTV = itemLayoutView.findViewById(R.id.rv_store_plan_features_tv);
            mPlanPriceTV = itemLayoutView.findViewById(R.id.rv_store_plan_price_tv);
            tvMorePlanFeatures = itemLayoutView.findViewById(R.id.rv_expanded_store_plan_features_tv);
            tvExpandeCollapse = itemLayoutView.findViewById(R.id.tv_more_features);
            rv_rb_store_pian = itemLayoutView.findViewById(R.id.rv_rb_store_plan);
            layoutBoarder = itemLayoutView.findViewById(R.id.layout_boarder);
            layoutShowHideFeatures = itemLayoutView.findViewById(R.id.show_hide_features_layout);
            layoutDisabled = itemLayoutView.findViewById(R.id.layout_disabled);
            // The radio button is display-only, so a tap on it falls through to the row's click
            // listener instead of toggling it directly.
            rv_rb_store_pian.setClickable(false);
            itemLayoutView.setOnClickListener(StoreAdapter.this);
        }
    }

    public StoreAdapter(Context context, RecyclerViewClickListener listener) {
        // mContext must be assigned before resetPlans, because resetPlans casts it to read the
        // user, plan and account info.
        this.mContext = context;
        resetPlans();
        this.mListener = listener;
        // Prices are filled in without a second notify, since resetPlans has just notified the
        // whole list.
        updateSkuDetails(false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so layout params are resolved.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_fragment_rv_item, parent, false);
        ViewHolder vh = new ViewHolder(itemLayoutView);
        return vh;
    }

    // Clean up animations when view is recycled
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // A recycled holder may be halfway through an entry fade, a selection pulse or a click
        // scale, or may carry a fixed height from expand or collapse. Clearing and resetting here
        // keeps the next bound plan from inheriting that state.
        super.onViewRecycled(holder);
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Clear any ongoing animations
            vh.itemView.clearAnimation();
            vh.layoutBoarder.clearAnimation();
            vh.tvMorePlanFeatures.clearAnimation();

            // Reset view states
            vh.itemView.setAlpha(1f);
            vh.itemView.setTranslationY(0);
            vh.itemView.setScaleX(1f);
            vh.itemView.setScaleY(1f);
            // expandView and collapseView write fixed pixel heights into these layout params;
            // putting back WRAP_CONTENT lets the reused row size itself to its text again.
            vh.tvMorePlanFeatures.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder tempPlanHolder = (ViewHolder) holder;
        StorePlans.Plans mPlan = mDataset.get(position);

        // Apply enter animation only if enabled and not already animated
        if (enableAnimations && !animatedItems.contains(position)) {
            setEnterAnimation(tempPlanHolder.itemView, position);
            animatedItems.add(position);
        } else {
            // Ensure views are in their final state
            tempPlanHolder.itemView.setAlpha(1f);
            tempPlanHolder.itemView.setTranslationY(0);
            tempPlanHolder.itemView.setScaleX(1f);
            tempPlanHolder.itemView.setScaleY(1f);
        }

        // Sets defaults for a buyable row; the capacity checks below may show the overlay and
        // disable the row, and a disabled view does not deliver its click to onClick.
        tempPlanHolder.itemView.setAlpha(1.0f);
        tempPlanHolder.itemView.setEnabled(true);
        tempPlanHolder.layoutDisabled.setVisibility(View.GONE);

        // Compares this plan with the current plan's capacity. Smaller plans are always blocked.
        // An equal-capacity plan is blocked only while the account is not expired: always if the
        // user pays yearly, and if the user pays monthly only when the plan has no yearly SKU. For
        // example, a monthly user on capacity 100 can still pick the capacity-100 plan if it has a
        // yearly SKU.
        if (mPlan.getPlanCapacity() < ((BaseFragmentActivity) mContext).mPlanInfoUtil.getPlanCapacity()) {
            tempPlanHolder.layoutDisabled.setVisibility(View.VISIBLE);
            tempPlanHolder.itemView.setEnabled(false);
        } else if (mPlan.getPlanCapacity() == ((BaseFragmentActivity) mContext).mPlanInfoUtil.getPlanCapacity()) {
            if (((BaseFragmentActivity) mContext).mAccountInfoUtil.getAccountStatus() != AccountStatus.ACCOUNT_EXPIRED) {
                if (((BaseFragmentActivity) mContext).mPlanInfoUtil.getPlanSubFreq() == Enumeration.PlanSubFreq.Yearly) {
                    tempPlanHolder.layoutDisabled.setVisibility(View.VISIBLE);
                    tempPlanHolder.itemView.setEnabled(false);
                } else if (((BaseFragmentActivity) mContext).mPlanInfoUtil.getPlanSubFreq() == Enumeration.PlanSubFreq.Monthly) {
                    if (AppUtil.isNullOrEmpty(mPlan.getYearlySKU())) {
                        tempPlanHolder.layoutDisabled.setVisibility(View.VISIBLE);
                        tempPlanHolder.itemView.setEnabled(false);
                    }
                }
            }
        }

        // A resource ID of 0 means the plan has no name string, and the text is cleared so a
        // recycled row keeps no stale name.
        if (mPlan.getPlanNameResID() != 0) {
            tempPlanHolder.mPlanNameTV.setText(mContext.getString(mPlan.getPlanNameResID()));
        } else {
            tempPlanHolder.mPlanNameTV.setText("");
        }

        handleViewsVisibility(tempPlanHolder);

        // Always shows the monthly price, followed by a slash and the store_month_short string.
        String priceStr = mPlan.getPlanMonthlyPrice() + "/" + mContext.getString(R.string.store_month_short);
        tempPlanHolder.mPlanPriceTV.setText(priceStr);

        if (mPlan.getPlanFeaturesArrayID() != 0) {
            // The feature list is built as HTML with line breaks by parseFeaturesArray, so it must
            // go through Html.fromHtml rather than setText on the raw string.
            String planFeatures = parseFeaturesArray(mContext.getResources().getStringArray(mPlan.getPlanFeaturesArrayID()));
            tempPlanHolder.mPlanFeaturesTV.setText(Html.fromHtml(planFeatures));
        } else {
            tempPlanHolder.mPlanFeaturesTV.setText("");
        }

        boolean isChecked = false;
        // Plans are enum constants, so == is an identity check against the stored selection.
        if (selectedPlan == mDataset.get(position)) {
            isChecked = true;
        }
        tempPlanHolder.layoutBoarder.clearAnimation(); // Clear previous animations

        if (isChecked) {
            tempPlanHolder.layoutBoarder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_corner_store_shape));
            tempPlanHolder.rv_rb_store_pian.applyStyle(R.style.SelectedPlan);
            tempPlanHolder.mPlanNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.defaultAccentColor));
            tempPlanHolder.mPlanPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.defaultAccentColor));

            // Only animate selection if animations are enabled
            if (enableAnimations) {
                // A selection pulse scales the row to 1.05 and back to 1.0, with each leg lasting
                // 5 ms. The second leg starts from the end action of the first.
                tempPlanHolder.itemView.animate()
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .setDuration(5)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(() -> {
                            tempPlanHolder.itemView.animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(5)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        })
                        .start();
            }
        } else {
            tempPlanHolder.layoutBoarder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_corner_store_shape_gray));
            tempPlanHolder.rv_rb_store_pian.applyStyle(R.style.UnSelectedPlan);
            tempPlanHolder.mPlanNameTV.setTextColor(ContextCompat.getColor(mContext, R.color.raisin_black));
            tempPlanHolder.mPlanPriceTV.setTextColor(ContextCompat.getColor(mContext, R.color.raisin_black));
            // Reset scale immediately for unselected items
            tempPlanHolder.itemView.setScaleX(1.0f);
            tempPlanHolder.itemView.setScaleY(1.0f);
        }
        // Sets the radio button's checked state directly so it matches the highlight above.
        tempPlanHolder.rv_rb_store_pian.setCheckedImmediately(isChecked);

        // Expand layout
        final boolean isExpanded = position == expandedPosition;
        tempPlanHolder.tvMorePlanFeatures.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        if (isExpanded) {
            String planFeatures = parseFeaturesArray(mContext.getResources().getStringArray(mDataset.get(position).getResIDPlanHiddenFeatures()));
            tempPlanHolder.tvMorePlanFeatures.setText(Html.fromHtml(planFeatures));
            // Alpha is restored because finishCollapse leaves this view at alpha 0, and a recycled
            // holder may still carry that.
            tempPlanHolder.tvMorePlanFeatures.setAlpha(1.0f);
        }

        if (isExpanded) {
            tempPlanHolder.tvExpandeCollapse.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_expand_less), null, null, null);
            tempPlanHolder.tvExpandeCollapse.setText(mContext.getString(R.string.less_features));
        } else {
            tempPlanHolder.tvExpandeCollapse.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_expand_more), null, null, null);
            tempPlanHolder.tvExpandeCollapse.setText(mContext.getString(R.string.more_features));
        }
        // The underline flag is ORed into the existing paint flags, so other flags stay set and
        // applying it on every bind changes nothing further.
        tempPlanHolder.tvExpandeCollapse.setPaintFlags(tempPlanHolder.tvExpandeCollapse.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final StorePlans.Plans plan = mPlan;

        // A new listener is set on each bind, capturing this holder and this plan, so a recycled
        // holder never acts on its previous plan.
        tempPlanHolder.layoutShowHideFeatures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks use the user's allowed capacity rather than the plan capacity used
                // when binding. Smaller plans never expand, and equal-capacity plans don't expand
                // for yearly subscribers. Account status and yearly SKU are not checked here.
                if (plan.getPlanCapacity() < ((BaseFragmentActivity) mContext).mUserInfoUtil.getUsrAllowedCapacity()) {
                    return;
                }
                if (plan.getPlanCapacity() == ((BaseFragmentActivity) mContext).mUserInfoUtil.getUsrAllowedCapacity()) {
                    if (((BaseFragmentActivity) mContext).mPlanInfoUtil.getPlanSubFreq() == Enumeration.PlanSubFreq.Yearly) {
                        return;
                    }
                }

                // The position is read at click time because the position captured at bind can be
                // stale after list changes; NO_POSITION means the row is being removed or the
                // layout is still pending.
                int currentPosition = tempPlanHolder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) return;

                // The view's current visibility, not expandedPosition, decides whether this tap
                // expands or collapses the section.
                if (tempPlanHolder.tvMorePlanFeatures.getVisibility() == View.GONE) {
                    String planFeatures = parseFeaturesArray(mContext.getResources().getStringArray(mDataset.get(currentPosition).getResIDPlanHiddenFeatures()));
                    tempPlanHolder.tvMorePlanFeatures.setText(Html.fromHtml(planFeatures));

                    // Overwrites any earlier expanded position without rebinding that row, so its
                    // section stays open on screen until it is bound again and drawn collapsed.
                    expandedPosition = currentPosition;
                    if (enableAnimations) {
                        expandView(tempPlanHolder.tvMorePlanFeatures);
                    } else {
                        tempPlanHolder.tvMorePlanFeatures.setVisibility(View.VISIBLE);
                    }

                    tempPlanHolder.tvExpandeCollapse.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.drawable.ic_expand_less), null, null, null);
                    tempPlanHolder.tvExpandeCollapse.setText(mContext.getString(R.string.less_features));
                } else {
                    if (enableAnimations) {
                        collapseView(tempPlanHolder.tvMorePlanFeatures);
                    } else {
                        tempPlanHolder.tvMorePlanFeatures.setVisibility(View.GONE);
                    }

                    // Setting -1 makes later binds draw every row collapsed.
                    expandedPosition = -1;

                    tempPlanHolder.tvExpandeCollapse.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(mContext, R.drawable.ic_expand_more), null, null, null);
                    tempPlanHolder.tvExpandeCollapse.setText(mContext.getString(R.string.more_features));
                }
                tempPlanHolder.tvExpandeCollapse.setPaintFlags(tempPlanHolder.tvExpandeCollapse.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        });
    }

    /**
     * Only positions 0 to 5 fade in and slide up 50 px over 250 ms, each starting 70 ms after the
     * one before; for example, position 3 starts after 210 ms. Later positions keep their current
     * look.
     */
    private void setEnterAnimation(View view, int position) {
        // Only the first few items are animated
        if (position > 5) return;

        view.setAlpha(0.f);
        view.setTranslationY(50.f);
        view.animate().alpha(1.f)
                .translationY(0.f)
                .setDuration(250)
                .setStartDelay(position * 70)
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .withEndAction(() -> {
                    // Ensure final state is properly set
                    view.setAlpha(1.f);
                    // The end action writes the final values again so the row ends fully visible
                    // and in place even if animated values fell short.
                    view.setTranslationY(0.f);
                })
                .start();
    }

    /**
     * Measures the view to find its full height, then animates the layout height from 0 to that
     * height over 250 ms while alpha follows the eased fraction. For example, with a target of 120
     * px, the midpoint gives a height of 60 and an alpha of 0.5. Any exception falls back to
     * showing the view at once.
     */
    private void expandView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);

        try {
            view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int targetHeight = view.getMeasuredHeight();
            // The height is set to 0 before the animator starts so the first frame does not draw
            // the section at full height.
            view.getLayoutParams().height = 0;

            ValueAnimator heightAnimator = ValueAnimator.ofInt(0, targetHeight);
            heightAnimator.addUpdateListener(animation -> {
                try {
                    int animatedHeight = (int) animation.getAnimatedValue();
                    view.getLayoutParams().height = animatedHeight;
                    view.requestLayout();

                    // Set alpha based on animation progress so it fades in with the expansion
                    float alpha = animation.getAnimatedFraction();
                    view.setAlpha(alpha);
                } catch (Exception e) {
                    // Fallback: just set final state immediately
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setAlpha(1f);
                    view.requestLayout();
                }
            });

            // Both ending paths restore WRAP_CONTENT so later text changes can resize the view.
            // The cancel path also sets alpha to 1, because the fade may have stopped partway.
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.requestLayout();
                    } catch (Exception e) {
                        // Ignore cleanup errors
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    try {
                        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setAlpha(1f);
                        view.requestLayout();
                    } catch (Exception e) {
                        // Ignore cleanup errors
                    }
                }
            });

            heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            heightAnimator.setDuration(250);
            heightAnimator.start();

        } catch (Exception e) {
            // Fallback: just show the view immediately
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setAlpha(1f);
            view.requestLayout();
        }
    }

    /**
     * Animates the layout height from the current measured height down to 0 over 250 ms while
     * alpha goes from 1 to 0. Normal end, cancel and every exception path all finish through
     * finishCollapse.
     */
    private void collapseView(View view) {
        try {
            int initialHeight = view.getMeasuredHeight();

            ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, 0);
            heightAnimator.addUpdateListener(animation -> {
                try {
                    int animatedHeight = (int) animation.getAnimatedValue();
                    view.getLayoutParams().height = animatedHeight;
                    view.requestLayout();

                    // Fade out with the collapse
                    float alpha = 1f - animation.getAnimatedFraction();
                    view.setAlpha(alpha);
                } catch (Exception e) {
                    // Fallback: hide immediately
                    finishCollapse(view);
                }
            });

            heightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishCollapse(view);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    finishCollapse(view);
                }
            });

            heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            heightAnimator.setDuration(250);
            heightAnimator.start();

        } catch (Exception e) {
            // Fallback: hide immediately
            finishCollapse(view);
        }
    }

    /**
     * Hides the view and puts back WRAP_CONTENT so a later expand or bind is not stuck at height
     * 0. Alpha stays 0, which is why the bind and expandView set alpha themselves.
     */
    private void finishCollapse(View view) {
        try {
            view.setVisibility(View.GONE);
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setAlpha(0f);
            view.requestLayout();
        } catch (Exception e) {
            // Ignore cleanup errors
        }
    }

    /**
     * Forces the name and feature texts visible, skipping any that the layout did not contain.
     */
    private void handleViewsVisibility(ViewHolder planViewHolder) {
        if (planViewHolder.mPlanFeaturesTV != null) {
            planViewHolder.mPlanFeaturesTV.setVisibility(View.VISIBLE);
        }
        if (planViewHolder.mPlanNameTV != null) {
            planViewHolder.mPlanNameTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Puts " -" in front of each entry and joins the entries with "<br>", with no break after the
     * last one. For example, ["A","B"] gives " -A<br> -B", and an empty array gives "". Entries go
     * into the HTML unescaped.
     */
    private String parseFeaturesArray(String[] planFeatures) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < planFeatures.length; i++) {
            String s = planFeatures[i];
            sb.append(" -").append(s);
            if (i != planFeatures.length - 1) {
                sb.append("<br>");
            }
        }
        return sb.toString();
    }

    public void resetPlans() {
        // values() returns a fresh array, and copying it into an ArrayList makes it resizable so
        // NOT_SET can be removed.
        ArrayList<StorePlans.Plans> values_list = new ArrayList<>(Arrays.asList(StorePlans.Plans.values()));
        values_list.remove(StorePlans.Plans.NOT_SET);
        // The list must be sorted before the selection loop, because the loop keeps the first
        // match in sorted order.
        Collections.sort(values_list, new CustomComparator());

        // Picks the first sorted plan that is a real upgrade: a larger capacity, or the same
        // capacity when the account has expired or when a monthly subscriber can move to that
        // plan's yearly SKU. For example, with an allowed capacity of 50, capacities 10, 50 and
        // 100, and a monthly, non-expired user, the 50 plan is chosen if it has a yearly SKU and
        // the 100 plan if it does not. If nothing matches, NOT_SET remains.
        for (StorePlans.Plans plan : values_list) {
            if (plan.getPlanCapacity() > ((BaseFragmentActivity) mContext).mUserInfoUtil.getUsrAllowedCapacity()) {
                this.selectedPlan = plan;
            } else if (plan.getPlanCapacity() == ((BaseFragmentActivity) mContext).mUserInfoUtil.getUsrAllowedCapacity()) {
                if (((BaseFragmentActivity) mContext).mAccountInfoUtil.getAccountStatus() == AccountStatus.ACCOUNT_EXPIRED) {
                    this.selectedPlan = plan;
                } else if (((BaseFragmentActivity) mContext).mPlanInfoUtil.getPlanSubFreq() == Enumeration.PlanSubFreq.Monthly) {
                    if (!AppUtil.isNullOrEmpty(plan.getYearlySKU())) {
                        this.selectedPlan = plan;
                    } else {
                        this.selectedPlan = StorePlans.Plans.NOT_SET;
                    }
                } else {
                    this.selectedPlan = StorePlans.Plans.NOT_SET;
                }
            } else {
                this.selectedPlan = StorePlans.Plans.NOT_SET;
            }
            if (this.selectedPlan != StorePlans.Plans.NOT_SET)
                break;
        }
        this.mDataset = values_list;
        // Positions from the old list are no longer valid, so any expanded row is dropped.
        this.expandedPosition = -1;

        // Clear animation state and disable animations temporarily during reset
        this.animatedItems.clear();
        // The earlier flag is captured so the delayed task restores it after 100 ms instead of
        // forcing animations on.
        boolean wasEnabled = this.enableAnimations;
        setAnimationsEnabled(false);

        notifyDataSetChanged();

        // Re-enable animations after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAnimationsEnabled(wasEnabled);
            }
        }, 100);
    }

    /**
     * Row tap handler: it shrinks the row to 0.97 and restores it over 50 ms per leg, then calls
     * the listener from the first leg's end action. A ViewPropertyAnimator skips that action if
     * the animation is canceled. With animations off, the listener is called at once.
     */
    @Override
    public void onClick(View v) {
        // Add a subtle touch animation only if animations are enabled
        if (enableAnimations) {
            v.animate()
                    .scaleX(0.97f)
                    .scaleY(0.97f)
                    .setDuration(50)
                    .withEndAction(() -> {
                        v.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(50)
                                .start();
                        mListener.onItemClicked(v);
                    })
                    .start();
        } else {
            mListener.onItemClicked(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, matching the single layout inflated in onCreateViewHolder.
        return VIEW_TYPE_PLAN;
    }

    /**
     * Sorts non-lifetime plans before lifetime plans, and by ascending capacity within each group.
     * For example, 100 (lifetime), 50 and 200 sort to 50, 200, 100. Collections.sort is stable, so
     * plans with equal capacity keep their enum order.
     */
    public class CustomComparator implements Comparator<StorePlans.Plans> {

        @Override
        public int compare(StorePlans.Plans plan1, StorePlans.Plans plan2) {

            boolean isLifetimePlan1 = isLifetimePlan(plan1);
            boolean isLifetimePlan2 = isLifetimePlan(plan2);

            if (isLifetimePlan1 && !isLifetimePlan2) {
                return 1;
            } else if (!isLifetimePlan1 && isLifetimePlan2) {
                return -1;
            } else {
                return (plan1.getPlanCapacity() > plan2.getPlanCapacity() ? 1 :
                        (plan1.getPlanCapacity() < plan2.getPlanCapacity() ? -1 : 0));
            }
        }

        /**
         * A plan counts as lifetime only when its monthly and yearly SKUs are the same non-null
         * string ending in ".l"; if either SKU is null, it is not lifetime.
         */
        private boolean isLifetimePlan(StorePlans.Plans plan) {
            String yearlySKU = plan.getYearlySKU();
            String monthlySKU = plan.getMonthlySKU();

            if (monthlySKU != null && yearlySKU != null && monthlySKU.equals(yearlySKU)) {
                return monthlySKU.endsWith(".l");
            } else {
                return false;
            }
        }
    }
}
