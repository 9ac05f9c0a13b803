/*
 * Hosts the store screens as child fragments in a single container and drives a shared bottom
 * button whose action is handed to whichever child is on top. onCreate discards saved child state
 * and creates the store and plan-frequency fragments; onViewCreated adds the store fragment and
 * registers this class as both children's listener. onReplaceToPlanFrequencyFragment stacks the
 * plan screen and restyles the button, and a back press pops it and restores the store styling.
 * After a purchase, onBuyDoneSuccessfully sends the user to the wizard or to the dashboard,
 * depending on registration status.
 */
package com.obrono.intelli.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.listeners.StoreContainerListener;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class StoreContainerFragment extends BaseFragment implements StoreContainerListener, View.OnClickListener {

    /**
     * Interfaces
     */
    public interface onGeneralButtonClick {
        /**
         * Every child placed in fragmentContainer must implement this, because getCurrentFragment
         * casts to it and would throw ClassCastException otherwise.
         */
        void onGeneralButtonClick();
    }
    /**
     * Taken from the host activity in onAttach; it stays null if the activity does not implement
     * the interface, and the cast failure is only logged.
     */
    private BaseDiscoverFragment.RetrievingViewsListener viewsListener;

    @BindView(R.id.store_bottom_btn)
    MaterialButton btnGeneralStore;

    @BindView(R.id.store_bottom_btn_layout)
    LinearLayout btnGeneralStoreLayout;

    private ArrayList<String> subscriptionPurchasesToCancel = new ArrayList<>();
    private boolean checkingSubscription = false;


    private StoreFragment storeFragment ;
    StorePlanFrequencyFragment mStorePlanFrequencyFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            viewsListener = (BaseDiscoverFragment.RetrievingViewsListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the saved child state has to happen before super.onCreate, which is where children
     * would be restored; fresh children are created here and added again in onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Drop the saved child fragment state so it is not restored
        if (savedInstanceState!=null)
        {
            if (savedInstanceState.get("android:support:fragments")!=null) {
                savedInstanceState.remove("android:support:fragments");
            }
        }
        super.onCreate(savedInstanceState);

        // A retained fragment is not recreated on configuration change, so onCreate and these
        // child instances survive rotation.
        setRetainInstance(true);
        storeFragment = new StoreFragment();
        mStorePlanFrequencyFragment = new StorePlanFrequencyFragment();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.store_container_fragment, container,false);

        ButterKnife.bind(this,view);


        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The store fragment goes on the back stack, so the base screen is one entry;
        // onBackPressed treats more than one entry as a deeper child being shown.
        replaceFragment(storeFragment,true);

        storeFragment.setStoreContainerListener(this);
        mStorePlanFrequencyFragment.setStoreContainerListener(this);
        btnGeneralStore.setIcon(null);


        // In the AOS flavor the button is hidden and gets no click listener.
        if (AppUtil.isAOSFlavor()) {
            btnGeneralStore.setVisibility(View.GONE);
        } else {
            btnGeneralStore.setOnClickListener(this);
            handleCoordinatorLayoutBehaviorForView(btnGeneralStoreLayout);

        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Padding is cleared first so the coordinator behavior is recomputed from zero after the
        // configuration change.
        btnGeneralStoreLayout.setPadding(0,0,0,0);
        handleCoordinatorLayoutBehaviorForView(btnGeneralStoreLayout);

    }

    @Override
    public boolean onBackPressed() {

        // Pop back to the store screen while a deeper child fragment is shown
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {

            getChildFragmentManager().popBackStack();
            setStorebtnApperance(storeFragment);
            return true;
        }

        return super.onBackPressed();

    }


    /**
     * Uses add, not replace, so earlier children stay in the container underneath;
     * findFragmentById returns the most recently added one, which is what getCurrentFragment
     * depends on.
     */
    public void replaceFragment(BaseFragment fragment, boolean addToBackstack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment,fragment.getClass().getName());
        if (addToBackstack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
    }

    /**
     * Forwards the update to the top child, or detaches and reattaches this fragment to rebuild
     * its view when no child is present; it then hides the bottom filters, with any failure
     * logged, and resets the toolbar and title.
     */
    @Override
    public void OnUpdateView() {
        super.OnUpdateView();

        mTracker.registerScreen("Store Screen");

        if (getCurrentFragment()!=null) {

            ((BaseFragment) getCurrentFragment()).OnUpdateView();

        }else  if (getFragmentManager() != null) {

            getFragmentManager().beginTransaction().detach(this).attach(this).commit();

        }

        try {


            viewsListener.getBottomFiltersMenu().setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }
        viewsListener.setToolbarHomeAsBack(false);
        getActivity().setTitle("");
    }

    /**
     * Forwards only when the top child is a BaseStoreFragment, and the call always goes to
     * storeFragment.
     */
    @Override
    public void OnViewRemoved() {
        super.OnViewRemoved();
        if(getCurrentFragment() instanceof BaseStoreFragment)
            storeFragment.OnViewRemoved();

    }

    @Override
    public boolean checkingSubscription()
    {
        return checkingSubscription;
    }

    /**
     * The plan-frequency child gets buy-now text on red with no icon, and BaseStoreFragment
     * children get proceed text on the accent color with a white trailing arrow; for any other
     * fragment only the icon is cleared.
     */
    public void setStorebtnApperance(Fragment currentFlag)
    {
        btnGeneralStore.setIcon(null);
        if (currentFlag instanceof StorePlanFrequencyFragment) {
            btnGeneralStore.setText(getString(R.string.buy_now_btn));
            btnGeneralStore.setBackgroundColor(getResources().getColor(R.color.holo_red_dark));
            btnGeneralStore.setIcon(null);

        } else if (currentFlag instanceof BaseStoreFragment) {
            btnGeneralStore.setText(getString(R.string.store_proceed_btn));
            btnGeneralStore.setBackgroundColor(AppResUtil.getAccentColor(mContext));
            btnGeneralStore.setIcon(ContextCompat.getDrawable(mContext,R.drawable.left_arrow_next));
            btnGeneralStore.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_END);
            btnGeneralStore.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.white)));
            btnGeneralStore.setIconPadding(getResources().getDimensionPixelSize(R.dimen._4sdp));


        }

    }

    @Override
    public ArrayList<String> subscriptionPurchasesToCancel() {
        return subscriptionPurchasesToCancel;
    }

    /**
     * Wizard status reopens the wizard with CLEAR_TOP. LoggedIn flags a dashboard refresh, pops
     * back to the store screen if deeper, and brings the dashboard to the front on its Dashboard
     * tab. Any other status does nothing.
     */
    @Override
    public void onBuyDoneSuccessfully() {

        if(SharedPrefUtil.getUserRegistrationStatus(mContext) == Enumeration.UserRegistrationStatus.StillAtInitialWizard)
        {
            startActivity(new Intent(mContext, InitialWizardActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        else if(SharedPrefUtil.getUserRegistrationStatus(mContext) == Enumeration.UserRegistrationStatus.LoggedIn)
        {
            //region Refresh Dashboard
            SharedPrefUtil.setshouldRefreshDashboard(mContext, true);
            //endregion

            if (getChildFragmentManager().getBackStackEntryCount() > 1) {

                onBackPressed();
            }

            Intent intent = new Intent(mContext, DashboardActivity.class);
            intent.putExtra("selected_tab_name", "DashboardFragment");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mContext.startActivity(intent);

        }
    }

    @Override
    public void setStoreButtonEnabled(boolean enabled, int color) {

        btnGeneralStore.setEnabled(enabled);
        btnGeneralStore.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {

        // A bottom button tap is delegated to the child currently on top.
        int id = v.getId();
        if (id == R.id.store_bottom_btn) {
            onGeneralButtonClick currentFragment = getCurrentFragment();
            currentFragment.onGeneralButtonClick();

        }

    }

    public onGeneralButtonClick getCurrentFragment() {
        return (onGeneralButtonClick) getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Override
    public void onReplaceToPlanFrequencyFragment(Bundle argument) {
        // Arguments are set only when non-null, so a null bundle keeps whatever arguments the
        // fragment already has.
        if (argument!=null){
            mStorePlanFrequencyFragment.setArguments(argument);

        }
        replaceFragment(mStorePlanFrequencyFragment,true);
        setStorebtnApperance(mStorePlanFrequencyFragment);

    }


}
