/*
 * Keeps parallel lists of BaseFragment pages and tab titles, filled by addFrag before setupAdapter
 * attaches the adapter to a ViewPager and a TabLayout. The listeners registered in setupAdapter
 * turn pager and tab events into the fragment hooks, and they track the previously shown position
 * themselves. instantiateItem swaps in the fragment the manager actually attached, so lookups by
 * class or name reach live fragments.
 */
package com.obrono.intelli.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Pages of BaseFragments behind a TabLayout. The page that is left gets OnViewRemoved, the page
 * that is shown gets OnUpdateView, and a tab selected again gets OnTabReselected.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index i in mFragments and index i in mTitles describe the same page. addFrag is the only
     * place where both lists grow.
     */
    private final ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private final ArrayList<String> mTitles = new ArrayList<>();
    private ViewPager mViewPager;

    public BaseViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFrag(BaseFragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    /**
     * Shows the pages in the pager and the tabs, starting at selectedPosition (the last page when
     * fewer pages exist).
     */
    public void setupAdapter(ViewPager viewPager, TabLayout tabLayout, int selectedPosition, int offscreenPageLimit) {
        // Kept for getCurrentFragment, so setupAdapter must run before that method is called.
        mViewPager = viewPager;
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        viewPager.setAdapter(this);
        tabLayout.setupWithViewPager(viewPager);
        // Clamps to the last page: with 3 pages and selectedPosition 5, page 2 is shown without
        // animation. This happens before the page listener is added, so the first selection sends
        // no hooks.
        viewPager.setCurrentItem(Math.min(selectedPosition, getCount() - 1), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at the page shown after the initial setCurrentItem, so the first swipe
            // removes that page rather than page 0.
            private int mShownPosition = mViewPager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                // The page being left is notified before the page being shown.
                mFragments.get(mShownPosition).OnViewRemoved();
                mShownPosition = position;
                mFragments.get(position).OnUpdateView();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection only. Ordinary tab selection moves the pager through
                // setupWithViewPager and arrives in onPageSelected.
                mFragments.get(tab.getPosition()).OnTabReselected();
            }
        });
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * A page restored by the fragment manager replaces the one added here, so the lists always
     * hold the attached instances.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public BaseFragment getCurrentFragment() {
        return mFragments.get(mViewPager.getCurrentItem());
    }

    /**
     * The page of the given class, or null when there is none.
     */
    public BaseFragment getFragment(Class<? extends BaseFragment> fragmentClass) {
        for (BaseFragment fragment : mFragments) {
            // isInstance also matches subclasses. The first page in list order wins.
            if (fragmentClass.isInstance(fragment))
                return fragment;
        }
        return null;
    }

    /**
     * The position of the page whose class has the given simple name, or -1.
     */
    public int getPosition(String fragmentName) {
        for (int i = 0; i < mFragments.size(); i++) {
            // Compares the simple class name exactly, so a subclass of the named class does not
            // match. The first match wins.
            if (mFragments.get(i).getClass().getSimpleName().equals(fragmentName))
                return i;
        }
        return -1;
    }
}
