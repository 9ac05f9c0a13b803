/*
 * Hosts the settings screen. onCreate adds a SettingsFragment to the settings container, with an
 * openAutoUpload argument when that extra is true; after recreation it takes the fragment the
 * manager restored. A back-stack listener keeps currentFragment matched to the container's top
 * fragment and refreshes its view, as onResume also does. Back brings the dashboard to the front
 * when the backToDashboard extra is true, and otherwise pops nested fragments until the root
 * SettingsFragment lets the activity close.
 */
package com.obrono.intelli.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.fragments.SettingsFragment;

public class SettingsActivity extends BaseFragmentActivity {

    private BaseFragment currentFragment;
    /**
     * Boxed so that null means the extra was absent; each use checks for null before unboxing.
     */
    private Boolean openAutoUpload;
    private Boolean backToDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        Bundle b = new Bundle();

        if (getIntent() != null && getIntent().hasExtra("openAutoUpload")) {
            openAutoUpload = getIntent().getBooleanExtra("openAutoUpload", false);
            b.putBoolean("openAutoUpload", openAutoUpload);
        }
        if (getIntent() != null && getIntent().hasExtra("backToDashboard")) {
            backToDashboard = getIntent().getBooleanExtra("backToDashboard", false);
        }

        mTracker.registerScreen("Settings Screen");

        addToolbar(R.id.toolbar, getString(R.string.settings_title), true);
        SettingsFragment settingsFragment = new SettingsFragment();

        if (openAutoUpload != null && openAutoUpload) {
                settingsFragment.setArguments(b);
        }
        // Only a fresh start adds the fragment, because after recreation the manager has already
        // restored it, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            replaceFragment(settingsFragment, false);
        } else {
            currentFragment = (BaseFragment) oFragmentManager.findFragmentById(R.id.settings_container);
        }
        oFragmentManager.addOnBackStackChangedListener(onBackStackChangeListener);

    }

    public void replaceFragment(BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = oFragmentManager.beginTransaction();
        // Uses add rather than replace, so earlier fragments stay in the container beneath the new
        // one; the back-stack entry is named after the fragment's class.
        transaction.add(R.id.settings_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
        currentFragment = fragment;
    }

    FragmentManager.OnBackStackChangedListener onBackStackChangeListener = new FragmentManager.OnBackStackChangedListener() {

        @Override
        public void onBackStackChanged() {
            currentFragment = (BaseFragment) oFragmentManager.findFragmentById(R.id.settings_container);
            currentFragment.OnUpdateView();
        }
    };

    @Override
    public void onBackPressed() {
        if (backToDashboard != null && backToDashboard) {
            Intent intent = new Intent();
            intent.setClass(mContext, DashboardActivity.class);
            // These flags reuse a running dashboard and move it to the front; this activity is not
            // finished here.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            if (currentFragment instanceof SettingsFragment)
                super.onBackPressed(); // allow the super activity to finish when we are in root fragment
            else oFragmentManager.popBackStack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on onCreate always having set currentFragment, through replaceFragment or from the
        // restored container.
        currentFragment.OnUpdateView();
    }

    @Override
    protected void onDestroy() {
        // The listener is a field of this activity, so it is unregistered before the activity is
        // destroyed.
        oFragmentManager.removeOnBackStackChangedListener(onBackStackChangeListener);
        super.onDestroy();
    }

}
