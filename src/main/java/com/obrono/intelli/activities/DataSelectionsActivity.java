/*
 * Hosts DataSelectionsFragment, where a signed-in user changes what is backed up, under a toolbar
 * titled for data selections with a back arrow. The activity only builds the screen; the fragment
 * does the work.
 */
package com.obrono.intelli.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.fragments.DataSelectionsFragment;
import com.rey.material.widget.ProgressView;

/**
 * Lets a signed-in user change what is backed up, outside the initial wizard.
 */
public class DataSelectionsActivity extends BaseFragmentActivity {

    @BindView(R.id.toolbar_progress)
    public ProgressView mToolBarProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has set shouldStopActivity, none of this screen is built and the
        // activity stays empty.
        if (shouldStopActivity)
            return;
        setContentView(R.layout.activity_dataselections);
        ButterKnife.bind(this);
        addToolbar(R.id.toolbar, getString(R.string.title_data_selections), true);
        // On a recreation the fragment manager restores the fragment with its state, and replacing
        // it here would throw that state away.
        if (savedInstanceState == null) {
            oFragmentManager.beginTransaction()
                    .replace(R.id.data_selections_container, new DataSelectionsFragment())
                    .commit();
        }
    }
}
