/*
 * Hosts a platform preference hierarchy without a PreferenceFragment. onCreate builds the
 * fragment's own PreferenceManager, onCreateView returns a bare ListView, and onActivityCreated
 * binds the inflated PreferenceScreen to that list. addPreferencesFromResource needs the manager,
 * so it must run after super.onCreate. A screen first added after onActivityCreated is never bound
 * to the list.
 */
package com.obrono.intelli.base;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Method;

/**
 * A BaseFragment that shows a platform preference screen (android.preference) in a list, so
 * settings screens live in the same fragment host as the other screens.
 */
public class BasePreferenceFragment extends BaseFragment {
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager mPreferenceManager;
    private PreferenceScreen mPreferenceScreen;
    private ListView mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FIRST_REQUEST_CODE is handed to the manager as its first request code.
        mPreferenceManager = new PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new ListView(getActivity());
        mList.setId(android.R.id.list);
        return mList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPreferenceScreen != null) {
            mPreferenceScreen.bind(mList);
        }
    }

    /**
     * Inflates the XML into the current screen. The manager is told about the screen too, so that
     * getPreferenceManager().findPreference works; that setter is not public, hence reflection.
     */
    public void addPreferencesFromResource(int preferencesResId) {
        // Passing the current screen merges another resource into it instead of replacing it. On
        // the first call it is null, so a new screen is made.
        mPreferenceScreen = mPreferenceManager.inflateFromResource(getActivity(), preferencesResId, mPreferenceScreen);
        try {
            Method setPreferences = PreferenceManager.class.getDeclaredMethod("setPreferences", PreferenceScreen.class);
            setPreferences.setAccessible(true);
            setPreferences.invoke(mPreferenceManager, mPreferenceScreen);
        } catch (Exception e) {
            // A failed reflective call is only printed; the screen is still kept and bound as
            // usual.
            e.printStackTrace();
        }
    }

    public Preference findPreference(CharSequence key) {
        // Searches the screen directly, so lookups here do not depend on the reflective call.
        // Returns null before any resource is added.
        return mPreferenceScreen == null ? null : mPreferenceScreen.findPreference(key);
    }

    public PreferenceScreen getPreferenceScreen() {
        return mPreferenceScreen;
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }
}
